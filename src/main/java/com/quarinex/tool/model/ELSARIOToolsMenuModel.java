/*
 * Holds one titled menu section with its tool entries, tagged by functionTag, and reports the menu
 * view type; isEmpty is true for a null or empty items list. Nothing here derives position or
 * isFirst. They hold whatever the last setPosition and setFirst calls stored, so a section parsed
 * twice keeps the values of the later parse.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.ShadowProvider;

/**
 * One menu section. ELSARIOToolsModel.parse sets position to its index in the parsed list, and sets
 * isFirst for the first menu only.
 */
public class ELSARIOToolsMenuModel implements ELSARIOToolsItemModel<List<ELSARIOToolsBaseModel>> {

    public String title;
    public String functionTag;
    /**
     * For example, 4 when channel, notice, banner and tab rows come first; 0 for the first section
     * of a menu-only parse.
     */
    public int position;
    public boolean isFirst;

    public List<ELSARIOToolsBaseModel> items;

    public String getTitle() {
        return title;
    }

    public String getFunctionTag() {
        return functionTag;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public void setItems(List<ELSARIOToolsBaseModel> items) {
        this.items = items;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public List<ELSARIOToolsBaseModel> getItem() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }



    @Override
    public int getItemType() {
        return ELSARIOToolsItemModel.VIEW_TYPE_MENU;
    }

    @Override
    public boolean hasShadow() {
        return ShadowProvider.$default$hasShadow(this);
    }
}
