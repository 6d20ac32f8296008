/*
 * Joins an UploadManager, which performs transfers, with an UploadStore that records queued and
 * completed tasks, and fans task changes out to registered UploadQueueListeners. Tasks call
 * enqueue, markCompleted, remove and notifyUploadChanged as their callbacks fire. The aggregate
 * queries read the store's full task list to judge the batch, and storage defaults to an in-memory
 * store when none is given.
 */
package app.upload3;

import android.text.TextUtils;

import app.upload2.FileType;
import upload.MemoryUploadStore;
import upload.UploadStore;

import java.util.ArrayList;
import java.util.List;

public class UploadQueue implements UploadQueueManager {

    public ArrayList<UploadQueueListener> listeners;
    public UploadManager uploadManager;
    public UploadStore repository;

    public UploadQueue(UploadManager uploadManager) {
        this(null, uploadManager);
    }

    public UploadQueue(UploadStore uploadStore, UploadManager uploadManager) {
        this.uploadManager = uploadManager;
        listeners = new ArrayList<>();
        // A null store falls back to MemoryUploadStore, so repository is non-null after
        // construction.
        repository = (uploadStore == null ? new MemoryUploadStore() : uploadStore);
        // The queue registers itself as the store's listener; this must come after repository is
        // assigned.
        setListener(this);
    }

    @Override
    public synchronized void addListener(UploadQueueListener listener) {
        // Duplicates are skipped by equals, so each listener is notified at most once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(UploadQueueListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void notifyUploadChanged(UploadTask changedUpload) {
        for (UploadQueueListener listener : listeners)
            listener.onQueueChanged(this, changedUpload);
    }

    @Override
    public boolean isFileUploaded(String filePath) {
        return uploadManager.isFileUploaded(filePath);
    }

    @Override
    public boolean isFileUploading(String filePath) {
        return uploadManager.isFileUploading(filePath);
    }

    @Override
    public List<UploadTask> getAllUploads() {
        return repository.getAllUploads();
    }

    @Override
    public List<UploadTask> getCompletedUploads() {
        return repository.getCompletedUploads();
    }

    @Override
    public List<UploadTask> getQueuedUploads() {
        return repository.getQueuedUploads();
    }

    @Override
    public UploadManager getUploadManager() {
        return uploadManager;
    }

    @Override
    public boolean hasActiveUploads() {
        List<UploadTask> uploadTasks = getAllUploads();
        for (UploadTask task : uploadTasks) {
            // Status 0 counts as active, so a task that is created but not yet started keeps this
            // true; an empty list gives false.
            if (task.getUploadStatus() == 1 ||
                    task.getUploadStatus() == 2 ||
                    task.getUploadStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasAllFinishedWithFailure() {
        int completeCount = 0;
        int failCount = 0;
        List<UploadTask> uploadTasks = getAllUploads();
        for (UploadTask task : uploadTasks) {
            if (task.getUploadStatus() == 4 || task.getUploadStatus() == 3) {
                completeCount++;
            }

            if (task.getUploadStatus() == 4) {
                failCount++;
            }
        }
        // Example: statuses 3, 4, 4 give completeCount 3 of 3 and failCount 2, so true. Statuses
        // 3, 3 give false because nothing failed, and 4, 1 give false because one task is still
        // uploading. An empty list yields false.
        return completeCount == uploadTasks.size() && failCount > 0;
    }

    @Override
    public UploadTask getQueuedUpload(String filePath) {
        return repository.getQueuedUpload(filePath);
    }

    @Override
    public String uploadFile(FileType fileType, String filePath, String prefix, UploadListener uploadListener) {
        // Returns null instead of a task id when no manager is set.
        if (uploadManager != null) {
            return uploadManager.uploadFile(fileType, filePath, prefix, uploadListener);
        } else {
            return null;
        }
    }

    @Override
    public String uploadSliceFile(FileType fileType, String filePath, String prefix, UploadListener uploadListener) {
        if (uploadManager != null) {
            return uploadManager.uploadSliceFile(fileType, filePath, prefix, uploadListener);
        } else {
            return null;
        }
    }

    @Override
    public boolean cancelUpload(FileType fileType, String filePath) {
        return uploadManager.cancelUpload(fileType, filePath);
    }

    @Override
    public String uploadFileSimple(FileType fileType, String filePath, UploadListener uploadListener) {
        if (uploadManager != null) {
            return uploadManager.uploadFileSimple(fileType, filePath, uploadListener);
        } else {
            return null;
        }
    }

    @Override
    public void cancelAll() {
        // Each queued task is cancelled through its own cancel and removed from the store, and
        // then the returned list itself is cleared.
        List<UploadTask> queuedUploads = getQueuedUploads();
        if (queuedUploads != null) {
            for (UploadTask task : queuedUploads) {
                task.cancel();
                remove(task);
            }
            queuedUploads.clear();
        }
    }

    @Override
    public void release() {
        if (uploadManager != null) {
            uploadManager.release();
        }

        clear();
    }

    @Override
    public boolean isAllFailed() {
        List<UploadTask> uploadTasks = getAllUploads();
        for (UploadTask task : uploadTasks) {
            // A task counts as failed only with status 4 and an empty URL; an empty list returns
            // true.
            if (!TextUtils.isEmpty(task.getUrl()) ||
                    task.getUploadStatus() != 4) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isAllSucceeded() {
        boolean isAllSuccess = true;
        List<UploadTask> uploadTasks = getAllUploads();
        for (UploadTask task : uploadTasks) {
            // There is no early exit, so the whole list is scanned; an empty list returns true.
            if (task.getUploadStatus() != 3) {
                isAllSuccess = false;
            }
        }
        return isAllSuccess;
    }

    @Override
    public boolean enqueue(UploadTask task) {
        // The store's answer decides whether BaseUploadTask.start uploads unconditionally or only
        // from states 0, 4 or 5.
        return repository.enqueue(task);
    }

    @Override
    public void markCompleted(UploadTask task) {
        repository.markCompleted(task);
    }

    @Override
    public void remove(UploadTask task) {
        repository.remove(task);
    }

    @Override
    public UploadTask getCompletedUpload(String targetUrl) {
        return repository.getCompletedUpload(targetUrl);
    }

    @Override
    public void clear() {
        repository.clear();
    }

    @Override
    public void setListener(UploadQueueManager uploadQueueManager) {
        repository.setListener(uploadQueueManager);
    }
}
