/*
 * A CMS floor model tagged with module id 10012 whose payload is a single DataEntity of plain
 * strings (title, image, start and end time, link and h5link), with no parsing or checks of its
 * own.
 */
package com.quarinex.template.model;

import java.io.Serializable;

import app.module.meta.FeatureModule;

/**
 * 直播
 */
@FeatureModule(moduleId = "10012")
public class CmsModel10012 extends CmsBaseModel {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A floor counts as valid as soon as data exists, even when every string inside it is null.
     */
    @Override
    public boolean isValid() {
        return data != null;
    }

    public static class DataEntity implements Serializable {
        public String title;
        public String image;
        public String sTime;
        public String eTime;
        public String link;
        public String h5link;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getsTime() {
            return sTime;
        }

        public String geteTime() {
            return eTime;
        }

        public String getLink() {
            return link;
        }

        public String getH5link() {
            return h5link;
        }
    }
}
