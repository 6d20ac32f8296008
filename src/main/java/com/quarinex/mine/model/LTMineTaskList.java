/*
 * Bundles a background image model, a commission string and a list of task items as public fields
 * with plain accessors, none of which check or copy the values they are given.
 */
package com.quarinex.mine.model;

import java.util.List;

import base.BaseModel;

/**
 * Function: 任务榜单实体类
 *
 */
public class LTMineTaskList implements BaseModel {

    public MineBgImageModel bgimage;
    public String commissionOff;
    public List<LTMineTaskItem> items;

    public MineBgImageModel getBgimage() {
        return bgimage;
    }

    public void setBgimage(MineBgImageModel bgimage) {
        this.bgimage = bgimage;
    }

    public String getCommissionOff() {
        return commissionOff;
    }

    public void setCommissionOff(String commissionOff) {
        this.commissionOff = commissionOff;
    }

    public List<LTMineTaskItem> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list show through getItems,
     * and null is stored and returned as is.
     */
    public void setItems(List<LTMineTaskItem> items) {
        this.items = items;
    }
}
