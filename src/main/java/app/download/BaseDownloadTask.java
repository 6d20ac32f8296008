/*
 * Turns DownloadListener2 and pause callbacks into an integer status and a progress value, and
 * reports each change to its DownloadManager through notifyTaskChanged. start hands the task to
 * the manager through addDownload and enqueue and keeps the id that enqueue returns. cancel goes
 * back through the manager by URL. Progress notifications from all tasks share one throttle.
 */
package app.download;

import app.upload2.FileType;
import app.upload2.UploadItem;

public abstract class BaseDownloadTask implements DownloadTask, PausableListener {

    public String taskId;
    public int progress = 0;
    /**
     * This field is static, so the 700 ms window is shared by all tasks. If task A notifies at
     * t=1000, task B's progress at t=1500 updates B's fields but sends no notification, and the
     * next one passes only after t=1700.
     */
    public static long lastProgressTime = 0;
    public static final long PROGRESS_INTERVAL_MS = 700;
    public static final Object PROGRESS_LOCK = new Object();

    public DownloadManager manager;
    /**
     * 0 before start, 1 started, 2 receiving progress, 3 completed, 4 failed, 5 paused and 7
     * canceled, as set by the callbacks below.
     */
    public int status = 0;

    public BaseDownloadTask(DownloadManager downloadManager) {
        this.manager = downloadManager;
    }

    @Override
    public void onProgress(String taskId, long transferred, long total, int percent) {
        this.progress = percent;
        setStatus(2);
        // Progress notifications are throttled across all tasks
        synchronized (PROGRESS_LOCK) {
            if (System.currentTimeMillis() - lastProgressTime > PROGRESS_INTERVAL_MS) {
                lastProgressTime = System.currentTimeMillis();
                this.manager.notifyTaskChanged(this);
            }
        }
    }

    @Override
    public void onCanceled(String taskId) {
        setStatus(7);
        // The task is removed from the manager before listeners hear of the cancel. This is the
        // only path that passes true to onStateChanged.
        this.manager.remove(this);
        onStateChanged(true);
        this.manager.notifyTaskChanged(this);
    }

    @Override
    public void onPaused(String taskId) {
        setStatus(5);
        onStateChanged(false);
        this.manager.notifyTaskChanged(this);
    }

    @Override
    public void cancel() {
        this.manager.cancelByUrl(getUrl());
    }

    @Override
    public void onError(String taskId, UploadItem uploadItem, String error) {
        setStatus(4);
        onStateChanged(false);
        this.manager.notifyTaskChanged(this);
    }

    @Override
    public void onStarted(String taskId) {
        setStatus(1);
        this.manager.notifyTaskChanged(this);
    }

    @Override
    public void onCompleted(String taskId, UploadItem uploadItem) {
        this.progress = 100;
        setStatus(3);
        // Progress is forced to 100 because the last throttled progress report may have been
        // dropped. markCompleted runs before the notification.
        this.manager.markCompleted(this);
        onStateChanged(false);
        this.manager.notifyTaskChanged(this);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownloadStatus() {
        return this.status;
    }

    public FileType getFileType() {
        return FileType.UN_KNOW;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public boolean isCanceled() {
        return this.status == 7;
    }

    public boolean isDownloading() {
        return this.status == 1 || this.status == 2;
    }

    public boolean isFailed() {
        return this.status == 4;
    }

    public boolean isPaused() {
        return this.status == 5;
    }

    public boolean isSuccess() {
        return this.status == 3;
    }

    @Override
    public void start() {
        // addDownload always runs first. The method returns early only when addDownload gives
        // false and the status is not 0, 4 or 5; for example, a task in status 3 is then not
        // enqueued again.
        if (!this.manager.addDownload(this) && this.status != 0 && this.status != 5 && this.status != 4) {
            return;
        }
        this.taskId = this.manager.enqueue(getFileType(), getUrl(), getFilePath(), this);
        onStateChanged(false);
    }

    public void onStateChanged(boolean canceled) {
    }
}
