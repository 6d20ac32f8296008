/*
 * Holds one string, position, behind a getter and a setter; no value is checked.
 */
package com.quarinex.decoration.editer.model;

/**
 * The chosen position ("1", "2" or "3") of module 31207.
 */
public class CMS31207PositionModel extends BaseEditModel {
    public String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
