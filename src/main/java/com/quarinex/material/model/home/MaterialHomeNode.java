/*
 * Base for home section nodes that hold an item list; isEmpty goes through getList, so a subclass
 * that overrides getList is checked on its own field.
 */
package com.quarinex.material.model.home;

import java.util.List;

import base.BaseModel;

public abstract class MaterialHomeNode<T> implements BaseModel {

    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public boolean isEmpty() {
        return getList() == null || getList().isEmpty();
    }

    public abstract boolean hasShadow();

}
