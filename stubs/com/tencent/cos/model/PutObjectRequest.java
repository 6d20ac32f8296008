// Stand-in for PutObjectRequest of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.videoupload.CosUploadStrategy): upload the local file srcPath as cosPath in bucket, built
// with setters or with the full constructor.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
    private String bucket;
    private String cosPath;
    private String srcPath;
    private String insertOnly;
    private String sign;
    private IUploadTaskListener listener;

    public PutObjectRequest() {
    }

    public PutObjectRequest(String appId, String bucket, String cosPath, String srcPath, boolean slice,
            String bizAttr, int sliceSize, String insertOnly, String sign, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.insertOnly = insertOnly;
        this.sign = sign;
        this.listener = listener;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    /** "1": do not overwrite an object that exists. */
    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getInsertOnly() {
        return insertOnly;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }
}
