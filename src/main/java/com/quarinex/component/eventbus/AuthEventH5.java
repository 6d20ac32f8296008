/*
 * An event that carries an auth flag and the strings name, idcard, front and back, with its event
 * type passed to BaseEvent. The three constructors each fill a different subset of these fields.
 * Any field a constructor skips stays at its default, false or null.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

public class AuthEventH5 extends BaseEvent {

    public boolean auth;
    public String name;
    public String idcard;
    public String front;
    public String back;

    public AuthEventH5(int type, boolean auth) {
        super(type);
        this.auth = auth;
    }

    /**
     * The argument order here puts idcard before name, while the three-argument constructor takes
     * name first; both are String, so swapped arguments still compile.
     */
    public AuthEventH5(int type, boolean auth, String idcard, String name, String front, String back) {
        super(type);
        this.auth = auth;
        this.name = name;
        this.idcard = idcard;
        this.front = front;
        this.back = back;
    }

    /**
     * auth is left false, and front and back are left null.
     */
    public AuthEventH5(int type, String name, String idcard) {
        super(type);
        this.name = name;
        this.idcard = idcard;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
