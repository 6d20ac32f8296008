/*
 * Model for an image carousel module holding a list of image links, an indicator string and a rate
 * kept as text; it is valid only when the link list is non-empty.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.module.meta.FeatureModule;

/**
 * 图片轮播器
 */
@FeatureModule(
        moduleId = "10001"
)
public class CmsModel10001 extends CmsBaseModel {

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
        public String rate;
        public String indicator;

        public String getIndicator() {
            return indicator;
        }

        public List<CmsImageLink> getInfo() {
            return info;
        }

        /**
         * Parses rate on every call. A null rate throws NullPointerException and text such as
         * "abc" throws NumberFormatException; both are caught, the stack trace is printed and 0.5f
         * is returned. A value of "0.75" returns 0.75f.
         */
        public float getRate() {
            try {
                return Float.valueOf(rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0.5f;
        }

        public void setIndicator(String indicator) {
            this.indicator = indicator;
        }

        public void setInfo(ArrayList<CmsImageLink> info) {
            this.info = info;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
