/*
 * Model for a module with one main image link, a list of further links and a bottomLine string.
 * Validity looks only at the list, so a module with an image but no list entries is invalid.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;

import app.module.meta.FeatureModule;

/**
 * 展示楼层上图下文图
 */
@FeatureModule(
        moduleId = "10004"
)
public class CmsModel10004 extends CmsBaseModel {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    @Override
    public boolean isValid() {
        return data != null && data.getInfo() != null && data.getInfo().size() > 0;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        public CmsImageLink image;
        /**
         * Starts as an empty list, so a new instance fails isValid on size rather than on null;
         * setInfo(null) can still store null, which isValid also checks.
         */
        public ArrayList<CmsImageLink> info = new ArrayList<>();
        public String bottomLine;

        public String getBottomLine() {
            return bottomLine;
        }

        public CmsImageLink getImage() {
            return image;
        }

        public ArrayList<CmsImageLink> getInfo() {
            return info;
        }

        public void setBottomLine(String bottomLine) {
            this.bottomLine = bottomLine;
        }

        public void setImage(CmsImageLink image) {
            this.image = image;
        }

        public void setInfo(ArrayList<CmsImageLink> info) {
            this.info = info;
        }
    }
}
