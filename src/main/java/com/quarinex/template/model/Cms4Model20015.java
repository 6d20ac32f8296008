/*
 * Models another module type whose data is a single info record and whose style tree gives
 * separate text and icon styles plus a border. isValid needs only that the info record exists. The
 * class clone copies the model and then swaps in clones of data and style: the data clone is
 * shallow, while the style clone gives each non-null sub-style its own copy. Fields inherited from
 * the base model are copied by Object.clone, so reference-typed ones such as setting stay shared
 * between the original and the copy.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20015")
public class Cms4Model20015 extends CmsBaseModel implements Cloneable{

    public StyleEntity style;
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    @Override
    public Cms4Model20015 clone() throws CloneNotSupportedException {
        Cms4Model20015 copy = (Cms4Model20015) super.clone();
        if (data != null) {
            copy.setData(data.clone());
        }
        if (style != null) {
            copy.setStyle(style.clone());
        }
        return copy;
    }

    @Override
    public boolean isValid() {
        // No check is made on the info contents: an InfoEntity whose strings are all null still
        // passes.
        return data != null && DataEntity.getInfoFrom(data) != null;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public static class DataEntity implements Cloneable {
        /**
         * Reads the info field directly, so a null entity throws NullPointerException; for that
         * reason isValid checks data first.
         */
        public static InfoEntity getInfoFrom(DataEntity entity)
        {
            return entity.info;
        }

        @Override
        public DataEntity clone() throws CloneNotSupportedException {
            return (DataEntity) super.clone();
        }

        public InfoEntity info;

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        /**
         * Every field is a String, including startTime and endTime; nothing in this file parses or
         * compares the times.
         */
        public static class InfoEntity {

            public String label;
            public String title;
            public String icon;
            public String link;
            public String arrow;
            public String lineColor;
            public String subTitle;
            public String endTime;
            public String startTime;

            public String getLabel() {
                return label;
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

            public void setLabel(String label) {
                this.label = label;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getArrow() {
                return arrow;
            }

            public void setArrow(String arrow) {
                this.arrow = arrow;
            }

            public String getLineColor() {
                return lineColor;
            }

            public void setLineColor(String lineColor) {
                this.lineColor = lineColor;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

        }
    }

    public static class StyleEntity implements Cloneable{
        public ContainerStyleEntity container;
        /**
         * label, title and subTitle share the TitleEntity type, and icon and arrow share
         * IconEntity. clone copies each field on its own, so two fields that pointed at one shared
         * instance end up with two separate copies.
         */
        public TitleEntity label;
        public TitleEntity title;
        public TitleEntity subTitle;
        public IconEntity icon;
        public IconEntity arrow;
        public BorderEntity border;


        public IconEntity getArrow() {
            return arrow;
        }

        public void setArrow(IconEntity arrow) {
            this.arrow = arrow;
        }

        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity copy = (StyleEntity) super.clone();
            if (container != null) {
                copy.setContainer(container.clone());
            }
            if (title != null) {
                copy.setTitle(title.clone());
            }
            if (subTitle != null) {
                copy.setSubTitle(subTitle.clone());
            }
            if (label != null) {
                copy.setLabel(label.clone());
            }
            if (icon != null) {
                copy.setIcon(icon.clone());
            }
            if (arrow != null) {
                copy.setArrow(arrow.clone());
            }
            if (border != null) {
                copy.setBorder(border.clone());
            }
            return copy;
        }


        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public TitleEntity getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(TitleEntity subTitle) {
            this.subTitle = subTitle;
        }

        public TitleEntity getLabel() {
            return label;
        }

        public void setLabel(TitleEntity label) {
            this.label = label;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        public IconEntity getIcon() {
            return icon;
        }

        public void setIcon(IconEntity icon) {
            this.icon = icon;
        }

        public BorderEntity getBorder() {
            return border;
        }

        public void setBorder(BorderEntity border) {
            this.border = border;
        }

        /**
         * Text style reused for label, title and subtitle; bold stays false and fontSize stays 0
         * when not set.
         */
        public static class TitleEntity implements Cloneable {

            public String color;
            public int fontSize;
            public boolean bold;

            @Override
            public TitleEntity clone() throws CloneNotSupportedException {
                return (TitleEntity) super.clone();
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getFontSize() {
                return fontSize;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public boolean isBold() {
                return bold;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }
        }

        /**
         * Size and corner rounding for both the icon and the arrow style, all ints that default to
         * 0.
         */
        public static class IconEntity implements Cloneable {

            public int width;
            public int height;
            public int borderRadius;

            @Override
            public IconEntity clone() throws CloneNotSupportedException {
                return (IconEntity) super.clone();
            }

            public int getBorderRadius() {
                return borderRadius;
            }

            public void setBorderRadius(int borderRadius) {
                this.borderRadius = borderRadius;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        /**
         * Border settings: show defaults to false, and the left and right ints are set
         * independently of color.
         */
        public static class BorderEntity implements Cloneable {

            public int right;
            public int left;
            public String color;
            public boolean show;

            @Override
            public BorderEntity clone() throws CloneNotSupportedException {
                return (BorderEntity) super.clone();
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
