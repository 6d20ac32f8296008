/*
 * Event with three constructors that fill an int code and, optionally, h5CallBack and params. Any
 * field a constructor leaves out stays null until a setter or direct assignment fills it.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * 菜单添加相关事件
 */
public class LSMenuAddEvent extends BaseEvent {

    public String h5CallBack;

    public String params;


    /**
     * Leaves both h5CallBack and params null.
     */
    public LSMenuAddEvent(int mwhat) {
        super(mwhat);
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getParams() {
        return params;
    }

    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * params stays null here.
     */
    public LSMenuAddEvent(int mwhat, String h5CallBack) {
        super(mwhat);
        this.h5CallBack = h5CallBack;
    }

    public LSMenuAddEvent(int mwhat, String h5CallBack, String params) {
        super(mwhat);
        this.h5CallBack = h5CallBack;
        this.params = params;
    }
}
