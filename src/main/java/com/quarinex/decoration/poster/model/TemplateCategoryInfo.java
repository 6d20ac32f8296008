/*
 * One template category: a functionTag string, a title and its TemplateInfo items. The items list
 * starts empty rather than null, so callers can iterate over it even when nothing was set.
 */
package com.quarinex.decoration.poster.model;

import java.util.ArrayList;

import base.BaseModel;

public class TemplateCategoryInfo implements BaseModel {
    public String functionTag;
    public String title;
    public ArrayList<TemplateInfo> items = new ArrayList<>();

    public String getFunctionTag() {
        return functionTag;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<TemplateInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<TemplateInfo> items) {
        this.items = items;
    }
}
