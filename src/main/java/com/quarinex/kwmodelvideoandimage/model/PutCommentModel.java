package com.quarinex.kwmodelvideoandimage.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to posting a comment: code 1001 is success, 1024 asks for a login; data is the comment.
 */
public class PutCommentModel {
    public int code;
    @SerializedName("data")
    public MessageModel.ListBean dataBean;

    public int getCode() {
        return code;
    }

    public MessageModel.ListBean getDataBean() {
        return dataBean;
    }
}
