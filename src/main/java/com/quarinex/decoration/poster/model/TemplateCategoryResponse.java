/*
 * Holds every template category as a list of TemplateCategoryInfo. The list starts empty, so
 * getFunctions is non-null unless setFunctions is given null.
 */
package com.quarinex.decoration.poster.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 所有模板分类
 */

public class TemplateCategoryResponse implements BaseModel {
    public ArrayList<TemplateCategoryInfo> functions = new ArrayList<>();


    public ArrayList<TemplateCategoryInfo> getFunctions() {
        return functions;
    }

    public void setFunctions(ArrayList<TemplateCategoryInfo> functions) {
        this.functions = functions;
    }


}
