/*
 * Holds content for feature module 31031: an info header with a title and url, and a list of items
 * that each carry a title, icon, link and a start and end time. The style type is reused from
 * Cms4Model20013 rather than declared here. All fields are public with pass-through accessors, and
 * nothing here validates or parses them.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

@FeatureModule(moduleId = "31031")
public class MiniCmsModel31031 extends CmsBaseModel {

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
         * info and list are set independently, and either one can be null.
         */
        public Info info;
        /**
         * May be null when the source omits it. The accessor returns the list itself, so changes
         * made through it affect this model.
         */
        public List<Item> list;


        public Info getInfo() {
            return info;
        }

        public List<Item> getList() {
            return list;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        public static class Item {

            public String title;
            public String icon;
            public String link;
            /**
             * startTime and endTime are kept as raw strings with no parsing or ordering check, so
             * an end earlier than the start is stored as given.
             */
            public String startTime;
            public String endTime;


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


        public static class Info {

            public String title;
            public String url;


            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

    }

}
