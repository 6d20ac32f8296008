/*
 * Holds a member lookup result as three strings (mobile, fuid and memberName), each a public field
 * with a plain getter and setter. All three start as null and are stored unchanged.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class MemberLoginInfoByName implements Serializable, BaseModel{

    public String mobile;
    public String fuid;
    public String memberName;

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
