// Stand-in for IUploadTaskListener of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.videoupload.BaseUploadStrategy.CosTaskListener, which implements it).
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);

    void onCancel(COSRequest request, COSResult result);

    void onProgress(COSRequest request, long completeBytes, long totalBytes);
}
