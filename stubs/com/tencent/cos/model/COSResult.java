// Stand-in for COSResult of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's callers (app.download2.CosDownloader,
// app.videoupload.BaseUploadStrategy): a result code (0 = success) and message.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
