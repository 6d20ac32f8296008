/*
 * Event that carries an object and an action code: add, delete, update, follow, cancel follow or
 * select, numbered 1 to 6. The two-argument constructor passes tag 0 to BaseEvent.
 */
package com.daldenia.component.eventbus;

import app.core2.BaseEvent;

public class ObjectActionEvent extends BaseEvent {
    public static final int OBJECT_ADD = 1;
    public static final int OBJECT_DEL = OBJECT_ADD + 1;
    public static final int OBJECT_UPDATE = OBJECT_ADD + 2;
    public static final int OBJECT_FOLLOW = OBJECT_ADD + 3;
    public static final int OBJECT_CANCLE_FOLLOW = OBJECT_ADD + 4;
    public static final int OBJECT_SELECT = OBJECT_ADD + 5;
    public int code;
    public Object obj;

    public ObjectActionEvent(Object obj, int code) {
        this(0,obj,code);
    }

    public ObjectActionEvent(int tag,Object obj, int code) {
        super(tag);
        this.code = code;
        this.obj = obj;
    }

}
