/*
 * Holds a list of shortcut entries, each with icon, limit id, link and title strings, and reports
 * type 1 through the OnlineOpsBaseModel contract.
 */
package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

/**
 * 线上运营首页之顶部快捷入口model
 */
public class OnlineOpsMenuModel implements OnlineOpsBaseModel {

    /**
     * Null until set; the getter returns the list itself, so edits made through it change this
     * model.
     */
    public List<ShortcutEntryBean> shortcutEntry;

    public List<ShortcutEntryBean> getShortcutEntry() {
        return shortcutEntry;
    }

    public void setShortcutEntry(List<ShortcutEntryBean> shortcutEntry) {
        this.shortcutEntry = shortcutEntry;
    }

    /**
     * Fixed at 1 for every instance, whatever the list holds, so callers branching on type() treat
     * all menu models alike.
     */
    @Override
    public int type() {
        return 1;
    }

    public static class ShortcutEntryBean implements BaseModel {
        public String icon;
        public String limitId;
        public String link;
        public String title;

        public String getIcon() {
            return icon;
        }

        public String getLimitId() {
            return limitId;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLimitId(String limitId) {
            this.limitId = limitId;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
