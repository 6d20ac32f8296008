/*
 * Groups four lists that make up one content response: date entries, fx menu entries, the user's
 * own menu entries and rb entries. Each list is stored and returned by reference, so a caller
 * changing a returned list changes this model.
 */
package com.quarinex.home.model;

import java.util.List;

import base.BaseModel;

public  class LSCmsModel implements BaseModel {

    public List<AcmDateListBean> acmDateList;
    public List<FxMenuListBean> fxMenuList;
    /**
     * The add-menu presenter edits this list in place, appending and removing entries.
     */
    public List<MenuChildModel> myMenuList;
    public List<RbListBean> rbList;

    public List<AcmDateListBean> getAcmDateList() {
        return this.acmDateList;
    }

    public List<FxMenuListBean> getFxMenuList() {
        return this.fxMenuList;
    }

    public List<MenuChildModel> getMyMenuList() {
        return this.myMenuList;
    }

    public List<RbListBean> getRbList() {
        return this.rbList;
    }

    public void setAcmDateList(List<AcmDateListBean> acmDateList) {
        this.acmDateList = acmDateList;
    }

    public void setFxMenuList(List<FxMenuListBean> fxMenuList) {
        this.fxMenuList = fxMenuList;
    }

    public void setMyMenuList(List<MenuChildModel> myMenuList) {
        this.myMenuList = myMenuList;
    }

    public void setRbList(List<RbListBean> rbList) {
        this.rbList = rbList;
    }
}
