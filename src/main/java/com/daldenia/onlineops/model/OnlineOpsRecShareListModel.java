package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

/**
 * 线上运营首页之推荐分享列表model
 */
public class OnlineOpsRecShareListModel implements OnlineOpsBaseModel {

    public List<TabBean> tab;

    public List<TabBean> getTab() {
        return tab;
    }

    public void setTab(List<TabBean> tab) {
        this.tab = tab;
    }

    @Override
    public int type() {
        return 6;
    }

    /**
     * type picks the page kind ("0" share profits … "9" material library); custom is the column
     * or pool id handed to that page.
     */
    public static class TabBean implements BaseModel {
        public String custom;
        public String title;
        public String type;

        public String getCustom() {
            return custom;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
