/*
 * Holds one click-report record as a flat set of string fields with no logic, validation or
 * defaults. Every field is public, so callers may fill it through the setters or assign the fields
 * directly, and any field never set stays null.
 */
package com.quarinex.statistics.bean;

import base.BaseModel;

/**
 * 点击上报实体类
 */
public class ReportPointItem implements BaseModel {
    /**
     * Every field is a public String that starts as null, so a reader sees null for anything never
     * assigned.
     */
    public String logtype;
    public String fronttime;
    public String ssouserid;
    public String appid;
    public String os;
    public String nettype;
    public String appversion;
    public String platform;
    public String platformid;
    public String devicetype;
    public String sessionid;
    public String guid;
    public String referurl;
    public String curpageurl;
    public String pageparam;
    public String clickid;
    public String clickparam;
    public String display;
    public String positionparam;
    public String hserecomKey;
    public String coordinate;
    /**
     * Capitalised unlike the other fields; the getter and setter below still reach it as
     * getApplication and setApplication.
     */
    public String Application;
    public String biztype;
    public String downchann;
    public String positionid;
    public String pvid;

    /**
     * Each getter returns its field exactly as stored, with no fallback for null.
     */
    public String getAppid() {
        return appid;
    }

    public String getApplication() {
        return Application;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getBiztype() {
        return biztype;
    }

    public String getClickid() {
        return clickid;
    }

    public String getClickparam() {
        return clickparam;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCurpageurl() {
        return curpageurl;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getDisplay() {
        return display;
    }

    public String getDownchann() {
        return downchann;
    }

    public String getFronttime() {
        return fronttime;
    }

    public String getGuid() {
        return guid;
    }

    public String getHserecomKey() {
        return hserecomKey;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getNettype() {
        return nettype;
    }

    public String getOs() {
        return os;
    }

    public String getPageparam() {
        return pageparam;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformid() {
        return platformid;
    }

    public String getPositionid() {
        return positionid;
    }

    public String getPositionparam() {
        return positionparam;
    }

    public String getPvid() {
        return pvid;
    }

    public String getReferurl() {
        return referurl;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSsouserid() {
        return ssouserid;
    }

    /**
     * Each setter stores its argument as given, null included; nothing checks its format or
     * length.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * The parameter differs from the field only by case, so this bare assignment targets the field
     * without needing this.
     */
    public void setApplication(String application) {
        Application = application;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setClickparam(String clickparam) {
        this.clickparam = clickparam;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCurpageurl(String curpageurl) {
        this.curpageurl = curpageurl;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDownchann(String downchann) {
        this.downchann = downchann;
    }

    public void setFronttime(String fronttime) {
        this.fronttime = fronttime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHserecomKey(String hserecomKey) {
        this.hserecomKey = hserecomKey;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPageparam(String pageparam) {
        this.pageparam = pageparam;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public void setPositionparam(String positionparam) {
        this.positionparam = positionparam;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setReferurl(String referurl) {
        this.referurl = referurl;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSsouserid(String ssouserid) {
        this.ssouserid = ssouserid;
    }
}
