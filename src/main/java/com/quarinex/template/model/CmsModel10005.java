/*
 * Model for a one-row module with a left icon and title, a right title with its own color and
 * icon, a right icon and a link. It does not override isValid, so the base class answers true even
 * when data is null, and code reading data must check for null itself.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import java.io.Serializable;

import app.module.meta.FeatureModule;

/**
 * 模块,只有一行 带更多按钮,点击跳转到链接
 */
@FeatureModule(
        moduleId = "10005"
)
public class CmsModel10005 extends CmsBaseModel {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * All seven fields are plain strings with no defaults, so any of them may be null.
     */
    public static class DataEntity implements Serializable {
        public String leftIcon;
        public String leftTitle;
        public String rightTitle;
        public String rightIcon;
        public String rightTitleColor;
        public String rightTitleIcon;
        public String link;

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public String getLink() {
            return link;
        }

        public String getRightIcon() {
            return rightIcon;
        }

        public String getRightTitle() {
            return rightTitle;
        }

        public String getRightTitleColor() {
            // Normalizes in place: "333333" is stored and returned as "#333333", so later calls
            // skip the prefix step. Null, empty or already prefixed colors pass through unchanged.
            if (!TextUtils.isEmpty(rightTitleColor) && !rightTitleColor.startsWith("#")) { //App cms标签颜色字符串缺少#号
                rightTitleColor = "#" + rightTitleColor;
            }
            return rightTitleColor;
        }

        public String getRightTitleIcon() {
            return rightTitleIcon;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public void setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setRightIcon(String rightIcon) {
            this.rightIcon = rightIcon;
        }

        public void setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
        }

        public void setRightTitleColor(String rightTitleColor) {
            this.rightTitleColor = rightTitleColor;
        }

        public void setRightTitleIcon(String rightTitleIcon) {
            this.rightTitleIcon = rightTitleIcon;
        }
    }
}
