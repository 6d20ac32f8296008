/*
 * Collects one parsed CMS page: the main list of models, the float buttons, one navigator, anchor
 * positions into the main list, and page-level info. Each part has a getter and setter pair.
 */
package com.quarinex.template;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * cms数据对象
 */
public class CmsData {
    /**
     * Stays null unless a parser meets a type-2 model; when there are several, the last one set
     * wins.
     */
    public CmsModel                navigator = null;
    public ArrayList<CmsModel>     floatButton = new ArrayList<>();
    public ArrayList<CmsModel>     list = new ArrayList<>();
    /**
     * Maps an anchor name to the position in list where that anchor's module begins, as filled in
     * by the parsers.
     */
    public HashMap<String, Integer> anchors = new HashMap<>();
    public PageInfoEntity pageInfoEntity;

    public HashMap<String, Integer> getAnchors() {
        return anchors;
    }

    public ArrayList<CmsModel> getFloatButton() {
        return floatButton;
    }

    public ArrayList<CmsModel> getList() {
        // When list is null this returns a fresh empty list that is not kept, so additions to it
        // do not reach this object.
        return list==null?new ArrayList<>():list;
    }

    public CmsModel getNavigator() {
        return navigator;
    }


    public void setAnchors(HashMap<String, Integer> anchors) {
        this.anchors = anchors;
    }

    public void setFloatButton(ArrayList<CmsModel> floatButton) {
        this.floatButton = floatButton;
    }

    public void setList(ArrayList<CmsModel> list) {
        this.list = list;
    }

    public void setNavigator(CmsModel navigator) {
        this.navigator = navigator;
    }

    public void setPageInfoEntity(PageInfoEntity pageInfoEntity) {
        this.pageInfoEntity = pageInfoEntity;
    }

    public PageInfoEntity getPageInfoEntity() {
        return pageInfoEntity;
    }

}
