/*
 * Receives the manager and the task each time a task's state changes.
 */
package app.download;

public interface TaskListener {

    void onTaskChanged(DownloadManager manager, DownloadTask downloadTask);
}
