package com.quarinex.material.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Product material (content_type 20001): title, text, and pictures or a video.
 */
public class MaterialProductContent extends MaterialContent {
    public String title;
    public String desc;
    public ArrayList<MaterialPicContent> images;
    public MaterialVideoContent video;
}
