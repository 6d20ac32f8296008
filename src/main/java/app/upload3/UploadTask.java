/*
 * A single file upload that also receives its own upload callbacks and exposes its id, result URL,
 * status and progress.
 */
package app.upload3;

import app.upload2.FileType;

public interface UploadTask extends UploadListener {
    String getTaskId();

    String getUrl();

    String getFilePath();

    String getCloudFileName();

    FileType getFileType();

    int getUploadStatus();

    int getProgress();

    /**
     * 创建任务并交给绑定的UploadManager上传
     */
    void start();

    void cancel();
}
