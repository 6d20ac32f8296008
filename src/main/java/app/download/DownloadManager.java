/*
 * Extends the lower-level manager with enqueueing by file type, URL and destination, with
 * URL-based status checks and cancel, and with TaskListener registration and notification.
 */
package app.download;

import app.upload2.FileType;

public interface DownloadManager extends download.task.DownloadManager{

    String enqueue(FileType fileType, String url, String dstFile, DownloadListener2 listener);

    void removeListener(TaskListener taskListener);

    boolean isDownloading(String url);

    boolean isCompleted(String url);

    /**
     * BaseDownloadManager routes this call to the same delegate remove that remove uses.
     */
    @Deprecated
    void deleteTask(DownloadTask downloadTask);

    void cancelAll();

    void notifyTaskChanged(DownloadTask downloadTask);

    String enqueueToDefaultPath(FileType fileType, String url, DownloadListener2 listener);

    @Deprecated
    boolean hasTask(DownloadTask downloadTask);

    void addListener(TaskListener taskListener);

    boolean cancelByUrl(String url);

    void release();
}
