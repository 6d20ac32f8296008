/*
 * Holds one bottom-bar tab's data: a link, label text, normal and selected icon URLs with their
 * drawables, text and selected colours, a router key and tab codes. Two getters normalize on read:
 * getLink strips "cmd=", and getTextColor fills in or prefixes the colour and stores the result
 * back. equals matches six string fields through those getters, while equalsTabs matches only the
 * normalized link. Drawables are only stored and returned.
 */
package com.quarinex.basic.view.tabbar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import base.BaseModel;

public class BottomBarModel implements BaseModel {
    /**
     * Stored raw. getOriginLink returns it as set, while getLink returns the normalized form that
     * both comparisons use.
     */
    public String link;
    public String contentText;
    public String normalDrawableUrl;
    public String selectedDrawableUrl;
    /**
     * May be null, empty or lack a leading "#" until getTextColor rewrites it in place.
     */
    public String textColor;
    public String routerKey;
    public String selectedColor;
    public String appTabCodes;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    public Drawable normalDefaultDrawable;
    public Drawable selectedDefaultDrawable;

    /**
     * Equal only when all six string fields of this instance are non-empty and match the other's,
     * so an empty field here makes the result false even against itself. Links are compared with
     * "cmd=" removed and text colours normalized (written back), on both sides. Drawables never
     * take part.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BottomBarModel)) {
            return false;
        }
        BottomBarModel bottomBarModel = (BottomBarModel) obj;
        return !TextUtils.isEmpty(link) && getLink().equals(bottomBarModel.getLink())
                && !TextUtils.isEmpty(contentText) && contentText.equals(bottomBarModel.getContentText())
                && !TextUtils.isEmpty(normalDrawableUrl) && normalDrawableUrl.equals(bottomBarModel.getNormalDrawableUrl())
                && !TextUtils.isEmpty(selectedDrawableUrl) && selectedDrawableUrl.equals(bottomBarModel.getSelectedDrawableUrl())
                && !TextUtils.isEmpty(textColor) && getTextColor().equals(bottomBarModel.getTextColor())
                && !TextUtils.isEmpty(selectedColor) && selectedColor.equals(bottomBarModel.getSelectedColor());
    }

    /**
     * A looser match than equals, where only the normalized links count. A null or empty link here
     * gives false. "cmd=home" here against "home" there gives true, since getLink strips the
     * prefix on this side and leaves "home" unchanged.
     */
    public boolean equalsTabs(Object obj) {
        if (!(obj instanceof BottomBarModel)) {
            return false;
        }
        BottomBarModel bottomBarModel = (BottomBarModel) obj;
        return !TextUtils.isEmpty(getLink()) && getLink().equals(bottomBarModel.getLink());
    }

    public String getAppTabCodes() {
        return appTabCodes;
    }

    public String getContentText() {
        return contentText;
    }

    /**
     * String.replace removes every "cmd=", not only the leading one, so "cmd=a?cmd=b" becomes
     * "a?b". Links not starting with "cmd=", including null, come back untouched.
     */
    public String getLink() {
        if (!TextUtils.isEmpty(link)) {
            if (link.startsWith("cmd=")) {
                return link.replace("cmd=", "");
            }
        }

        return link;
    }

    public Drawable getNormalDefaultDrawable() {
        return normalDefaultDrawable;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public String getNormalDrawableUrl() {
        return normalDrawableUrl;
    }

    public String getOriginLink() {
        return link;
    }

    public String getRouterKey() {
        return routerKey;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public Drawable getSelectedDefaultDrawable() {
        return selectedDefaultDrawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public String getSelectedDrawableUrl() {
        return selectedDrawableUrl;
    }

    /**
     * The normalized value is written back to textColor, so later reads of the field see it. Null
     * or empty becomes "#999999", "ff0000" becomes "#ff0000", and "#ff0000" is kept. When equals
     * calls this on the other model, that model's field is rewritten too.
     */
    public String getTextColor() {
        if (TextUtils.isEmpty(textColor)) {
            textColor = "#999999";
        } else if (!textColor.startsWith("#")) {
            textColor = "#" + textColor;
        }
        return textColor;
    }

    public void setAppTabCodes(String appTabCodes) {
        this.appTabCodes = appTabCodes;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNormalDefaultDrawable(Drawable normalDefaultDrawable) {
        this.normalDefaultDrawable = normalDefaultDrawable;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public void setNormalDrawableUrl(String normalDrawableUrl) {
        this.normalDrawableUrl = normalDrawableUrl;
    }

    public void setRouterKey(String routerKey) {
        this.routerKey = routerKey;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedDefaultDrawable(Drawable selectedDefaultDrawable) {
        this.selectedDefaultDrawable = selectedDefaultDrawable;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setSelectedDrawableUrl(String selectedDrawableUrl) {
        this.selectedDrawableUrl = selectedDrawableUrl;
    }

    /**
     * Stored as given. Normalization waits for the next getTextColor call.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
