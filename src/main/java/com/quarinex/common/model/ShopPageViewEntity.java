package com.quarinex.common.model;

/**
 * One decorated page of the shop: its site and page ids and the address of its page JSON, tagged
 * with the sub path it was requested for.
 */
public class ShopPageViewEntity {

    public String siteId;
    public String pageId;
    public String req_json_url;
    public String effect_subpath;

    public String getSiteId() {
        return siteId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getReq_json_url() {
        return req_json_url;
    }

    public String getEffect_subpath() {
        return effect_subpath;
    }

    public void setEffect_subpath(String effect_subpath) {
        this.effect_subpath = effect_subpath;
    }
}
