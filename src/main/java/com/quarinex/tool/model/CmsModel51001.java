/*
 * Holds one CMS module's content and styling. The Data section has a title and a list of Item
 * entries. The Style section's container carries title colours, a column value and a title-hidden
 * flag. isValid decides whether the module is usable, and it looks only at data: it needs a
 * non-null, non-empty item list, and style may be null. The flags that arrive as strings, select
 * and titleHidden, become booleans by comparison with "1".
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "51001")
public class CmsModel51001 extends CmsBaseModel {
    public Style style;

    public Data data;

    public Data getData() {
        return data;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public boolean isValid() {
        return getData() != null && getData() != null && getData().getList() != null && !getData().getList().isEmpty();
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Holds the item list and the section title; getList hands back the stored list itself, so a
     * caller that changes it changes this model.
     */
    public static class Data {
        public List<Item> list;
        public String title;

        public List<Item> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One list entry. The selected state is kept as the raw select string and read only
         * through isSelected; selectable is a separate field that isSelected does not consult.
         */
        public static class Item {
            public String id;
            public String image;
            public String link;
            public String select;
            public String title;
            public boolean selectable;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String number;


            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }


            public String getSelect() {
                return select;
            }

            public String getTitle() {
                return title;
            }


            /**
             * True only for exactly "1"; null, "", "0" or " 1" all give false, and the isEmpty
             * check keeps null away from equals.
             */
            public boolean isSelected() {
                return !TextUtils.isEmpty(select) && select.equals("1");
            }


            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLink(String link) {
                this.link = link;
            }



            public void setSelect(String select) {
                this.select = select;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }

    /**
     * Wraps one TitleStyle under container; nothing here parses a value, so colour strings and
     * colum reach callers exactly as stored.
     */
    public static class Style {
        public TitleStyle container;

        public TitleStyle getContainer() {
            return container;
        }

        public void setContainer(TitleStyle container) {
            this.container = container;
        }

        public static class TitleStyle {
            public String cellTitleColor;
            public String colum;
            public String normalTitleColor;
            public String sectionTitleColor;
            public String selectTitleColor;
            public String titleHidden;
            public boolean selectable;

            public String getCellTitleColor() {
                return cellTitleColor;
            }

            public String getColum() {
                return colum;
            }

            public String getNormalTitleColor() {
                return normalTitleColor;
            }

            public String getSectionTitleColor() {
                return sectionTitleColor;
            }

            public String getSelectTitleColor() {
                return selectTitleColor;
            }

            public String getTitleHidden() {
                return titleHidden;
            }

            /**
             * Uses the same rule as Item.isSelected, so only the exact string "1" hides the title;
             * getTitleHidden still returns the raw value.
             */
            public boolean isTitleHidden() {
                return !TextUtils.isEmpty(titleHidden) && titleHidden.equals("1");
            }

            public void setCellTitleColor(String cellTitleColor) {
                this.cellTitleColor = cellTitleColor;
            }

            public void setColum(String colum) {
                this.colum = colum;
            }

            public void setNormalTitleColor(String normalTitleColor) {
                this.normalTitleColor = normalTitleColor;
            }

            public void setSectionTitleColor(String sectionTitleColor) {
                this.sectionTitleColor = sectionTitleColor;
            }

            public void setSelectTitleColor(String selectTitleColor) {
                this.selectTitleColor = selectTitleColor;
            }

            public void setTitleHidden(String titleHidden) {
                this.titleHidden = titleHidden;
            }
        }
    }
}
