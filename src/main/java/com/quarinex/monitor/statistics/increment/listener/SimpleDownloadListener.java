package com.quarinex.monitor.statistics.increment.listener;

/**
 * A DownloadListener that ignores every event; override the ones needed.
 */
public class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinish(String savePath) {
    }

    @Override
    public void onFailure(String errorInfo) {
    }
}
