// Stand-in for IDownloadTaskListener of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.download2.CosDownloader, which implements it).
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IDownloadTaskListener {
    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);

    void onCancel(COSRequest request, COSResult result);

    void onPause(COSRequest request, COSResult result);

    void onProgress(COSRequest request, long completeBytes, long totalBytes);
}
