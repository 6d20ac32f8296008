/*
 * Groups the ParamsInfo element descriptions under one posterType string. The components list
 * starts empty, so it is non-null unless setComponents is given null.
 */
package com.quarinex.decoration.poster.model;

import java.util.ArrayList;

import base.BaseModel;

public class ParamsTypeInfo implements BaseModel {
    public String posterType;
    public ArrayList<ParamsInfo> components = new ArrayList<>();

    public String getPosterType() {
        return posterType;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }


    public ArrayList<ParamsInfo> getComponents() {
        return components;
    }

    public void setComponents(ArrayList<ParamsInfo> components) {
        this.components = components;
    }
}
