/*
 * Event holding a Set of strings that is given at construction and can be replaced later.
 */
package com.quarinex.common.function.event;

import java.util.Set;

import app.core2.BaseEvent;

/**
 * 选品向h5传递的选品列表
 */
public class LSPickToH5Event extends BaseEvent {
    public Set<String> goodList;

    public LSPickToH5Event(int mwhat, Set<String> goodList) {
        super(mwhat);
        // Stores the caller's Set reference as it is, so later changes to that Set show through
        // getGoodList.
        this.goodList = goodList;
    }

    public Set<String> getGoodList() {
        return goodList;
    }

    public void setGoodList(Set<String> goodList) {
        this.goodList = goodList;
    }
}
