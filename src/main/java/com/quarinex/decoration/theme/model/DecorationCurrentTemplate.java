/*
 * Records which template is current and whether it is enabled, along with its theme, navigation
 * and tab bar colours and its page and site ids. Fields are public, with snake_case names mirrored
 * in accessors such as getTheme_color. Nothing is computed from them.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

public class DecorationCurrentTemplate implements PageModel {

    /**
     * Defaults to false, so an instance that has not been filled in reads as disabled.
     */
    public boolean enabled;
    /**
     * Null when no template id has been assigned.
     */
    public String current_template_id;
    public String theme_color;
    public String navi_color;
    public String tabbar_color;
    /**
     * pageId and siteId are independent strings, and neither is checked against the template id.
     */
    public String pageId;
    public String siteId;


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTheme_color() {
        return theme_color;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public String getCurrent_template_id() {
        return current_template_id;
    }

    public void setCurrent_template_id(String current_template_id) {
        this.current_template_id = current_template_id;
    }

    public String getNavi_color() {
        return navi_color;
    }

    public void setNavi_color(String navi_color) {
        this.navi_color = navi_color;
    }

    public String getTabbar_color() {
        return tabbar_color;
    }

    public void setTabbar_color(String tabbar_color) {
        this.tabbar_color = tabbar_color;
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
}
