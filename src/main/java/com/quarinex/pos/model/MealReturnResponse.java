/*
 * Pairs a user's name, mobile number and string uid with the list of MealDetailsInfo lines that
 * can be returned. Unlike MealOrderInfo, this class is not Serializable.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class MealReturnResponse implements BaseModel {
    public String userName;
    public String userMobile;
    public String uid;

    /**
     * Starts empty, so it stays non-null until setReturnableList stores null; that setter keeps
     * the passed list itself rather than a copy.
     */
    public ArrayList<MealDetailsInfo> returnableList = new ArrayList<>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public ArrayList<MealDetailsInfo> getReturnableList() {
        return returnableList;
    }

    public void setReturnableList(ArrayList<MealDetailsInfo> returnableList) {
        this.returnableList = returnableList;
    }



    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
