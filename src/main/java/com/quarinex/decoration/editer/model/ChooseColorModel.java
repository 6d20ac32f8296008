/*
 * A selectable color option: the color and its label as strings, plus a check flag that starts
 * false. The accessors only read and write fields.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ChooseColorModel extends BaseEditModel implements BaseModel {

    /**
     * The color is kept as a string; nothing here parses or validates it.
     */
    public String color;
    public String label;
    public boolean isCheck = false;

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
