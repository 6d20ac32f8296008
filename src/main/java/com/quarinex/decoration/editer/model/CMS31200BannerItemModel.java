/*
 * Plain holder of one carousel slide's picture, link and title, read and written through getters
 * and setters with no checks.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * One picture of a 31200 carousel.
 */
public class CMS31200BannerItemModel implements BaseModel {
    public String image;
    public String link;
    public String title;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
