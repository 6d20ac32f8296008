/*
 * Settings model made of per-platform switch strings, a host string, a list of cookie domain
 * strings and a nested SocketConfigBean. The switch fields are strings rather than booleans, so
 * readers must compare the text themselves. SocketConfigBean holds socket enable, log report and
 * push flags for the platforms, plus an iOS heartbeat interval that is also stored as a string.
 */
package com.quarinex.common.function.model;

import java.util.List;

import base.BaseModel;

public class AppSettingConfig implements BaseModel {
    /**
     * Strings that are never set read as null, so a comparison such as "1".equals(value) is needed
     * to avoid a NullPointerException.
     */
    public String ios_cache_off;
    /**
     * Unlike its iOS counterpart, this name ends in 1, and the getter and setter carry the same
     * suffix, so any code touching this field must use that exact name.
     */
    public String android_cache_off1;
    public String ios_monitor_off;
    public String android_monitor_off;
    public String ios_configcenter_on;
    public String switchHost;
    /**
     * May be null when never set; the getter returns this list itself, so changes made through it
     * affect this object.
     */
    public List<String>  cookie_domain;
    /**
     * Null until it is set, so code reading the socket flags has to check it first.
     */
    public SocketConfigBean socketConfig; //socket相关配置信息

    /**
     * The getter and setter names keep the underscores and the trailing 1 of the field.
     */
    public String getAndroid_cache_off1() {
        return android_cache_off1;
    }

    public String getAndroid_monitor_off() {
        return android_monitor_off;
    }

    public List<String> getCookie_domain() {
        return cookie_domain;
    }

    public String getIos_cache_off() {
        return ios_cache_off;
    }

    public String getIos_configcenter_on() {
        return ios_configcenter_on;
    }

    public String getIos_monitor_off() {
        return ios_monitor_off;
    }

    public SocketConfigBean getSocketConfig() {
        return socketConfig;
    }

    public String getSwitchHost() {
        return switchHost;
    }

    public void setAndroid_cache_off1(String android_cache_off1) {
        this.android_cache_off1 = android_cache_off1;
    }

    public void setAndroid_monitor_off(String android_monitor_off) {
        this.android_monitor_off = android_monitor_off;
    }

    public void setCookie_domain(List<String> cookie_domain) {
        this.cookie_domain = cookie_domain;
    }

    public void setIos_cache_off(String ios_cache_off) {
        this.ios_cache_off = ios_cache_off;
    }

    public void setIos_configcenter_on(String ios_configcenter_on) {
        this.ios_configcenter_on = ios_configcenter_on;
    }

    public void setIos_monitor_off(String ios_monitor_off) {
        this.ios_monitor_off = ios_monitor_off;
    }

    public void setSocketConfig(SocketConfigBean socketConfig) {
        this.socketConfig = socketConfig;
    }

    public void setSwitchHost(String switchHost) {
        this.switchHost = switchHost;
    }


    /**
     * Every boolean here defaults to false, so a newly created bean returns false from each
     * is-getter until the flags are set.
     */
    public static class SocketConfigBean implements BaseModel{
        public boolean androidSocketEnable;//  socket相关配置信息 安卓平台 socket的开关控制
        public boolean androidSocketLogReportEnable;// 安卓平台 socket 日志上报开关
        public boolean androidSocketPushEnable;// 安卓平台 socket 推送开关
        public boolean iosSocketEnable;// ios平台 socket的开关控制
        /**
         * Kept as text, so any code that needs a number must parse it and handle null or
         * non-numeric values.
         */
        public String iosSocketHeartBeatTimeInterval;//iOS 平台 socket链接 心跳时间间隔
        public boolean iosSocketLogReportEnable;//ios平台 socket 日志上报开关

        /**
         * Returns the raw string with no parsing or default value.
         */
        public String getIosSocketHeartBeatTimeInterval() {
            return iosSocketHeartBeatTimeInterval;
        }

        public boolean isAndroidSocketEnable() {
            return androidSocketEnable;
        }

        public boolean isAndroidSocketLogReportEnable() {
            return androidSocketLogReportEnable;
        }

        public boolean isAndroidSocketPushEnable() {
            return androidSocketPushEnable;
        }

        public boolean isIosSocketEnable() {
            return iosSocketEnable;
        }

        public boolean isIosSocketLogReportEnable() {
            return iosSocketLogReportEnable;
        }

        public void setAndroidSocketEnable(boolean androidSocketEnable) {
            this.androidSocketEnable = androidSocketEnable;
        }

        public void setAndroidSocketLogReportEnable(boolean androidSocketLogReportEnable) {
            this.androidSocketLogReportEnable = androidSocketLogReportEnable;
        }

        public void setAndroidSocketPushEnable(boolean androidSocketPushEnable) {
            this.androidSocketPushEnable = androidSocketPushEnable;
        }

        public void setIosSocketEnable(boolean iosSocketEnable) {
            this.iosSocketEnable = iosSocketEnable;
        }

        public void setIosSocketHeartBeatTimeInterval(String iosSocketHeartBeatTimeInterval) {
            this.iosSocketHeartBeatTimeInterval = iosSocketHeartBeatTimeInterval;
        }

        public void setIosSocketLogReportEnable(boolean iosSocketLogReportEnable) {
            this.iosSocketLogReportEnable = iosSocketLogReportEnable;
        }
    }

}
