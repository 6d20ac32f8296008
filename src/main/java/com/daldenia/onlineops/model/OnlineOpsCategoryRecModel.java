/*
 * Category recommendation section of the online-ops home page. type() answers 2, apart from the
 * other home models shown: 3 for recommended activities, 4 and 5 for the titles and 6 for the
 * share list.
 */
package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

/**
 * 线上运营首页之分类推荐model
 */
public class OnlineOpsCategoryRecModel implements OnlineOpsBaseModel {

    /**
     * Null when it was never set; the getter returns this same list, not a copy.
     */
    public List<CategoryRecBean> categoryRec;

    public List<CategoryRecBean> getCategoryRec() {
        return categoryRec;
    }

    public void setCategoryRec(List<CategoryRecBean> categoryRec) {
        this.categoryRec = categoryRec;
    }

    @Override
    public int type() {
        return 2;
    }

    /**
     * One entry: its title, description, icon and link, all kept as plain strings.
     */
    public static class CategoryRecBean implements BaseModel {
        public String desc;
        public String icon;
        public String link;
        public String title;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
