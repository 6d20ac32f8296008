/*
 * Keeps upload tasks in memory, keyed by file path, in two insertion-ordered synchronized maps:
 * one for queued tasks and one for completed ones. enqueue adds a task only when its path is in
 * neither map. markCompleted removes the task from the queue and keeps it as completed only when
 * keepCompleted is set. Tasks with a null or empty path are ignored by every mutating method.
 */
package upload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

public class MemoryUploadStore implements UploadStore {
    public Map<String, UploadTask> queuedUploads;
    public Map<String, UploadTask> completedUploads;
    public boolean keepCompleted;

    public MemoryUploadStore() {
        this(false);
    }

    /**
     * With keepCompleted false, which is what the no-argument constructor gives, finished tasks
     * are simply dropped. getCompletedUploads then stays empty, and the same path can be enqueued
     * again.
     */
    public MemoryUploadStore(boolean keepCompleted) {
        this.keepCompleted = false;
        this.keepCompleted = keepCompleted;
        this.queuedUploads = Collections.synchronizedMap(new LinkedHashMap());
        this.completedUploads = Collections.synchronizedMap(new LinkedHashMap());
    }
    @Override
    public void setListener(UploadQueueManager queueManager) {

    }
    @Override
    public void clear() {
        if (this.queuedUploads != null && this.queuedUploads.size() > 0) {
            this.queuedUploads.clear();
        }

        if (this.completedUploads != null && this.completedUploads.size() > 0) {
            this.completedUploads.clear();
        }

    }
    @Override
    public void markCompleted(UploadTask uploadTask) {
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.getFilePath())) {
            this.queuedUploads.remove(uploadTask.getFilePath());
            if (this.keepCompleted) {
                this.completedUploads.put(uploadTask.getFilePath(), uploadTask);
            }
        }

    }
    @Override
    public List<UploadTask> getAllUploads() {
        List<UploadTask> allUploads = new ArrayList();
        allUploads.addAll(this.queuedUploads.values());
        if (this.keepCompleted) {
            allUploads.addAll(this.completedUploads.values());
        }

        return allUploads;
    }
    @Override
    public List<UploadTask> getCompletedUploads() {
        List<UploadTask> allUploads = new ArrayList();
        allUploads.addAll(this.completedUploads.values());
        return allUploads;
    }
    @Override
    public List<UploadTask> getQueuedUploads() {
        List<UploadTask> allUploads = new ArrayList();
        allUploads.addAll(this.queuedUploads.values());
        return allUploads;
    }
    @Override
    public UploadTask getQueuedUpload(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : (UploadTask)this.queuedUploads.get(filePath);
    }

    @Override
    public void remove(UploadTask uploadTask) {
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.getFilePath())) {
            this.queuedUploads.remove(uploadTask.getFilePath());
            this.completedUploads.remove(uploadTask.getFilePath());
        }

    }
    @Override
    public UploadTask getCompletedUpload(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : (UploadTask)this.completedUploads.get(filePath);
    }

    @Override
    public boolean enqueue(UploadTask uploadTask) {
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.getFilePath())) {
            if (this.completedUploads.containsKey(uploadTask.getFilePath())) {
                return false;
            } else if (this.queuedUploads.containsKey(uploadTask.getFilePath())) {
                return false;
            } else {
                this.queuedUploads.put(uploadTask.getFilePath(), uploadTask);
                return true;
            }
        } else {
            return false;
        }
    }
}
