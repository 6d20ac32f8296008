/*
 * Describes a broadcast module: a list of text-and-link entries, a container style and an icon
 * given as a string. isValid accepts it only when the list has at least one entry.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;

import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20006")
public class Cms4Model20006 extends CmsBaseModel {

    public DataEntity data;
    public StyleEntity style;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public static class DataEntity {
        public List<BroadcastEntity> list;

        /**
         * Each entry pairs a text with a link; either may be null, since nothing here checks them.
         */
        public static class BroadcastEntity {
            public String text;
            public String link;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        public List<BroadcastEntity> getList() {
            return list;
        }

        public void setList(List<BroadcastEntity> list) {
            this.list = list;
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        /**
         * The icon is a string, not a resource id, and nothing here interprets it.
         */
        public String icon;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    @Override
    public boolean isValid() {
        // A null data, a null list and an empty list all fail.
        return data != null && data.getList() != null && data.getList().size() > 0;
    }
}
