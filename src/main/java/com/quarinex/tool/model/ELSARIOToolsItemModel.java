/*
 * Contract for each row of the tools list: a payload, emptiness, one of the six view-type
 * constants below, and a shadow flag.
 */
package com.quarinex.tool.model;

import base.BaseModel;

public interface ELSARIOToolsItemModel<T> extends BaseModel {
    int VIEW_TYPE_ENTRANCE = 2097183;
    int VIEW_TYPE_CHANNEL = 2097199;
    int VIEW_TYPE_NOTICE = 2097215;
    int VIEW_TYPE_BANNER = 2097231;
    int VIEW_TYPE_TAB = 2097247;
    int VIEW_TYPE_MENU = 2097263;


    T getItem();

    boolean isEmpty();


    int getItemType();

    boolean hasShadow();
}
