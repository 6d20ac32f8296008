/*
 * Describes a single-element module: one element with a title, image, link, start and end time,
 * icon resource, sizes and display flags, plus a drag flag on the model itself. getType returns 1.
 * No isValid is declared here, so validity comes from the superclass.
 */
package com.quarinex.template.model;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20004")
public class Cms4Model20004 extends CmsBaseModel {

    public DataEntity data;
    /**
     * Starts true; setCanDrag is the only setter for it.
     */
    public boolean isCanDrag = true;

    public boolean isCanDrag() {
        return isCanDrag;
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public static class DataEntity {
        public ElementEntity element;

        public ElementEntity getElement() {
            return element;
        }

        public void setElement(ElementEntity element) {
            this.element = element;
        }

        /**
         * Plain holder; the start and end times are kept as strings, and nothing here parses or
         * compares them.
         */
        public static class ElementEntity {
            public String title;
            public String image;
            public String link;
            public String startTime;
            public String endTime;
            /**
             * iconRes, imageSize and right are ints with no range checks here, and the getters
             * return exactly what was set.
             */
            public int iconRes;
            public int imageSize;
            public int right;
            /**
             * These three flags and bottom get initial values at construction: padding and close
             * on, point off, and bottom -1. The other int fields start at 0 and the strings at
             * null.
             */
            public boolean userDefaultPadding = true;
            public boolean visibleClose = true;
            public boolean visiblePoint = false;
            public int bottom = -1;

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public int getIconRes() {
                return iconRes;
            }

            public void setIconRes(int iconRes) {
                this.iconRes = iconRes;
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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getImageSize() {
                return imageSize;
            }

            public void setImageSize(int imageSize) {
                this.imageSize = imageSize;
            }

            public boolean isUserDefaultPadding() {
                return userDefaultPadding;
            }

            public void setUserDefaultPadding(boolean userDefaultPadding) {
                this.userDefaultPadding = userDefaultPadding;
            }

            public boolean isVisibleClose() {
                return visibleClose;
            }

            public void setVisibleClose(boolean visibleClose) {
                this.visibleClose = visibleClose;
            }

            public int getBottom() {
                return bottom;
            }

            public void setBottom(int bottom) {
                this.bottom = bottom;
            }

            public boolean isVisiblePoint() {
                return visiblePoint;
            }

            public void setVisiblePoint(boolean visiblePoint) {
                this.visiblePoint = visiblePoint;
            }
        }
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Type code for this model; Cms4Model20012 returns the same value.
     */
    @Override
    public int getType() {
        return 1;
    }
}
