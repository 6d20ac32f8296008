/*
 * Pairs an int length with a collapse flag that starts false, so a new item reads as not collapsed
 * until setCollapse(true) is called.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class CollapseOperationItem implements BaseModel{
    public int length;
    public boolean collapse = false;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }
}
