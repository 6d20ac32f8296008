/*
 * Holds the content and styling of one module type: a list of image items under data and a style
 * tree under style. isValid accepts the module only when the data holds a non-empty item list.
 * StyleEntity.clone builds a style copy in which each non-null sub-style is replaced by its own
 * clone. Fields are public and are also exposed through getters and setters, so both paths read
 * and write the same state.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.ItemStyleEntity;

import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20013")
public class Cms4Model20013 extends CmsBaseModel {

    /**
     * Left null until set; isValid checks only data, so a module without style still passes.
     */
    public StyleEntity style;
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    @Override
    public boolean isValid() {
        // The data null check must come first because getListFrom reads entity.list directly and
        // would throw on a null DataEntity; a list that is present but has size 0 also counts as
        // invalid.
        return data != null && DataEntity.getListFrom(data) != null
                && DataEntity.getListFrom(data).size() > 0;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public static class DataEntity {


        public List<ImageEntity> list;

        /**
         * Returns the field with no null handling of its own, so callers must pass a non-null
         * entity, as isValid does. The raw List return drops the ImageEntity element type; getList
         * keeps it.
         */
        public static List getListFrom(DataEntity entity) {
            return entity.list;
        }

        public List<ImageEntity> getList() {
            return list;
        }

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }

        /**
         * One image item in the list. Apart from inventedItem, every flag and id here is kept as a
         * String, so callers compare text values rather than booleans or numbers.
         */
        public static class ImageEntity {


            public String icon;
            public String link;
            public String title;
            /**
             * The only primitive flag on the item; it stays false when never set.
             */
            public boolean inventedItem;
            public String isDefault;
            public String selected;
            public String number;
            public String limitId;
            public String tag;
            public String privilegeType;
            public String isNewIcon;

            /**
             * The accessor names differ in case from the isNewIcon field, but both read and write
             * that same field.
             */
            public String getIsnewicon() {
                return isNewIcon;
            }

            public void setIsnewicon(String isNewIcon) {
                this.isNewIcon = isNewIcon;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getPrivilegeType() {
                return privilegeType;
            }

            public void setPrivilegeType(String privilegeType) {
                this.privilegeType = privilegeType;
            }

            public String getLimitId() {
                return limitId;
            }

            public void setLimitId(String limitId) {
                this.limitId = limitId;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public boolean isInventedItem() {
                return inventedItem;
            }

            public void setInventedItem(boolean inventedItem) {
                this.inventedItem = inventedItem;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }
    }

    public static class StyleEntity implements Cloneable {

        public ContainerStyleEntity container;

        public ItemStyleEntity item;
        public TitleEntity title;
        public IconEntity icon;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public ItemStyleEntity getItem() {
            return item;
        }

        public void setItem(ItemStyleEntity item) {
            this.item = item;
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

        /**
         * Object.clone first copies every field by reference. Each non-null sub-style is then
         * replaced by its own clone, so the copy and the original stop sharing those objects,
         * while null sub-styles stay null. TitleEntity and IconEntity hold only a String and ints,
         * so their shallow clones are full copies.
         */
        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity copy = (StyleEntity) super.clone();
            if(container != null) {
                copy.setContainer(container.clone());
            }
            if(item != null) {
                copy.setItem(item.clone());
            }
            if(title != null) {
                copy.setTitle(title.clone());
            }
            if(icon != null) {
                copy.setIcon(icon.clone());
            }
            return copy;
        }


        /**
         * Text style for the title: a color string plus font size and top and bottom padding as
         * ints, all 0 until set.
         */
        public static class TitleEntity implements Cloneable {

            public String color;
            public int fontSize;
            public int paddingTop;
            public int paddingBottom;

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

            public int getPaddingTop() {
                return paddingTop;
            }

            public void setPaddingTop(int paddingTop) {
                this.paddingTop = paddingTop;
            }

            public int getPaddingBottom() {
                return paddingBottom;
            }

            public void setPaddingBottom(int paddingBottom) {
                this.paddingBottom = paddingBottom;
            }

            @Override
            public TitleEntity clone() throws CloneNotSupportedException {
                return (TitleEntity) super.clone();
            }
        }

        /**
         * Holds only an int height, so its shallow clone shares nothing with the original.
         */
        public static class IconEntity implements Cloneable {

            public int height;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            @Override
            public IconEntity clone() throws CloneNotSupportedException {
                return (IconEntity) super.clone();
            }
        }
    }
}
