/*
 * Holds an image url with its width and height as long values behind plain getters and setters;
 * nothing checks that the sizes are positive or that url is set.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class CoverImgBean implements BaseModel {
    public long width;
    public long height;
    public String url;

    public long getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(long width) {
        this.width = width;
    }
}
