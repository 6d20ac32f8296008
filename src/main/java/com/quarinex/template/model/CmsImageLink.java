/*
 * Link entry that pairs an image URL with a target link, a title and a title color. getImageUrl
 * serves the ImageUrlProvider interface, so the same image value is read through both getImage and
 * getImageUrl.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import java.io.Serializable;

import widget.item.ImageUrlProvider;

public class CmsImageLink implements ImageUrlProvider, Serializable {

    public String link;
    public String title;
    public String titleColor;
    public String image;

    public String getImage() {
        return image;
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        // Normalizes in place: "ff6600" becomes "#ff6600" and the field keeps that value, so later
        // calls skip the prefix step. Null, empty or already prefixed values are returned
        // unchanged.
        if (!TextUtils.isEmpty(titleColor) && !titleColor.startsWith("#")) { //App cms标签颜色字符串缺少#号
            titleColor = "#" + titleColor;
        }
        return titleColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
