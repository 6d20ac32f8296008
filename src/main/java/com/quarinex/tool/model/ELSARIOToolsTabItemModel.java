/*
 * Describes one tab by title and functionTag, with a reference to one ELSARIOToolsMenuModel;
 * nothing here copies the menu's own title or tag or checks that they agree.
 */
package com.quarinex.tool.model;

import base.BaseModel;

public class ELSARIOToolsTabItemModel implements BaseModel {

    public String title;
    public String functionTag;

    public ELSARIOToolsMenuModel menuModel;

    public String getTitle() {
        return title;
    }

    public String getFunctionTag() {
        return functionTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public ELSARIOToolsMenuModel getMenuModel() {
        return menuModel;
    }

    public void setMenuModel(ELSARIOToolsMenuModel menuModel) {
        this.menuModel = menuModel;
    }
}
