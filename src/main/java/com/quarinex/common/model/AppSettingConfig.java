/*
 * Data holder for app settings: a nested socket section of per-platform boolean switches, plus a
 * list of cookie domains and several cache, monitor and config-center switches that are kept as
 * strings. Accessors read and write the public fields directly. Values are not parsed, checked or
 * defaulted here, so string switches reach callers exactly as stored, and unset fields stay null
 * or false.
 */
package com.quarinex.common.model;

import java.util.List;

import base.BaseModel;

public class AppSettingConfig implements BaseModel {

    /**
     * Null unless set; getSocketConfig returns it without creating a default.
     */
    public SocketConfigBean socketConfig;

    public SocketConfigBean getSocketConfig() {
        return socketConfig;
    }

    public void setSocketConfig(SocketConfigBean socketConfig) {
        this.socketConfig = socketConfig;
    }

    /**
     * Android has enable, log-report and push switches. iOS has enable and log-report switches
     * plus a heartbeat interval.
     */
    public static class SocketConfigBean implements BaseModel {
        public boolean androidSocketEnable;
        public boolean androidSocketLogReportEnable;
        public boolean androidSocketPushEnable;
        public boolean iosSocketEnable;
        public boolean iosSocketLogReportEnable;
        /**
         * Kept as a String with no unit and no number parsing here, so any conversion happens in
         * the caller.
         */
        public String iosSocketHeartBeatTimeInterval;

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

        public String getIosSocketHeartBeatTimeInterval() {
            return iosSocketHeartBeatTimeInterval;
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

        public void setIosSocketLogReportEnable(boolean iosSocketLogReportEnable) {
            this.iosSocketLogReportEnable = iosSocketLogReportEnable;
        }

        public void setIosSocketHeartBeatTimeInterval(String iosSocketHeartBeatTimeInterval) {
            this.iosSocketHeartBeatTimeInterval = iosSocketHeartBeatTimeInterval;
        }
    }

    /**
     * The getter returns this same list reference, so changes made through it affect this object.
     * It is null when unset.
     */
    public List<String> cookie_domain;
    /**
     * These switches are Strings, not booleans, and this class never interprets them, so whatever
     * text was stored comes back unchanged.
     */
    public String ios_cache_off;
    public String android_cache_off1;
    public String android_monitor_off;
    public String ios_configcenter_on;
    public String ios_monitor_off;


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
}
