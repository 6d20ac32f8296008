package com.quarinex.material.model;

/**
 * The video of a product material: its URL and cover picture.
 */
public class MaterialVideoContent extends MaterialContent {
    public String url;
    public String image;
}
