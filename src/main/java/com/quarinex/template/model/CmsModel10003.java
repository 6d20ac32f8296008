/*
 * Model for several images laid out by type, holding the image links and a rate string; it is
 * valid only with a non-empty link list.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;

import app.module.meta.FeatureModule;

/**
 * 多个图片根据类型展示
 */
@FeatureModule(
        moduleId = "10003"
)
public class CmsModel10003 extends CmsBaseModel {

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

        public ArrayList<CmsImageLink> getInfo() {
            return info;
        }

        /**
         * Same fallback as the carousel: a null or unparseable rate yields 0.5f after the stack
         * trace is printed, while "1.5" gives 1.5f.
         */
        public float getRate() {
            try {
                return Float.valueOf(rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0.5f;
        }

        public void setInfo(ArrayList<CmsImageLink> info) {
            this.info = info;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
