/*
 * An event whose own type field is separate from the event type given to BaseEvent and holds a
 * ShareType code. isSuccess, isFail and isCancel each compare that code against one ShareType
 * constant, and isSave is an independent flag.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

public class ShareActivityEvent extends BaseEvent {
    /**
     * Any value other than 1, 2 or 3 makes all three status checks return false.
     */
    public int type;
    public boolean isSave;

    public ShareActivityEvent(int eventtype, int type) {
        super(eventtype);
        this.type = type;
    }

    public boolean isCancel() {
        return type == ShareType.TYPE_CANCEL;
    }

    public boolean isFail() {
        return type == ShareType.TYPE_FAIL;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public boolean isSuccess() {
        return type == ShareType.TYPE_SUCCESS;
    }

    public interface ShareType {

        int TYPE_SUCCESS = 1;

        int TYPE_FAIL = 2;

        int TYPE_CANCEL = 3;
    }
}
