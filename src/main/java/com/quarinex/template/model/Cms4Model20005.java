/*
 * Describes a module with one text item that carries start, end and expire times as strings. It is
 * styled by two ContainerStyleEntity blocks, one for the whole container and one named time.
 * isValid needs only data and its item to be present; it does not look at the text or at any time.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20005")
public class Cms4Model20005 extends CmsBaseModel {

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
        public ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        /**
         * The times stay as raw strings; no parsing, and no check that start, end and expire are
         * in order, happens here.
         */
        public static class ItemEntity {
            public String text;
            public String startTime;
            public String endTime;
            public String expireTime;

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        /**
         * time reuses the container style type, so it accepts the same style fields as the outer
         * container.
         */
        public ContainerStyleEntity time;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public ContainerStyleEntity getTime() {
            return time;
        }

        public void setTime(ContainerStyleEntity time) {
            this.time = time;
        }
    }

    @Override
    public boolean isValid() {
        // An item with null or empty text still passes.
        return data != null && data.getItem() != null;
    }
}
