package com.quarinex.kwmodelvideoandimage.model;

/**
 * Answer to liking a store video; code 1001 is success.
 */
public class DigResponseModel {
    public int code;

    public int getCode() {
        return code;
    }
}
