/*
 * Holds three independent boolean flags, JH, WX and AL, with no rule linking them.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class IsIncluePayType  implements BaseModel {

    public boolean isInclueJH;
    public boolean isInclueWX;
    public boolean isInclueAL;


    /**
     * Arguments come in JH, WX, AL order, unlike the getters' AL, JH, WX order. Because all three
     * are boolean, swapping them still compiles without any error.
     */
    public IsIncluePayType(boolean isInclueJH, boolean isInclueWX, boolean isInclueAL) {
        this.isInclueJH = isInclueJH;
        this.isInclueWX = isInclueWX;
        this.isInclueAL = isInclueAL;
    }

    public boolean isInclueAL() {
        return isInclueAL;
    }

    public boolean isInclueJH() {
        return isInclueJH;
    }

    public boolean isInclueWX() {
        return isInclueWX;
    }

    public void setInclueAL(boolean inclueAL) {
        isInclueAL = inclueAL;
    }

    public void setInclueJH(boolean inclueJH) {
        isInclueJH = inclueJH;
    }

    public void setInclueWX(boolean inclueWX) {
        isInclueWX = inclueWX;
    }

    /**
     * Leaves all three flags false, the Java default.
     */
    public IsIncluePayType() {}
}
