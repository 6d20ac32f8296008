/*
 * Holds a title bar configuration built from four parts: one category item, a list of menu items,
 * a search entry and a style. Every value is a plain string or a list of nested holders, and
 * nothing here checks or converts them. Fields are public and the accessors read and write those
 * same fields, so both routes share one state.
 */
package com.quarinex.home.model;

import java.util.List;

import base.BaseModel;

public class ELSARIOHomeTitleModel implements BaseModel {

    public ItemModel category;
    /**
     * Stored as given and stays null if never set, so callers must check before iterating.
     */
    public List<ItemModel> menus;
    public SearchModel search;
    public StyleModel style;

    public ItemModel getCategory() {
        return category;
    }

    public List<ItemModel> getMenus() {
        return menus;
    }

    public SearchModel getSearch() {
        return search;
    }

    public StyleModel getStyle() {
        return style;
    }

    public void setCategory(ItemModel category) {
        this.category = category;
    }

    public void setMenus(List<ItemModel> menus) {
        this.menus = menus;
    }

    public void setSearch(SearchModel search) {
        this.search = search;
    }

    public void setStyle(StyleModel style) {
        this.style = style;
    }

    /**
     * One entry type serves both the single category and each element of menus.
     */
    public static class ItemModel {
        public String link;
        public String image;
        public String title;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class SearchModel {
        public String link;
        public String searchText;
        public String title;

        public String getLink() {
            return link;
        }

        public String getSearchText() {
            return searchText;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The background color stays raw text; turning it into a color value is left to whoever reads
     * it.
     */
    public static class StyleModel {
        public String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }
}
