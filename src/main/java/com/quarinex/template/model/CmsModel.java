/*
 * Contract for a module model: module id, type, view type and a validity check, plus the display
 * mode constants.
 */
package com.quarinex.template.model;

/**
 * 楼层基础model
 */
public interface CmsModel {

    int MODE_NONE = 0;
    int MODE_NORMAL = 1;
    int MODE_DECORATE = 2;//首页搭载区装修模式
    int MODE_HIDDEN = 9;//搭载区隐藏楼层模式

    int getModuleId();

    public int getType();

    int getViewType();

    boolean isValid();
}
