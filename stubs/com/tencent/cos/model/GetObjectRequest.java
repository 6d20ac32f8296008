// Stand-in for GetObjectRequest of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.download2.CosDownloader): download the object at url into saveDir.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObjectRequest extends COSRequest {
    private final String url;
    private final String saveDir;
    private String localFileName;
    private IDownloadTaskListener listener;

    public GetObjectRequest(String url, String saveDir) {
        this.url = url;
        this.saveDir = saveDir;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public void setListener(IDownloadTaskListener listener) {
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public IDownloadTaskListener getListener() {
        return listener;
    }
}
