package com.quarinex.common.update.model;

import java.util.List;

import base.BaseModel;

/**
 * The published versions of the app, one per app id and channel.
 */
public class UpdateModel implements BaseModel {

    public UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public static class UpdateData implements BaseModel {

        public List<UpdateInfo> androidupdateinfo;

        public List<UpdateInfo> getAndroidupdateinfo() {
            return androidupdateinfo;
        }
    }
}
