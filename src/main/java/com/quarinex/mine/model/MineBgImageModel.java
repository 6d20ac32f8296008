package com.quarinex.mine.model;

import base.BaseModel;

/**
 * Background image of the mine page header.
 */
public class MineBgImageModel implements BaseModel {

    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
