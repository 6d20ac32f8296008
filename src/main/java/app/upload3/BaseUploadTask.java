/*
 * Base upload task that is both the unit stored in an UploadQueue and the listener receiving
 * upload callbacks from the queue's UploadManager. start enqueues the task and hands the file to
 * the manager. Each callback sets uploadStatus, may call updateDB and notifies the queue's
 * listeners, so the queue's aggregate queries see the new state. Subclasses supply getFilePath and
 * may override getFileType, getCloudFileName, uploadSliceMode and updateDB.
 */
package app.upload3;

import app.upload2.FileType;
import app.upload2.UploadItem;

public abstract class BaseUploadTask implements UploadTask, PausableUploadListener {

    public UploadManager uploadManager;
    public UploadQueue uploadQueueManager;
    public String taskId;
    public String webUrl;
    /**
     * Percent from 0 to 100, set from progress callbacks and forced to 100 on success.
     */
    public int progress = 0;
    // 状态: 0 初始, 1/2 上传中, 3 成功, 4 失败, 5 暂停, 6 取消
    public int uploadStatus = 0;
    public static final long NOTIFY_INTERVAL = 700;
    /**
     * Static, so progress throttling is shared by every task instance rather than kept per task;
     * it is read and written under SYNC_OBJECT.
     */
    public static long lastNotifyTime;
    public static final Object SYNC_OBJECT = new Object();

    public BaseUploadTask(UploadQueue uploadQueueManager) {
        super();
        this.uploadQueueManager = uploadQueueManager;
        // The queue must be non-null and already hold its UploadManager, which is read only once,
        // here.
        this.uploadManager = uploadQueueManager.getUploadManager();
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public String getCloudFileName() {
        return null;
    }

    @Override
    public String getUrl() {
        return webUrl;
    }

    @Override
    public FileType getFileType() {
        return FileType.UN_KNOW;
    }

    @Override
    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void start() {
        boolean enqueued = uploadQueueManager.enqueue(this);
        if (enqueued) {
            // 入队成功后发起上传
            if (uploadSliceMode()) {
                taskId = uploadManager.uploadSliceFile(getFileType(), getFilePath(), getCloudFileName(), this);
            } else {
                taskId = uploadManager.uploadFile(getFileType(), getFilePath(), getCloudFileName(), this);
            }
            updateDB(false);
        } else {
            // 不能入队的情形
            if (uploadStatus == 0 || uploadStatus == 5 || uploadStatus == 4) {
                // Reached only when the store refuses the task and its state is initial, paused or
                // failed, so calling start again while uploading, succeeded or canceled does
                // nothing.
                if (uploadSliceMode()) {
                    taskId = uploadManager.uploadSliceFile(getFileType(), getFilePath(), getCloudFileName(), this);
                } else {
                    taskId = uploadManager.uploadFile(getFileType(), getFilePath(), getCloudFileName(), this);
                }
                updateDB(false);
            }
        }
    }

    @Override
    public void cancel() {
        uploadManager.cancelUpload(getFileType(), getFilePath());
    }

    @Override
    public void onUploadFailed(int code, String errorMessage) {
        // Failure leaves the task in the store and passes false to updateDB, whereas cancel
        // removes it and passes true.
        setDownloadStatus(4);
        updateDB(false);
        uploadQueueManager.notifyUploadChanged(this);
    }

    @Override
    public void onUploadCanceled(UploadItem uploadItem) {
        setDownloadStatus(6);
        uploadQueueManager.remove(this);
        updateDB(true);
        uploadQueueManager.notifyUploadChanged(this);
    }

    @Override
    public void onUploadSucceed(UploadItem uploadItem) {
        progress = 100;
        // The uploaded file's address comes from the item's remark field and is what getUrl
        // returns afterwards.
        webUrl = uploadItem.remark;
        setDownloadStatus(3);
        uploadQueueManager.markCompleted(this);
        updateDB(false);
        uploadQueueManager.notifyUploadChanged(this);
    }

    @Override
    public void onUploadProgress(UploadItem item, long current, long total, int progress) {
        this.progress = progress;
        setDownloadStatus(2);
        synchronized (SYNC_OBJECT) {
            // Example: if the last notification was at t=1000 ms, callbacks at t=1300 and t=1700
            // are skipped and one at t=1701 notifies, because the gap must exceed 700. Progress
            // and status are still stored on every call.
            if (System.currentTimeMillis() - lastNotifyTime > NOTIFY_INTERVAL) {
                lastNotifyTime = System.currentTimeMillis();
                uploadQueueManager.notifyUploadChanged(this);
            }
        }
    }

    @Override
    public void onUploadTaskCreated(UploadItem item, String taskId) {
        setDownloadStatus(1);
        uploadQueueManager.notifyUploadChanged(this);
    }

    @Override
    public void onUploadPaused(UploadItem uploadItem) {
        setDownloadStatus(5);
        updateDB(false);
        uploadQueueManager.notifyUploadChanged(this);
    }

    public boolean uploadSliceMode() {
        return false;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.uploadStatus = downloadStatus;
    }

    public boolean isUploading() {
        return uploadStatus == 1 ||
                uploadStatus == 2;
    }

    public boolean isSuccess() {
        return uploadStatus == 3;
    }

    public boolean isCanceled() {
        return uploadStatus == 6;
    }

    public boolean isFailed() {
        return uploadStatus == 4;
    }

    public boolean isPaused() {
        return uploadStatus == 5;
    }

    public void updateDB(boolean isTaskFinish) {
        // 默认不做持久化, 由子类实现
    }
}
