/*
 * Describes one decoration template: its id, name, description, three colours, use and browse
 * counts, a preview image, whether it is current, and its pages. Each TemplatePageInfo page
 * resolves the URL to load through getTrueAddress. Outside preview, that method returns the stored
 * address. In preview it uses the page view address if present, or else formats a publish URL from
 * the site id or a plain JSON URL from effect_subpath. Formatted preview URLs are also stored in
 * trueAddress.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

import android.text.TextUtils;

import app.urlrewrite.UrlRewriter;

import app.urls.ApiUrls;

import java.util.ArrayList;

public class DecorationTemplatesInfo implements PageModel {
    public String id;
    public String name;
    public String desc;
    public String theme_color;
    public String navi_color;
    public String tabbar_color;
    /**
     * Counts are ints that default to 0 when not filled in.
     */
    public int use_count;
    public int browse_count;
    public String image;
    /**
     * False by default, and only setCurrentTemplate or direct assignment marks a template as in
     * use.
     */
    public boolean currentTemplate = false;
    /**
     * Null until set, and DecorationSinglePerviewActivity reads one TemplatePageInfo from its
     * "info" intent extra.
     */
    public ArrayList<TemplatePageInfo> pages;



    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public boolean isCurrentTemplate() {
        return currentTemplate;
    }

    public void setCurrentTemplate(boolean currentTemplate) {
        this.currentTemplate = currentTemplate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNavi_color() {
        return navi_color;
    }

    public void setNavi_color(String navi_color) {
        this.navi_color = navi_color;
    }

    public ArrayList<TemplatePageInfo> getPages() {
        return pages;
    }

    public void setPages(ArrayList<TemplatePageInfo> pages) {
        this.pages = pages;
    }

    public String getTabbar_color() {
        return tabbar_color;
    }

    public void setTabbar_color(String tabbar_color) {
        this.tabbar_color = tabbar_color;
    }

    public String getTheme_color() {
        return theme_color;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    /**
     * One page of a template. Its public fields let callers read address or trueAddress directly,
     * which skips the choice made in getTrueAddress.
     */
    public static class TemplatePageInfo implements PageModel {



        public String address;
        public String effect_subpath;
        public String icon;
        public String icon_pre;
        public String name;
        public String pageId;
        public String siteId;
        public String pageImage;
        /**
         * appShopPageViewSiteId and appShopPageViewAddress feed getTrueAddress in preview mode,
         * but appShopPageViewPageId is not read there.
         */
        public String appShopPageViewSiteId;
        public String appShopPageViewPageId;
        public String appShopPageViewAddress;
        /**
         * Holds the last URL formatted by getTrueAddress(true). That method never reads it before
         * assigning it, so calling setTrueAddress does not change what getTrueAddress returns.
         */
        public String trueAddress;

        public String getAppShopPageViewAddress() {
            return appShopPageViewAddress;
        }

        public void setAppShopPageViewAddress(String appShopPageViewAddress) {
            this.appShopPageViewAddress = appShopPageViewAddress;
        }

        public String getAppShopPageViewPageId() {
            return appShopPageViewPageId;
        }

        public void setAppShopPageViewPageId(String appShopPageViewPageId) {
            this.appShopPageViewPageId = appShopPageViewPageId;
        }

        public String getAppShopPageViewSiteId() {
            return appShopPageViewSiteId;
        }

        public void setAppShopPageViewSiteId(String appShopPageViewSiteId) {
            this.appShopPageViewSiteId = appShopPageViewSiteId;
        }

        public String getPageImage() {
            return pageImage;
        }

        public void setPageImage(String pageImage) {
            this.pageImage = pageImage;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEffect_subpath() {
            return effect_subpath;
        }

        public void setEffect_subpath(String effect_subpath) {
            this.effect_subpath = effect_subpath;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_pre() {
            return icon_pre;
        }

        public void setIcon_pre(String icon_pre) {
            this.icon_pre = icon_pre;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getTrueAddress(boolean isPreview) {
            // Returns an empty string if either address or effect_subpath is null or empty. This
            // holds even in preview, though preview never uses address otherwise.
            if(TextUtils.isEmpty(getAddress()) || TextUtils.isEmpty(getEffect_subpath()))
                return "";
            // Each preview branch that reaches the return below assigns trueAddress first, so the
            // value returned is freshly formatted.
            if(isPreview){
                // When hasCode is false, the JSON format URL is used no matter what the page view
                // fields hold.
                if(UrlRewriter.hasCode(getEffect_subpath())) {
                    // A non-empty page view address is returned as is, and trueAddress is left
                    // unchanged.
                    if(!TextUtils.isEmpty(getAppShopPageViewAddress())){
                        return getAppShopPageViewAddress();
                    } else if(!TextUtils.isEmpty(appShopPageViewSiteId)) {
                        // The format takes the site id first and the subpath second, so swapping
                        // these arguments would fill the wrong placeholders.
                        trueAddress = String.format(ApiUrls.TEMPLATE_PUBLISH_FORMAT_URL, appShopPageViewSiteId, getEffect_subpath());
                    } else {
                        // With no page view address and no site id, it falls back to the same JSON
                        // URL as the branch where hasCode is false.
                        trueAddress = String.format(ApiUrls.TEMPLATE_JSON_FORMAT_URL,getEffect_subpath());
                    }
                }else{
                    trueAddress = String.format(ApiUrls.TEMPLATE_JSON_FORMAT_URL,getEffect_subpath());
                }
                return trueAddress;
            }else {
                // Outside preview, address is returned unchanged and trueAddress is not updated.
                return getAddress();
            }
        }

        public void setTrueAddress(String trueAddress) {
            this.trueAddress = trueAddress;
        }
    }


}
