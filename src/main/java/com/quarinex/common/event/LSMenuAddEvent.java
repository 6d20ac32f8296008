/*
 * Event carrying a code with an optional h5CallBack and params string. The three constructors set
 * neither, only the callback, or both, and any field left unset stays null until a setter fills
 * it.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class LSMenuAddEvent extends BaseEvent {

    public String h5CallBack;
    public String params;

    public LSMenuAddEvent(int code) {
        super(code);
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

    public LSMenuAddEvent(int Code, String h5CallBack) {
        super(Code);
        this.h5CallBack = h5CallBack;
    }

    public LSMenuAddEvent(int Code, String h5CallBack, String params) {
        super(Code);
        this.h5CallBack = h5CallBack;
        this.params = params;
    }
}
