/*
 * Event that carries a set of strings together with the id handed to BaseEvent.
 */
package com.quarinex.screen.event;

import java.util.Set;

import app.core2.BaseEvent;

public class LSPickToH5Event extends BaseEvent {
    public Set<String> goodList;

    public LSPickToH5Event(int id,Set<String> array){
        super(id);
        // Keeps the caller's set itself rather than a copy, so later changes to it show through
        // getGoodList.
        this.goodList = array;
    }

    public Set<String> getGoodList() {
        return goodList;
    }

    public void setGoodList(Set<String> goodList) {
        this.goodList = goodList;
    }
}
