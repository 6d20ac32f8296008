/*
 * Wraps a lower-level download.task.DownloadManager and forwards queue operations to it: add,
 * find, remove, mark completed and list. It also keeps its own list of TaskListener observers and
 * an optional extras map. Tasks report changes through notifyTaskChanged, which calls every
 * registered TaskListener. On construction the manager registers itself with the delegate. Being
 * abstract, it leaves enqueue, cancelByUrl and the URL status checks to subclasses.
 */
package app.download;

import android.text.TextUtils;

import download.task.DownloadManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseDownloadManager implements DownloadManager {

    public download.task.DownloadManager delegate;

    public Map<String, Object> extras;

    public ArrayList<TaskListener> listeners = new ArrayList<>();

    public BaseDownloadManager(download.task.DownloadManager delegate) {
        // A null delegate is replaced by a new DownloadManagerImpl, so every forwarding method
        // below has a non-null target unless the public field is reassigned.
        this.delegate = delegate != null ? delegate : new DownloadManagerImpl();
        // This runs inside the base constructor, before any subclass constructor body, and passes
        // this to the delegate through registerListener.
        this.registerListener(this);
    }

    @Override
    public void clear() {
        this.delegate.clear();

    }

    @Override
    public synchronized void removeListener(TaskListener taskListener) {
        this.listeners.remove(taskListener);
    }

    @Override
    public void remove(DownloadTask downloadTask) {
        this.delegate.remove(downloadTask);
    }

    @Override
    public void deleteTask(DownloadTask downloadTask) {
        this.delegate.remove(downloadTask);
    }

    @Override
    public List<DownloadTask> getAllDownloads() {
        return this.delegate.getAllDownloads();
    }

    @Override
    public List<DownloadTask> getCompletedDownloads() {
        return this.delegate.getCompletedDownloads();
    }

    @Override
    public List<DownloadTask> getQueuedDownloads() {
        return this.delegate.getQueuedDownloads();
    }

    @Override
    public void cancelAll() {
        // Each queued task is cancelled and then removed from the delegate, and afterwards the
        // returned list itself is cleared. A null list means nothing happens.
        List<DownloadTask> task = this.getQueuedDownloads();
        if (task != null) {
            for (DownloadTask downloadTask : task) {
                downloadTask.cancel();
                this.delegate.remove(downloadTask);
            }
            task.clear();
        }
    }

    @Override
    public DownloadTask findByUrl(String url) {
        return this.delegate.findByUrl(url);
    }

    @Override
    public void registerListener(DownloadManager listener) {
        this.delegate.registerListener(listener);
    }

    @Override
    public boolean addDownload(DownloadTask downloadTask) {
        return this.delegate.addDownload(downloadTask);
    }

    @Override
    public DownloadTask findCompletedByUrl(String url) {
        return this.delegate.findCompletedByUrl(url);
    }

    @Override
    public synchronized void notifyTaskChanged(DownloadTask downloadTask) {
        // addListener, removeListener and this loop all synchronize on the manager. A listener
        // added or removed from another thread therefore waits until the loop ends.
        for (TaskListener taskListener : this.listeners) {
            taskListener.onTaskChanged(this, downloadTask);
        }
    }

    @Override
    public boolean hasTask(DownloadTask downloadTask) {
        List<DownloadTask> all = this.delegate.getAllDownloads();
        return all != null && all.contains(downloadTask);
    }

    @Override
    public void markCompleted(DownloadTask downloadTask) {
        this.delegate.markCompleted(downloadTask);
    }

    @Override
    public synchronized void addListener(TaskListener taskListener) {
        if (!this.listeners.contains(taskListener)) {
            this.listeners.add(taskListener);
        }
    }

    public boolean hasExtra(String str) {
        // True only when extras exists, the key is non-empty and the key is present. For example,
        // a null extras map gives false whatever the key.
        return (this.extras == null || TextUtils.isEmpty(str) || !this.extras.containsKey(str)) ? false : true;
    }

    public void removeExtra(String str) {
        if (hasExtra(str)) {
            this.extras.remove(str);
        }
    }

    @Override
    public void release() {

    }

}
