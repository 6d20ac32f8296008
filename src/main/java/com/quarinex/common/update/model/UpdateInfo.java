package com.quarinex.common.update.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * One published Android version: for which app and channel, its version code and name, whether it
 * must be installed (forceupdate "1", or this install older than vcforce), the notes and the APK
 * link.
 */
public class UpdateInfo implements Serializable, BaseModel {

    public String appid;
    public String channel;
    public int versioncode;
    public String versionname;
    public String vcforce;
    public String forceupdate;
    public String desc;
    public String downlink;

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getVcforce() {
        return vcforce;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownlink() {
        return downlink;
    }
}
