/*
 * One poster template entry with an image URL, a default image URL, a name and a posterType
 * string. It implements Serializable, and because every field is a String, it can be put into an
 * Intent or Bundle as a Serializable extra.
 */
package com.quarinex.decoration.poster.model;

import java.io.Serializable;

import base.BaseModel;

public class TemplateInfo implements Serializable, BaseModel {
    public String imageUrl;
    public String name;
    public String posterType;
    public String defaultImageUrl;

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosterType() {
        return posterType;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }
}
