/*
 * Describes a title-divider module. data holds the title text; style holds a container, a line
 * (colour, dashed flag, left and right padding) and the title's look (colour, font size,
 * orientation). No isValid or getType is declared here, so both are inherited.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20010")
public class Cms4Model20010 extends CmsBaseModel {

    public DataEntity data;
    public StyleEntity style;

    public static class DataEntity {

        public TitleEntity title;

        /**
         * This TitleEntity carries only the text; StyleEntity.TitleEntity carries how it looks.
         */
        public static class TitleEntity {
            public String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;
        public LineEntity line;
        /**
         * Inside StyleEntity the name TitleEntity resolves to StyleEntity.TitleEntity, so this
         * field holds colour, size and orientation, not the text.
         */
        public TitleEntity title;

        /**
         * The paddings are plain ints and the colour a raw string, with no checks applied here;
         * dashed starts false.
         */
        public static class LineEntity {
            public String color;
            public boolean dashed;
            public int paddingLeft;
            public int paddingRight;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public boolean isDashed() {
                return dashed;
            }

            public void setDashed(boolean dashed) {
                this.dashed = dashed;
            }

            public int getPaddingLeft() {
                return paddingLeft;
            }

            public void setPaddingLeft(int paddingLeft) {
                this.paddingLeft = paddingLeft;
            }

            public int getPaddingRight() {
                return paddingRight;
            }

            public void setPaddingRight(int paddingRight) {
                this.paddingRight = paddingRight;
            }
        }

        public static class TitleEntity {
            public String color;
            /**
             * fontSize is 0 when never set, and orientation is a free string with no fixed set of
             * values here.
             */
            public int fontSize;
            public String orientation;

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

            public String getOrientation() {
                return orientation;
            }

            public void setOrientation(String orientation) {
                this.orientation = orientation;
            }
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public LineEntity getLine() {
            return line;
        }

        public TitleEntity getTitle() {
            return title;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLine(LineEntity line) {
            this.line = line;
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }
    }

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
}
