/*
 * Event that carries a code for BaseEvent plus one of five ACTION_ constants. The one-argument
 * constructor leaves action at 0, which matches none of them.
 */
package com.quarinex.material.event;

import app.core2.BaseEvent;

public class MaterialActionEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_CHECK_PRODUCT = 2;
    public static final int ACTION_MORE_SHARE = 3;
    public static final int ACTION_SINGLE_SHARE = 4;
    public static final int ACTION_PRODUCT_MATERIAL_EDIT = 5;

    public int action;

    public MaterialActionEvent(int code) {
        super(code);
    }

    public MaterialActionEvent(int code, int action) {
        super(code);
        this.action = action;
    }
}
