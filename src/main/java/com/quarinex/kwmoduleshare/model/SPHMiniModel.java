/*
 * Plain data holder for a list of AppInfo entries plus errcode, errmsg and a hasStandAloneApp
 * flag. Each getter and setter reads or writes its public field directly, and AppInfo does the
 * same for appId, nickName, platformNum and type.
 */
package com.quarinex.kwmoduleshare.model;

import java.util.ArrayList;

import base.BaseModel;

public class SPHMiniModel implements BaseModel {

    /**
     * Null until assigned, and getData returns it as is, so callers must handle a missing list.
     */
    public ArrayList<AppInfo> data;

    /**
     * The accessor names, such as getNick_name and get_platform_num, differ from the field names,
     * so mapping by accessor sees other keys than mapping by field.
     */
    public static class AppInfo {
        public String appId;
        public String nickName;
        public String platformNum;
        public String type;

        public String getAppid() {
            return appId;
        }

        public String getNick_name() {
            return nickName;
        }

        public String getType() {
            return type;
        }

        public String get_platform_num() {
            return platformNum;
        }

        public void setAppid(String appId) {
            this.appId = appId;
        }

        public void setNick_name(String nickName) {
            this.nickName = nickName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void set_platform_num(String platformNum) {
            this.platformNum = platformNum;
        }
    }

    public String errcode;
    public String errmsg;

    /**
     * 是否有独立小程序
     */
    public boolean hasStandAloneApp;


    public ArrayList<AppInfo> getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Reads false when it was never set.
     */
    public boolean isHasStandAloneApp() {
        return hasStandAloneApp;
    }

    public void setData(ArrayList<AppInfo> data) {
        this.data = data;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setHasStandAloneApp(boolean hasStandAloneApp) {
        this.hasStandAloneApp = hasStandAloneApp;
    }
}
