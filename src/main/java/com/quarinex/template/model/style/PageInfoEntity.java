/*
 * A plain, serializable holder of page settings with getters and setters over public fields, and
 * no checks or defaults beyond null. The background is a nested BackgroundEntity of three strings
 * held by reference, so a page without one returns null from getBackground.
 */
package com.quarinex.template.model.style;

import java.io.Serializable;

/**
 * Page-level settings of a CMS page: its site, page id, title and background.
 */
public class PageInfoEntity implements Serializable {

    public String siteId;
    public String pageId;
    public String title;
    public BackgroundEntity background;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BackgroundEntity getBackground() {
        return background;
    }

    public void setBackground(BackgroundEntity background) {
        this.background = background;
    }

    /**
     * Unlike the style entities, neither class here implements Cloneable, so a copy must be made
     * field by field, and a copied page shares its BackgroundEntity unless that is copied too.
     */
    public static class BackgroundEntity implements Serializable {
        public String repeat;
        public String color;
        public String image;

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
