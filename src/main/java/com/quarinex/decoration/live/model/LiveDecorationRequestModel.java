/*
 * Carries a token and a list of RoomDetailModel.GoodsBean items as plain fields with getters and
 * setters. Both fields start null, and setList stores the caller's list itself, without copying.
 */
package com.quarinex.decoration.live.model;

import java.util.List;

import base.BaseModel;

public class LiveDecorationRequestModel implements BaseModel {

    public String token;
    public List<RoomDetailModel.GoodsBean> list;



    public List<RoomDetailModel.GoodsBean> getList() {
        return list;
    }

    public String getToken() {
        return token;
    }

    public void setList(List<RoomDetailModel.GoodsBean> list) {
        this.list = list;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
