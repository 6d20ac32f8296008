/*
 * Holds one map from platform number to that platform's settings; each BusniessInfo entry carries
 * three strings exposed through getters.
 */
package com.quarinex.common.model;

import java.util.HashMap;

import base.BaseModel;

/**
 * The platforms' business settings, keyed by platform number.
 */
public class BusniessModel implements BaseModel {

    /**
     * Null until filled; getData returns this map itself, so changes made through it show here.
     */
    public HashMap<String, BusniessInfo> data;

    public HashMap<String, BusniessInfo> getData() {
        return data;
    }

    public static class BusniessInfo implements BaseModel {
        public String businesstag;
        public String employeetitle;
        public String platformtag;

        public String getBusinesstag() {
            return businesstag;
        }

        public String getEmployeetitle() {
            return employeetitle;
        }

        public String getPlatformtag() {
            return platformtag;
        }
    }
}
