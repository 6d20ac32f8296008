/*
 * Event carrying a code and a set of strings named goodList. The set is stored by reference, so
 * later changes made by the sender are seen by anyone holding the event.
 */
package com.quarinex.common.event;

import java.util.Set;

import app.core2.BaseEvent;

public class LSPickToH5Event extends BaseEvent {
    public Set<String> goodList;

    public LSPickToH5Event(int code, Set<String> goodList) {
        super(code);
        this.goodList = goodList;
    }

    public Set<String> getGoodList() {
        return goodList;
    }

    public void setGoodList(Set<String> goodList) {
        this.goodList = goodList;
    }
}
