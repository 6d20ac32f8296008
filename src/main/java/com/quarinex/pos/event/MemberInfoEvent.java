/*
 * Wraps one MemberLoginInfo, which stays null until setInfo is called.
 */
package com.quarinex.pos.event;

import com.quarinex.pos.model.MemberLoginInfo;

import base.BaseModel;

public class MemberInfoEvent implements BaseModel {

    public MemberLoginInfo info;

    public MemberLoginInfo getInfo() {
        return info;
    }

    public void setInfo(MemberLoginInfo info) {
        this.info = info;
    }

}
