package app.upload3;

import app.upload2.UploadItem;

/**
 * 上传任务的状态回调
 */
public interface UploadListener {
    /**
     * @param errorCode error code
     * @param detail    reason
     */
    void onUploadFailed(int errorCode, String detail);

    void onUploadCanceled(UploadItem uploadItem);

    /**
     * @param uploadItem success result
     */
    void onUploadSucceed(UploadItem uploadItem);

    /**
     * progress is passed alongside current and total; receivers use it as given.
     */
    void onUploadProgress(UploadItem item, long current, long total, int progress);

    void onUploadTaskCreated(UploadItem item, String taskId);
}
