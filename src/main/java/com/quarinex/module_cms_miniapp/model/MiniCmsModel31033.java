/*
 * Holds content for feature module 31033: a single list of items, each with a title, description,
 * icon, link and a start and end time, plus a style reused from Cms4Model20013. Unlike the 31031
 * and 31032 models, it has no info header. Fields are public, and the accessors pass them through
 * unchanged.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

@FeatureModule(moduleId = "31033")
public class MiniCmsModel31033 extends CmsBaseModel {

    public Data getData() {
        return data;
    }

    public Cms4Model20013.StyleEntity getStyle() {
        return style;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Cms4Model20013.StyleEntity style) {
        this.style = style;
    }

    public Data data;
    public Cms4Model20013.StyleEntity style;

    public static class Data {

        /**
         * Null when absent from the source. The getter hands out the same list, so edits made
         * through it change this model.
         */
        public List<Item> list;


        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }


        public static class Item {

            /**
             * Both times are kept as strings and are never parsed or compared here.
             */
            public String endTime;
            public String startTime;
            public String link;
            public String desc;
            public String title;
            public String icon;


            public String getDesc() {
                return desc;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTitle() {
                return title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }


        }

    }

}
