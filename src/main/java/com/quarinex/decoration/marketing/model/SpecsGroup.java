package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * One spec of a product as name and chosen value, for example colour and red.
 */
public class SpecsGroup implements BaseModel, Serializable {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
