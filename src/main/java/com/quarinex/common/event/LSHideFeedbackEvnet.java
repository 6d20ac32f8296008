/*
 * Event carrying a code and a hide string that is set in the constructor; there is no setter,
 * though the field is public.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class LSHideFeedbackEvnet extends BaseEvent {

    public String hide;

    public LSHideFeedbackEvnet(int code, String hide) {
        super(code);
        this.hide = hide;
    }

    public String getHide() {
        return hide;
    }
}
