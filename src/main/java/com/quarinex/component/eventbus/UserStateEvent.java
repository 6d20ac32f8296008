/*
 * An event with fixed type 0 whose UserState value drives logOut(), which is true only for LOGOUT.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

/**
 * 用户状态变更事件
 */
public class UserStateEvent extends BaseEvent {

    public UserState state;

    public UserStateEvent(UserState state) {
        super(0);
        this.state = state;
    }

    public boolean logOut() {
        return UserState.LOGOUT == state;
    }

    public enum UserState {
        UPDATE_INFO,
        LOGOUT
    }
}
