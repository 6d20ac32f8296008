package com.quarinex.material.model;

/**
 * Poster background material (content_type 30001): the picture and its theme colour.
 */
public class MaterialPosterContent extends MaterialContent {
    public MaterialPicContent image;
    public String themeColor;
}
