package com.quarinex.material.model;

/**
 * Picture material (content_type 10001): the picture's URL and size in pixels.
 */
public class MaterialPicContent extends MaterialContent {
    public String image;
    public int width;
    public int height;
}
