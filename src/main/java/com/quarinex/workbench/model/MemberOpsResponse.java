/*
 * Models the member-operations reply: a background image and a list of shortcut entries, each
 * carrying a title, icon, link and limit id. SdeerMemberPresenter fills the shortcut list itself
 * from the member-tools request, replacing any list the reply held. It then turns the whole object
 * into a ShortcutSection.
 */
package com.quarinex.workbench.model;

import java.util.List;

import base.BaseModel;

public class MemberOpsResponse implements BaseModel {

    /**
     * When this is null or empty, the section builder returns a section with no items.
     */
    public List<ShortcutEntryBean> shortcutEntry;
    /**
     * When this is null, the section is built without a background image.
     */
    public BgImage bgimage;

    public List<ShortcutEntryBean> getShortcutEntry() {
        return shortcutEntry;
    }

    public void setShortcutEntry(List<ShortcutEntryBean> shortcutEntry) {
        this.shortcutEntry = shortcutEntry;
    }

    public BgImage getBgimage() {
        return bgimage;
    }

    public void setBgimage(BgImage bgimage) {
        this.bgimage = bgimage;
    }

    public static class BgImage implements BaseModel {

        public String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class ShortcutEntryBean implements BaseModel {

        /**
         * Copied from the member-tools item's limit id, with no check on its value.
         */
        public String limitId;
        public String link;
        public String icon;
        public String title;

        public String getLimitId() {
            return limitId;
        }

        public void setLimitId(String limitId) {
            this.limitId = limitId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
