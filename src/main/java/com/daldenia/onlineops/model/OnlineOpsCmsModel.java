/*
 * Plain data holder for one content payload, grouping a background image, category and activity
 * recommendations, a share title, roles and tabs. Each is reachable as a public field or through a
 * getter and setter that read or write it directly. The nested BgImageModel holds an image and two
 * color strings.
 */
package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

public class OnlineOpsCmsModel implements BaseModel {

    /**
     * Fields stay null until set; none of the getters substitute defaults.
     */
    public BgImageModel bgimage;

    public List<OnlineOpsCategoryRecModel.CategoryRecBean> categoryRec;

    public List<OnlineOpsRecActivityModel.RecActivityBean> recActivity;//活动

    public OnlineOpsRecShareTitleModel recShare;

    public List<OnlineOpsRoleModle> role;//权限

    /**
     * Reuses TabBean from OnlineOpsRecShareListModel rather than a type of its own.
     */
    public List<OnlineOpsRecShareListModel.TabBean> tab;

    public BgImageModel getBgimage() {
        return bgimage;
    }

    public List<OnlineOpsCategoryRecModel.CategoryRecBean> getCategoryRec() {
        return categoryRec;
    }

    public List<OnlineOpsRecActivityModel.RecActivityBean> getRecActivity() {
        return recActivity;
    }

    public OnlineOpsRecShareTitleModel getRecShare() {
        return recShare;
    }

    public List<OnlineOpsRoleModle> getRole() {
        return role;
    }

    public List<OnlineOpsRecShareListModel.TabBean> getTab() {
        return tab;
    }

    public void setBgimage(BgImageModel bgimage) {
        this.bgimage = bgimage;
    }

    public void setCategoryRec(List<OnlineOpsCategoryRecModel.CategoryRecBean> categoryRec) {
        this.categoryRec = categoryRec;
    }

    public void setRecActivity(List<OnlineOpsRecActivityModel.RecActivityBean> recActivity) {
        this.recActivity = recActivity;
    }

    public void setRecShare(OnlineOpsRecShareTitleModel recShare) {
        this.recShare = recShare;
    }

    public void setRole(List<OnlineOpsRoleModle> role) {
        this.role = role;
    }

    public void setTab(List<OnlineOpsRecShareListModel.TabBean> tab) {
        this.tab = tab;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing OnlineOpsCmsModel instance,
     * unlike the static nested classes in the other models.
     */
    public class BgImageModel implements BaseModel {
        /**
         * fromcolor and tocolor are kept as plain strings; no format is checked here.
         */
        public String fromcolor;
        public String image;
        public String tocolor;

        public String getFromcolor() {
            return fromcolor;
        }

        public String getImage() {
            return image;
        }

        public String getTocolor() {
            return tocolor;
        }

        public void setFromcolor(String fromcolor) {
            this.fromcolor = fromcolor;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTocolor(String tocolor) {
            this.tocolor = tocolor;
        }
    }
}
