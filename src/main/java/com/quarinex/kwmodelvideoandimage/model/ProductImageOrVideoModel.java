package com.quarinex.kwmodelvideoandimage.model;

import java.io.Serializable;

/**
 * One page of the image and video viewer: a picture (type 0) or a video (type 1) with its
 * screenshot.
 */
public class ProductImageOrVideoModel implements Serializable {

    public int type;
    public String name;
    public String url;
    public String screenShotUrl;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }
}
