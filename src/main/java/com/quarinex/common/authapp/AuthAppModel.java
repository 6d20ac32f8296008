/*
 * Plain response model for a list of authorized apps: a result code, a message and a list of Data
 * records. Each Data record holds string fields about one app account. Fields are public and are
 * also exposed through getters and setters, so either route can read or fill the model.
 */
package com.quarinex.common.authapp;

import java.util.List;

import base.BaseModel;

public class AuthAppModel implements BaseModel {

    /**
     * Stays -1 until setCode or parsing supplies a value.
     */
    public int code = -1;
    public String msg;

    /**
     * Null until set, so iterating it needs a null check.
     */
    public List<Data> data;

    /**
     * One app account record; every field is text, including isPublic and type, so any flag or
     * number meaning is left to callers.
     */
    public static class Data implements BaseModel {
        public String nickName;
        public String userName;
        public String type;
        public String appid;
        public String isPublic;
        public String platformNum;
        public String headImg;

        public String getAppid() {
            return appid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
