/*
 * Holds content for feature module 31032, which adds two things to the 31031 shape: an iconHolder
 * number on each item and a separate IconsBean. The IconsBean carries four icon strings and its
 * own time window. DataBean groups the info header, the item list and the icons, and the style
 * type comes from Cms4Model20013. Accessors only read and write the public fields, so a caller
 * holding a nested object or list shares it with this model.
 */
package com.quarinex.module_cms_miniapp.model;

import base.BaseModel;
import app.module.meta.FeatureModule;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

@FeatureModule(moduleId = "31032")
public class MiniCmsModel31032 extends CmsBaseModel {

    public DataBean getData() {
        return data;
    }

    public Cms4Model20013.StyleEntity getStyle() {
        return style;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStyle(Cms4Model20013.StyleEntity style) {
        this.style = style;
    }

    public DataBean data;
    public Cms4Model20013.StyleEntity style;

    public static class DataBean {

        public Info info;
        public List<Item> list;
        /**
         * Null when the source has no icons object, so readers must check before using the slots.
         */
        public IconsBean icons;


        public IconsBean getIcons() {
            return icons;
        }

        public Info getInfo() {
            return info;
        }

        public List<Item> getList() {
            return list;
        }

        public void setIcons(IconsBean icons) {
            this.icons = icons;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }


        public static class Item {

            public String title;
            /**
             * A primitive int, so an item without this value reads as 0, and no range is enforced
             * here.
             */
            public int iconHolder;
            public String icon;
            public String link;
            /**
             * Both times stay as strings, neither parsed nor checked against each other.
             */
            public String startTime;
            public String endTime;

            public String getEndTime() {
                return endTime;
            }

            public String getIcon() {
                return icon;
            }

            public int getIconHolder() {
                return iconHolder;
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

            public void setIconHolder(int iconHolder) {
                this.iconHolder = iconHolder;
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


        /**
         * Carries the same two fields as the info header in the 31031 model: a title and a url.
         */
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


        /**
         * Separate from the per-item icon fields: four fixed slots, icon1 to icon4, plus a start
         * and end time of their own. It implements BaseModel, while Item and Info do not.
         */
        public static class IconsBean implements BaseModel {

            /**
             * This time window belongs to the icon set as a whole and is independent of each
             * item's startTime and endTime.
             */
            public String endTime;
            public String icon1;
            public String icon2;
            public String icon3;


            public String icon4;
            public String startTime;

            public String getEndTime() {
                return endTime;
            }

            public String getIcon1() {
                return icon1;
            }

            public String getIcon2() {
                return icon2;
            }

            public String getIcon3() {
                return icon3;
            }

            public String getIcon4() {
                return icon4;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIcon1(String icon1) {
                this.icon1 = icon1;
            }

            public void setIcon2(String icon2) {
                this.icon2 = icon2;
            }

            public void setIcon3(String icon3) {
                this.icon3 = icon3;
            }

            public void setIcon4(String icon4) {
                this.icon4 = icon4;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

    }

}
