/*
 * Keeps download tasks in two synchronized, insertion-ordered maps keyed by task URL, one for
 * queued tasks and one for completed ones. addDownload queues a task unless its URL is empty or
 * already in either map. markCompleted takes the task out of the queue and moves it to the
 * completed map only when keepCompleted is set. The read methods return new list copies of the map
 * values.
 */
package download.task;

import android.text.TextUtils;

import app.download.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManagerImpl implements DownloadManager {
    public Map<String, DownloadTask> queuedMap;
    public Map<String, DownloadTask> completedMap;

    /**
     * When false, markCompleted drops finished tasks instead of keeping them, so the completed map
     * stays empty and addDownload can queue the same URL again.
     */
    public boolean keepCompleted = false;

    public DownloadManagerImpl() {
        this(false);
    }

    public DownloadManagerImpl(boolean keepCompleted) {
        this.keepCompleted = keepCompleted;
        // The synchronized wrappers lock each single map call, and LinkedHashMap keeps the
        // returned lists in the order tasks were added.
        queuedMap = Collections.synchronizedMap(new LinkedHashMap<>());
        completedMap = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    @Override
    public void clear() {
        if (queuedMap != null && queuedMap.size() > 0) {
            queuedMap.clear();
        }

        if (completedMap != null && completedMap.size() > 0) {
            completedMap.clear();
        }
    }

    @Override
    public void remove(DownloadTask task) {
        if (task != null && !TextUtils.isEmpty(task.getUrl())) {
            queuedMap.remove(task.getUrl());
            completedMap.remove(task.getUrl());
        }
    }

    @Override
    public List<DownloadTask> getAllDownloads() {
        List<DownloadTask> list = new ArrayList<>();
        // Queued tasks come first, followed by completed ones; changes to the returned list do not
        // reach the maps.
        list.addAll(queuedMap.values());
        if (keepCompleted) {
            list.addAll(completedMap.values());
        }
        return list;
    }

    @Override
    public List<DownloadTask> getCompletedDownloads() {
        List<DownloadTask> list = new ArrayList<>();
        list.addAll(completedMap.values());
        return list;
    }

    @Override
    public List<DownloadTask> getQueuedDownloads() {
        List<DownloadTask> list = new ArrayList<>();
        list.addAll(queuedMap.values());
        return list;
    }

    @Override
    public DownloadTask findByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Searches only the queue, so a completed task is found only through findCompletedByUrl.
        return queuedMap.get(url);
    }

    @Override
    public void registerListener(app.download.DownloadManager listener) {

    }

    @Override
    public boolean addDownload(DownloadTask task) {

        if (task == null || TextUtils.isEmpty(task.getUrl()) ) {
            return false;
        }

        // A URL already in either map is rejected: a second addDownload with the same URL returns
        // false and the first task stays.
        if (completedMap.containsKey(task.getUrl()) ) {
            return false;
        }

        if (queuedMap.containsKey(task.getUrl()) ) {
            return false;
        }

        queuedMap.put(task.getUrl(), task);
        return true;
    }

    @Override
    public DownloadTask findCompletedByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return completedMap.get(url);
    }

    @Override
    public void markCompleted(DownloadTask task) {

        if (task == null || TextUtils.isEmpty(task.getUrl()) ) {
            return;
        }

        queuedMap.remove(task.getUrl());

        if (keepCompleted) {
            completedMap.put(task.getUrl(), task);
        }
    }
}
