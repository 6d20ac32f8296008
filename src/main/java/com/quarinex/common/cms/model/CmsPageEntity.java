/*
 * Holds a page's display settings as a plain data object: a title, a BackgroundStyle and a
 * ShareInfo. Each value can be reached through public fields or through getters and setters that
 * only read or assign them. Nothing is parsed, checked or defaulted, so any value left unset stays
 * null, or false for the share flag.
 */
package com.quarinex.common.cms.model;

import base.BaseModel;

public class CmsPageEntity implements BaseModel {
    /**
     * Three free-form strings for the page background, stored exactly as given. It is static so it
     * can be created and filled without an enclosing page object.
     */
    public static class BackgroundStyle {
        public String color;
        public String image;
        public String repeat;

        public String getColor() {
            return color;
        }

        public String getImage() {
            return image;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }
    }

    /**
     * Settings used when the page is shared: description, title, link and image URLs, plus a flag
     * that turns sharing off.
     */
    public static class ShareInfo {
        public String desc;
        /**
         * Defaults to false. It is read and written through isDisable and setDisable.
         */
        public boolean disabled;
        public String imgUrl;
        public String link;
        public String miniProgramImgUrl;
        public String title;

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }

        public String getMiniProgramImgUrl() {
            return miniProgramImgUrl;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDisable() {
            return disabled;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDisable(boolean disabled) {
            this.disabled = disabled;
        }

        public void setImgUrl(String picUrl) {
            this.imgUrl = picUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMiniProgramImgUrl(String miniProgramImgUrl) {
            this.miniProgramImgUrl = miniProgramImgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Both nested objects stay null until they are set, so callers reading a background or share
     * value must handle null.
     */
    public BackgroundStyle background;
    public ShareInfo share;
    public String title;

    public BackgroundStyle getBackground() {
        return this.background;
    }

    public ShareInfo getShare() {
        return this.share;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBackground(BackgroundStyle background) {
        this.background = background;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
