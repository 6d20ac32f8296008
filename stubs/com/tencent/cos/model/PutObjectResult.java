// Stand-in for PutObjectResult of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.videoupload.BaseUploadStrategy): an upload's result, with the URL of the stored object.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String source_url;
}
