/*
 * Wraps the SpecsProductInfo list returned as result. The list starts empty, so it reads as empty
 * rather than null until setResult replaces it.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class SpecsProductResponse implements BaseModel {
    public ArrayList<SpecsProductInfo> result = new ArrayList<>();

    public ArrayList<SpecsProductInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<SpecsProductInfo> result) {
        this.result = result;
    }


}
