/*
 * Holds one member's details: string fields for name, contact details, picture URL and two ids,
 * plus a list of RdListBean entries. Each getter and setter only reads or assigns its public
 * field.
 */
package com.quarinex.im.model;

import java.util.List;

import base.BaseModel;

/**
 * com.quarinex.im.model
 */
public class LSMemberDetialsMode implements BaseModel{

    public String address;
    public String email;
    public String mUid;
    public String mobile;
    public String name;
    public String picUrl;
    public String qq;
    /**
     * userId is a String here but an int in LSMemberModel, so ids passed between the two models
     * need converting.
     */
    public String userId;
    public List<RdListBean> rdList;


    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getMUid() {
        return mUid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQq() {
        return qq;
    }

    public List<RdListBean> getRdList() {
        return rdList;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRdList(List<RdListBean> rdList) {
        this.rdList = rdList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
