/*
 * Data holder for module 31207, holding a config with start and end time strings, a position and
 * an image, plus setting flags and container margins. The nested classes mirror the sample JSON
 * below. Gson SerializedName annotations map the keys setting, _enable, _allow_edit and _group_id
 * onto Java-style field names. Apart from plain getters and setters, the only behaviour is a
 * getType override that returns a fixed value.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.google.gson.annotations.SerializedName;
import com.quarinex.template.model.CmsBaseModel;

/**
 * 显示倒计时模块ID
 */
@FeatureModule(moduleId = "31207")
public class MiniCmsModel31207 extends CmsBaseModel {

    /**
     * data : {"config":{"endTime":"2021-02-09 16:00:00","position":"1","startTime":"2021-02-03 00:00:00"}}
     * setting : {"_enable":true,"_allow_edit":true}
     * style : {"container":{"marginBottom":20,"marginTop":20}}
     */

    public Data data;
    /**
     * SerializedName binds the JSON key setting to the field settingX, so renaming the field does
     * not change which key it reads.
     */
    @SerializedName("setting")
    public Setting settingX;
    public Style style;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * These accessors are named after the field settingX, not after the JSON key.
     */
    public Setting getSettingX() {
        return settingX;
    }

    public void setSettingX(Setting settingX) {
        this.settingX = settingX;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class Data {
        /**
         * config : {"endTime":"2021-02-09 16:00:00","position":"1","startTime":"2021-02-03 00:00:00"}
         */

        public Config config;

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        /**
         * Times are kept as strings in the year-month-day hours:minutes:seconds form shown in the
         * sample. Nothing here parses or compares them, so no check ensures that the start comes
         * before the end.
         */
        public static class Config {
            /**
             * endTime : 2021-02-09 16:00:00
             * position : 1
             * startTime : 2021-02-03 00:00:00
             */

            public String endTime;
            /**
             * position is a string such as "1", not an int.
             */
            public String position;
            /**
             * image is missing from the sample config above, so it can be null when the input
             * follows that sample.
             */
            public String image;
            public String startTime;

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }

    /**
     * SerializedName maps the underscore-prefixed JSON keys onto plain field names, while the
     * accessors keep the underscore form, for example is_enable for the field enable.
     */
    public static class Setting {
        /**
         * _enable : true
         * _allow_edit : true
         */

        @SerializedName("_enable")
        public boolean enable;
        @SerializedName("_allow_edit")
        public boolean allowEdit;
        /**
         * _group_id is missing from the sample setting, so groupId can be null. enable and
         * allowEdit are primitives and read false when never set.
         */
        @SerializedName("_group_id")
        public String groupId;
        public String get_group_id() {
            return groupId;
        }

        public void set_group_id(String group_id) {
            this.groupId = group_id;
        }

        public boolean is_enable() {
            return enable;
        }

        public void set_enable(boolean _enable) {
            enable = _enable;
        }

        public boolean is_allow_edit() {
            return allowEdit;
        }

        public void set_allow_edit(boolean _allow_edit) {
            allowEdit = _allow_edit;
        }
    }

    /**
     * Container margins for this module are ints; the sample gives 20 for both top and bottom.
     */
    public static class Style {
        /**
         * container : {"marginBottom":20,"marginTop":20}
         */

        public Margin container;

        public Margin getContainer() {
            return container;
        }

        public void setContainer(Margin container) {
            this.container = container;
        }

        public static class Margin {
            /**
             * marginBottom : 20
             * marginTop : 20
             */

            public int marginBottom;
            public int marginTop;

            public int getMarginBottom() {
                return marginBottom;
            }

            public void setMarginBottom(int marginBottom) {
                this.marginBottom = marginBottom;
            }

            public int getMarginTop() {
                return marginTop;
            }

            public void setMarginTop(int marginTop) {
                this.marginTop = marginTop;
            }
        }
    }

    /**
     * Overrides the CmsBaseModel type with the fixed value 1 for every instance, whatever the data
     * or settings hold.
     */
    @Override
    public int getType() {
        return 1;
    }
}
