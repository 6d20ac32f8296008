/*
 * Download callbacks plus a pause notification; HandlerDownloadManager forwards pauses only to
 * this type.
 */
package app.download;

public interface PausableListener extends DownloadListener2 {

    void onPaused(String taskId);
}
