/*
 * Adds a thread hand-off to the base manager. postOnMainThread runs work through an optional
 * Handler, and the inner MainThreadListener wraps a DownloadListener2 so that each callback is
 * re-posted through that path. With a handler set, callbacks run on that handler's looper in the
 * order they were posted. Without one, they run inline on the calling thread.
 */
package app.download;

import android.os.Handler;

import app.upload2.UploadItem;

public abstract class HandlerDownloadManager extends BaseDownloadManager {

    /**
     * This field is null until assigned and is checked on every post, so setting it later changes
     * where the following callbacks run.
     */
    public Handler handler;
    public boolean handlerEnabled;

    public HandlerDownloadManager(download.task.DownloadManager delegate) {
        super(delegate);
    }

    // Posts to the handler when one is set, otherwise runs immediately
    public void postOnMainThread(Runnable runnable) {
        if (this.handler != null) {
            // Handler.post queues the runnable and returns at once, so the download thread does
            // not wait for the listener.
            this.handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    // Forwards every callback to the wrapped listener through postOnMainThread
    public class MainThreadListener implements PausableListener {
        /**
         * When this is null, each callback does nothing, because the check happens before anything
         * is posted.
         */
        public DownloadListener2 listener;

        public MainThreadListener(DownloadListener2 downloadListener2) {
            this.listener = downloadListener2;
        }

        public void onProgress(final String taskId, final long transferred, final long total, final int percent) {
            if (this.listener != null) {
                // The parameters are final so that the anonymous Runnable can capture them; the
                // values delivered are those at callback time.
                HandlerDownloadManager.this.postOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // The listener field is read when the runnable runs, not when it is
                        // posted.
                        MainThreadListener.this.listener.onProgress(taskId, transferred, total, percent);
                    }
                });
            }
        }

        public void onCanceled(final String taskId) {
            if (this.listener != null) {
                HandlerDownloadManager.this.postOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        MainThreadListener.this.listener.onCanceled(taskId);
                    }
                });
            }
        }

        public void onPaused(final String taskId) {
            // A pause is forwarded only when the wrapped listener also implements
            // PausableListener. For a plain DownloadListener2, the pause is dropped.
            if (this.listener != null && (this.listener instanceof PausableListener)) {
                HandlerDownloadManager.this.postOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        ((PausableListener) MainThreadListener.this.listener).onPaused(taskId);
                    }
                });
            }
        }

        public void onError(final String taskId, final UploadItem uploadItem, final String error) {
            if (this.listener != null) {
                HandlerDownloadManager.this.postOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        MainThreadListener.this.listener.onError(taskId, uploadItem, error);
                    }
                });
            }
        }

        public void onStarted(final String taskId) {
            if (this.listener != null) {
                HandlerDownloadManager.this.postOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        MainThreadListener.this.listener.onStarted(taskId);
                    }
                });
            }
        }

        public void onCompleted(final String taskId, final UploadItem uploadItem) {
            if (this.listener != null) {
                HandlerDownloadManager.this.postOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        MainThreadListener.this.listener.onCompleted(taskId, uploadItem);
                    }
                });
            }
        }
    }
}
