/*
 * Declares a registry of download tasks keyed by URL that keeps queued and completed tasks apart,
 * with lookups, removal, listener registration and a completion step.
 */
package download.task;

import app.download.DownloadTask;

import java.util.List;

public interface DownloadManager {
    void clear();
    void remove(DownloadTask task);
    List<DownloadTask> getAllDownloads();
    List<DownloadTask> getCompletedDownloads();
    List<DownloadTask> getQueuedDownloads();
    DownloadTask findByUrl(String url);
    void registerListener(app.download.DownloadManager listener);
    boolean addDownload(DownloadTask task);
    DownloadTask findCompletedByUrl(String url) ;
    void markCompleted(DownloadTask task) ;
}
