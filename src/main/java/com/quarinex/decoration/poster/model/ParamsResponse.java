/*
 * Top-level holder for a list of ParamsTypeInfo modules, each grouping element descriptions under
 * a poster type. The list starts empty rather than null.
 */
package com.quarinex.decoration.poster.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 海报设计组件模块的解析类
 */

public class ParamsResponse implements BaseModel {
    public ArrayList<ParamsTypeInfo> modules = new ArrayList<>();

    public ArrayList<ParamsTypeInfo> getModules() {
        return modules;
    }

    public void setModules(ArrayList<ParamsTypeInfo> modules) {
        this.modules = modules;
    }
}
