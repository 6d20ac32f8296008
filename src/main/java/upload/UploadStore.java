/*
 * Storage contract for upload tasks looked up by file path, separating queued from completed ones;
 * enqueue reports whether the task was added.
 */
package upload;

import java.util.List;

import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

public interface UploadStore {
    void clear();
    void markCompleted(UploadTask uploadTask);

    void setListener(UploadQueueManager queueManager);
    List<UploadTask> getAllUploads();

    List<UploadTask> getCompletedUploads();

    List<UploadTask> getQueuedUploads();

    UploadTask getQueuedUpload(String filePath);

    void remove(UploadTask uploadTask);

    UploadTask getCompletedUpload(String filePath);

    boolean enqueue(UploadTask uploadTask);


}
