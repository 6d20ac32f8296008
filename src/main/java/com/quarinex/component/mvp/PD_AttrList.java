/*
 * Serializable model holding an int optionindex and two strings, optiontext and attrtext, each a
 * public field with a matching getter and setter. optionindex reads 0 and both strings read null
 * until they are set.
 */
package com.quarinex.component.mvp;

import java.io.Serializable;

import base.BaseModel;

public class PD_AttrList implements Serializable, BaseModel {

    public int optionindex;
    public String optiontext;
    public String attrtext;

    public String getAttrtext() {
        return attrtext;
    }

    public int getOptionindex() {
        return optionindex;
    }

    public String getOptiontext() {
        return optiontext;
    }

    public void setAttrtext(String attrtext) {
        this.attrtext = attrtext;
    }

    public void setOptionindex(int optionindex) {
        this.optionindex = optionindex;
    }

    public void setOptiontext(String optiontext) {
        this.optiontext = optiontext;
    }
}
