package com.quarinex.mine.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * The user's profile as passed between the user-info screens; only the introduction is edited.
 */
public class LSUserInfoModel implements Serializable, BaseModel {

    public String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
