/*
 * Callback receiving the queue and the task whose state changed.
 */
package app.upload3;

public interface UploadQueueListener {
    void onQueueChanged(UploadQueueManager uploadQueue, UploadTask task);
}
