package com.quarinex.material.model;

import java.util.List;

/**
 * Product material (content_type 20001): title, text, and pictures or a video.
 */
public class MaterialProductContent extends MaterialContent {
    public String title;
    public String desc;
    public List<MaterialPicContent> images;
    public MaterialVideoContent video;
}
