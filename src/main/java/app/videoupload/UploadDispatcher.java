/*
 * Holds the state the upload manager shares: where callbacks run and which local paths have
 * finished uploads. runOnCallbackThread runs a task inline when no Handler is set, and otherwise
 * posts it to that Handler. MainThreadCallback wraps a caller's listener so each event goes
 * through runOnCallbackThread. On the way it records a success in taskMap under the item's local
 * path, drops the entry on cancel, and sends failures and cancels to MediaUtils.reportError.
 * taskMap is a plain HashMap written from whichever thread reports the event.
 */
package app.videoupload;

import android.os.Handler;
import android.text.TextUtils;

import app.upload2.UploadItem;
import app.upload3.PausableUploadListener;
import app.upload3.UploadListener;

import java.util.HashMap;
import java.util.Map;

import media.MediaUtils;

/**
 * 将上传回调转发到回调线程（设置了 Handler 时经 Handler 投递）
 */

abstract public class UploadDispatcher implements app.upload3.UploadManager{
    /**
     * Set from the builder; UploadManager creates mainHandler only when this is true.
     */
    public boolean callOnMainThread;
    /**
     * Retry count given to the picture request queue; UploadManager replaces values of 0 or less
     * with 3.
     */
    public int retryCount;
    public Handler mainHandler;
    //记录上传信息，用以暂停、取消等
    public Map<String, Object> taskMap=new HashMap<>();

    /**
     * With no Handler the runnable runs synchronously on the reporting thread, so callbacks may
     * arrive off the main thread.
     */
    public void runOnCallbackThread(Runnable uiThreadRunnable) {
        if (mainHandler == null) {
            uiThreadRunnable.run();
        } else {
            mainHandler.post(uiThreadRunnable);
        }
    }

    /**
     * False for a null map or an empty key; keys are local file paths and the manager only uses
     * values that are Strings, as task ids, and Boolean.TRUE, for a finished upload.
     */
    public boolean hasTask(String key) {
        return taskMap!=null&&!TextUtils.isEmpty(key)&&taskMap.containsKey(key);
    }

    /**
     * A null or empty key, or one not present, is ignored.
     */
    public void removeTask(String key){
        if (hasTask(key)) {
            taskMap.remove(key);
        }
    }

    /**
     * 上传的回调，统一分发到回调线程
     */
    public class MainThreadCallback implements PausableUploadListener {
        public UploadListener delegate;
        public MainThreadCallback(UploadListener callback){
            this.delegate=callback;
        }

        @Override
        public void onUploadProgress(final UploadItem item, final long uploadedSize, final long totalSize, final int percent) {
            if (delegate != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onUploadProgress(item, uploadedSize, totalSize, percent);
                    }
                });
            }
        }

        @Override
        public void onUploadSucceed(final UploadItem item) {
            if (item!=null) {
                // The path is marked uploaded on the reporting thread, before the delegate call
                // is posted.
                taskMap.put(item.localPath, Boolean.TRUE);
            }
            if (delegate != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onUploadSucceed(item);
                    }
                });
            }
        }

        @Override
        public void onUploadFailed(final int code, final String msg) {
            if (delegate != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onUploadFailed(code, msg);
                    }
                });
            }
            // Reported after the delegate call is dispatched, and even when there is no delegate.
            MediaUtils.reportError(code, msg);
        }

        @Override
        public void onUploadCanceled(final UploadItem item) {
            if (item!=null) {
                // Cancelling forgets the path, so isFileUploaded and isFileUploading both return
                // false for it afterwards.
                removeTask(item.localPath);
            }
            if (delegate != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onUploadCanceled(item);
                    }
                });
            }
            MediaUtils.reportError(0, "上传取消");
        }

        @Override
        public void onUploadTaskCreated(final UploadItem item, final String taskId) {
            if (delegate != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onUploadTaskCreated(item, taskId);
                    }
                });
            }
        }

        @Override
        public void onUploadPaused(final UploadItem item) {
            if (delegate != null ) {
                // Pause events reach only delegates that also implement PausableUploadListener;
                // others never hear of them.
                if (delegate instanceof PausableUploadListener) {
                    runOnCallbackThread(new Runnable() {
                        @Override
                        public void run() {
                            PausableUploadListener pausableUploadListener = (PausableUploadListener) delegate;
                            pausableUploadListener.onUploadPaused(item);
                        }
                    });
                }
            }
        }
    }

}
