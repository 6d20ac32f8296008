/*
 * Pauses a Glide RequestManager while a RecyclerView scrolls and resumes it when scrolling stops.
 * The manager is held only weakly. The two flags choose whether dragging, flinging or both pause
 * requests, and a return to idle always resumes. Every callback is then passed on to an optional
 * delegate listener. The factory methods build a pause-on-fling listener or a
 * pause-on-drag-and-fling listener from Glide.with(context).
 */
package com.quarinex.common.utils.imageload;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class LSPauseGlideOnRecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Held weakly so this listener does not keep the RequestManager alive; each use checks for
     * null in case it has been cleared.
     */
    public WeakReference<RequestManager> requestController;

    public final boolean pauseOnDrag;
    public final boolean pauseOnFling;
    public final RecyclerView.OnScrollListener delegateListener;

    public LSPauseGlideOnRecyclerScrollListener(RequestManager requestManager, boolean pauseOnDrag, boolean pauseOnFling) {
        this(requestManager, pauseOnDrag, pauseOnFling, null);
    }

    public static LSPauseGlideOnRecyclerScrollListener createPauseOnFling(Context context) {
        return new LSPauseGlideOnRecyclerScrollListener(Glide.with(context), false, true);
    }

    public static LSPauseGlideOnRecyclerScrollListener createPauseOnDragAndFling(Context context) {
        return new LSPauseGlideOnRecyclerScrollListener(Glide.with(context), true, true);
    }

    public LSPauseGlideOnRecyclerScrollListener(RequestManager requestManager, boolean pauseOnDrag, boolean pauseOnFling,
                                                RecyclerView.OnScrollListener customOnScrollListener) {
        this.requestController = new WeakReference<>(requestManager);
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnFling = pauseOnFling;
        this.delegateListener = customOnScrollListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // For example, with pauseOnDrag false and pauseOnFling true, a drag leaves requests
        // running, the fling that follows pauses them and idle resumes them.
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (requestController.get() != null) {
                    requestController.get().resumeRequests();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnDrag && requestController.get() != null) {
                    requestController.get().pauseRequests();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnFling && requestController.get() != null) {
                    requestController.get().pauseRequests();
                }
                break;
        }
        // The delegate is called after the pause or resume, for every scroll state, including
        // states that match no case.
        if (delegateListener != null) {
            delegateListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegateListener != null) {
            delegateListener.onScrolled(recyclerView, dx, dy);
        }
    }

}
