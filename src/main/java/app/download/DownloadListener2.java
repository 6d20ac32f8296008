/*
 * Callbacks for one download, keyed by task id: start, progress with bytes and percent,
 * completion, error and cancel.
 */
package app.download;

import app.upload2.UploadItem;

public interface DownloadListener2 {

    void onProgress(String taskId, long transferred, long total, int percent);

    void onCanceled(String taskId);

    void onError(String taskId, UploadItem uploadItem, String error);

    void onStarted(String taskId);

    void onCompleted(String taskId, UploadItem uploadItem);
}
