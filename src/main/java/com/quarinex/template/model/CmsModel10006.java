/*
 * Model for a solid color block of a given height; it relies on the base isValid, so it counts as
 * valid even without data.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import java.io.Serializable;

import app.module.meta.FeatureModule;

/**
 * 纯色块
 */
@FeatureModule(
        moduleId = "10006"
)
public class CmsModel10006 extends CmsBaseModel {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        public int height;
        public String color;

        public String getColor() {
            // Adds the missing leading "#" and stores the result, so "eeeeee" becomes "#eeeeee";
            // height stays 0 when never set.
            if (!TextUtils.isEmpty(color) && !color.startsWith("#")) { //App cms标签颜色字符串缺少#号
                color = "#" + color;
            }
            return color;
        }

        public int getHeight() {
            return height;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
