/*
 * Describes a list module of text-and-link items with a selected position, a container style, and
 * a base style of colour strings for the normal, active and dropdown states. getType returns 9,
 * and isValid accepts the model only when the list has entries. selectedPosition is only stored;
 * nothing here ties it to the list.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;

import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20007")
public class Cms4Model20007 extends CmsBaseModel {

    public DataEntity data;
    public StyleEntity style;
    /**
     * Starts at 0, the Java default for an int field. setSelectedPosition accepts any int,
     * including negative values or values past the end of the list.
     */
    public int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    /**
     * Type code for this model; the other models here that override getType return 1.
     */
    @Override
    public int getType() {
        return 9;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public static class DataEntity {
        public List<ItemEntity> list;

        public List<ItemEntity> getList() {
            return list;
        }

        public void setList(List<ItemEntity> list) {
            this.list = list;
        }

        public static class ItemEntity {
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
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        public BaseStyleEntity baseStyle;

        public BaseStyleEntity getBaseStyle() {
            return baseStyle;
        }

        public void setBaseStyle(BaseStyleEntity baseStyle) {
            this.baseStyle = baseStyle;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        /**
         * Colours are kept as the strings received; nothing here parses or validates them.
         */
        public static class BaseStyleEntity {

            public String color;
            public String activeColor;
            public String activeBackgroundColor;
            public String dropdownColor;
            public String dropdownActiveColor;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getActiveColor() {
                return activeColor;
            }

            public void setActiveColor(String activeColor) {
                this.activeColor = activeColor;
            }

            public String getActiveBackgroundColor() {
                return activeBackgroundColor;
            }

            public void setActiveBackgroundColor(String activeBackgroundColor) {
                this.activeBackgroundColor = activeBackgroundColor;
            }

            public String getDropdownColor() {
                return dropdownColor;
            }

            public void setDropdownColor(String dropdownColor) {
                this.dropdownColor = dropdownColor;
            }

            public String getDropdownActiveColor() {
                return dropdownActiveColor;
            }

            public void setDropdownActiveColor(String dropdownActiveColor) {
                this.dropdownActiveColor = dropdownActiveColor;
            }
        }
    }

    @Override
    public boolean isValid() {
        // Reads the list field directly, which gives the same result as getList because that
        // getter returns the field.
        return data != null && data.list != null && !data.list.isEmpty();
    }
}
