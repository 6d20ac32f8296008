/*
 * Holds one page entry and its link parameters as public fields with matching getters and setters,
 * applying no checks. In the menu dialog, name and icon fill a row, need_param and link_params
 * decide whether a tap routes to code_url, and the first LinkParamsBean's key_value is overwritten
 * with the id the user picks.
 */
package com.quarinex.decoration.live.model;

import java.util.List;

import base.BaseModel;

public class PageItemModel implements BaseModel {

    public String                  _id;
    public String                  name;
    public String                  desc;
    public String                  icon;
    public String                  image;
    public String                  link;
    public String                  createdAt;
    public String                  updatedAt;
    /**
     * Routing happens only when this is true and link_params holds at least one entry. A missing
     * or empty list makes the flag have no effect in the dialog.
     */
    public boolean                 need_param;
    public String                  code_url;
    /**
     * The wildcard type lets the list be read but blocks adding anything except null through it.
     */
    public List<?>                 tags;
    /**
     * The dialog's selection handlers write only index 0; later entries are left as they are.
     */
    public List<LinkParamsBean> link_params;

    public String getCode_url() {
        return code_url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public List<LinkParamsBean> getLink_params() {
        return link_params;
    }

    public String getName() {
        return name;
    }

    public List<?> getTags() {
        return tags;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String get_id() {
        return _id;
    }

    public boolean isNeed_param() {
        return need_param;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_params(List<LinkParamsBean> link_params) {
        this.link_params = link_params;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_param(boolean need_param) {
        this.need_param = need_param;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public static class LinkParamsBean implements BaseModel {

        public String _id;
        public String key_name;
        public String key_title;
        /**
         * Starts null. In the dialog it receives the chosen token, pool id or SKU id as a string.
         */
        public String key_value;

        public String getKey_name() {
            return key_name;
        }

        public String getKey_title() {
            return key_title;
        }

        public String getKey_value() {
            return key_value;
        }

        public String get_id() {
            return _id;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public void setKey_title(String key_title) {
            this.key_title = key_title;
        }

        public void setKey_value(String key_value) {
            this.key_value = key_value;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

    }
}
