/*
 * Loads a value per view off the main thread and delivers it through Callback2, keeping results in
 * a cache of weak references that the garbage collector may clear. viewKeyMap and taskMap are
 * keyed by view.hashCode(), tying each view to the key it last requested and to its running task.
 * load cancels that view's previous task, and the completion step skips delivery when the view has
 * since been bound to another key. clearAll cancels every task and shuts down an executor that
 * load was given.
 */
package app.common2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 运用弱引用实现的异步加载
 *
 */
public class AsyncImageLoader<T> {
    /**
     * Values are weak, so an entry whose result was collected, or whose load produced null, reads
     * as a miss and triggers a new load.
     */
    public final Map<String, Reference<T>> cacheMap = Collections.synchronizedMap(new HashMap<String, Reference<T>>());
    public final Map<Integer, String> viewKeyMap = Collections.synchronizedMap(new HashMap<Integer, String>());
    public final Map<Integer, AsyncTask> taskMap = Collections.synchronizedMap(new HashMap<Integer, AsyncTask>());
    public Executor executor = null;

    public interface Callback2<T> {

        void onLoadStart(String key, View view);

        void onLoadComplete(String key, View view, T data);

        T loadData(String key, View view);

    }

    public String getViewKey(View view) {
        return viewKeyMap.get(view.hashCode());
    }

    public AsyncTask load(final View view, final String key, final Callback2<T> callback2) {
        return load(view, key, callback2, null);
    }

    public void removeViewKey(View view) {
        viewKeyMap.remove(view.hashCode());
    }

    public void clearAll() {
        cacheMap.clear();
        viewKeyMap.clear();
        Collection<AsyncTask> taskCollection = taskMap.values();
        if (taskCollection != null && taskCollection.size() > 0) {
            for (AsyncTask task : taskCollection) {
                if (task != null && !task.isCancelled()) {
                    task.cancel(true);
                }
            }
        }
        taskMap.clear();
        if (executor != null) {
            if (executor instanceof ExecutorService) {
                ((ExecutorService) executor).shutdown();
            }
            executor = null;
        }
    }

    public AsyncTask load(final View view, final String key, final Callback2<T> callback2,
            Executor executor2) {

        // An empty key still runs onLoadStart and onLoadComplete with null, so the view can show
        // its empty state, and it clears the view's binding.
        if (TextUtils.isEmpty(key)) {
            removeViewKey(view);
            callback2.onLoadStart(key, view);
            callback2.onLoadComplete(key, view, null);
            return null;
        }

        // Cancelling the earlier task for this view stops its result from being delivered after
        // the newer request.
        AsyncTask asyncTaskLoadImage = taskMap.get(view.hashCode());
        if (asyncTaskLoadImage != null && !asyncTaskLoadImage.isCancelled()) {
            asyncTaskLoadImage.cancel(true);
        }

        final Reference<View> viewRef = new WeakReference<>(view);

        bindViewKey(viewRef.get(), key);

        callback2.onLoadStart(key, view);

        Reference<T> ref = cacheMap.get(key);
        // On a cache hit the load completes at once on the calling thread and returns null, so no
        // task is stored.
        if (ref != null && ref.get() != null) {
            callback2.onLoadComplete(key, view, ref.get());
            return null;
        }

        // 只保存外部传入的线程池，clearAll 时才会关闭它
        if (executor2 != null) {
            executor = executor2;
        } else {
            executor2 = AsyncTask.THREAD_POOL_EXECUTOR;
        }

        asyncTaskLoadImage = new AsyncTask<Void, Void, T>() {

            @Override
            public T doInBackground(Void... params) {
                if (this.isCancelled()) {
                    return null;
                }
                return callback2.loadData(key, viewRef.get());
            }

            @Override
            public void onCancelled(T t) {
                super.onCancelled(t);
                View view = viewRef.get();
                if (view != null) {
                    removeViewKey(view);
                }
            }

            @Override
            public void onPostExecute(T t) {
                super.onPostExecute(t);

                cacheMap.put(key, new WeakReference<>(t));

                // The result is delivered only if the view is still reachable and its binding is
                // this key or has already been removed; a binding to a different key means a newer
                // request owns the view.
                if (viewRef.get() != null && !isViewKeyChanged(viewRef.get(), key)) {
                    removeViewKey(viewRef.get());
                    if (this.isCancelled() == false) {
                        callback2.onLoadComplete(key, viewRef.get(), t);
                    }
                }
            }
        }.executeOnExecutor(executor2);

        // The task stays in taskMap after it finishes, until this view loads again or clearAll
        // runs.
        taskMap.put(view.hashCode(), asyncTaskLoadImage);

        return asyncTaskLoadImage;
    }

    public void bindViewKey(View view, String key) {
        viewKeyMap.put(view.hashCode(), key);
    }

    private boolean isViewKeyChanged(View view, String key) {

        String cacheKey = getViewKey(view);

        if (cacheKey != null && !key.equals(cacheKey)) {
            return true;
        } else {
            return false;
        }
    }

}
