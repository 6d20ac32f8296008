/*
 * A download with a URL, a target path and a file type. It receives its own callbacks and reports
 * its id, status and progress.
 */
package app.download;

import app.upload2.FileType;

public interface DownloadTask extends DownloadListener2 {

    FileType getFileType();

    String getTaskId();

    void start();

    int getDownloadStatus();

    int getProgress();

    String getUrl();

    void cancel();

    String getFilePath();
}
