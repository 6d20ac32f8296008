/*
 * Holds a menu group's name and its entries as plain fields with getter and setter pairs.
 * setChildren stores the given list itself, so later changes to that list show through
 * getChildren.
 */
package com.quarinex.home.model;

import java.util.List;

import base.BaseModel;

/**
 * A menu group and its entries.
 */
public class MenuParentModel implements BaseModel {

    public String name;
    public List<MenuChildModel> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuChildModel> getChildren() {
        return children;
    }

    public void setChildren(List<MenuChildModel> children) {
        this.children = children;
    }
}
