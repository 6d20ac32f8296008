package com.quarinex.monitor.statistics.increment.listener;

public interface DownloadListener {

    void onStart();

    /**
     * Percent of the body read so far.
     */
    void onProgress(int progress);

    void onFinish(String savePath);

    void onFailure(String errorInfo);
}
