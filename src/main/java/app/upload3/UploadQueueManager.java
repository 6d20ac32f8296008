/*
 * Combines task storage, uploading, listener fan-out and batch status checks into one queue
 * contract, implemented by UploadQueue.
 */
package app.upload3;

import upload.UploadStore;

public interface UploadQueueManager extends UploadStore, UploadManager {

    void addListener(UploadQueueListener listener);

    void removeListener(UploadQueueListener listener);

    void notifyUploadChanged(UploadTask uploadTask);

    UploadManager getUploadManager();

    boolean hasActiveUploads();

    boolean hasAllFinishedWithFailure();

    boolean isAllFailed();

    boolean isAllSucceeded();
}
