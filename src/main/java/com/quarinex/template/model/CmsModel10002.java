/*
 * Carousel model variant holding image links plus three spacing values. It is valid only when the
 * image list holds at least one entry, and the spacing values play no part in validity.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;

import app.module.meta.FeatureModule;

/**
 * 图片轮播器 对称 右边可见
 */
@FeatureModule(moduleId = "10002")
public class CmsModel10002 extends CmsBaseModel {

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

        public ArrayList<CmsImageLink> info;
        /**
         * All three spacings default to -1, so a field that was never set can be told apart from
         * an explicit 0.
         */
        public int toppx = -1;//距离顶部间距
        public int centerpx = -1;//距离左右间距
        public int bottompx = -1;//距离底部间距

        public int getBottompx() {
            return bottompx;
        }

        public void setBottompx(int bottompx) {
            this.bottompx = bottompx;
        }

        public int getCenterpx() {
            return centerpx;
        }

        public void setCenterpx(int centerpx) {
            this.centerpx = centerpx;
        }

        public ArrayList<CmsImageLink> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<CmsImageLink> info) {
            this.info = info;
        }

        public int getToppx() {
            return toppx;
        }

        public void setToppx(int toppx) {
            this.toppx = toppx;
        }
    }
}
