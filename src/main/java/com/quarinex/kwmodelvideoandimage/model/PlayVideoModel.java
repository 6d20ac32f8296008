package com.quarinex.kwmodelvideoandimage.model;

/**
 * Answer to recording a play of a store video; code 1001 is success.
 */
public class PlayVideoModel {
    public int code;

    public int getCode() {
        return code;
    }
}
