/*
 * Event carrying an integer action code alongside the event id given to the base class;
 * ACTION_CLOSE is its one defined action.
 */
package com.quarinex.appcashier.eventbus;

import app.core2.BaseEvent;

import base.BaseModel;

public class PayActionEvent extends BaseEvent implements BaseModel {

    public static final int ACTION_CLOSE = 1;

    public int action;

    public PayActionEvent(int what, int action) {
        super(what);
        this.action = action;
    }
}
