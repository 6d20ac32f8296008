/*
 * Pauses and resumes Glide image requests as a RecyclerView's scroll state changes, then passes
 * every scroll event on to an optional delegate listener. Two flags fixed at construction decide
 * whether dragging, settling or both pause requests. The RequestManager is held only through a
 * weak reference, so each Glide call first checks that it is still reachable and skips the call
 * otherwise.
 */
package com.daldenia.component.util.image;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class BBSPauseGlideOnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Weak so that this listener does not keep the request manager alive; get() can return null
     * once it has been collected.
     */
    public WeakReference<RequestManager> requestManager;
    public final boolean pauseOnDrag;
    public final boolean pauseOnSettle;
    /**
     * May be null; when set, it receives every onScrollStateChanged and onScrolled call after this
     * class has done its own handling.
     */
    public final RecyclerView.OnScrollListener delegateListener;
    
    public BBSPauseGlideOnRecyclerScrollListener(RequestManager requestManager, boolean pauseOnDrag, boolean pauseOnSettle) {
        // Same as the four-argument constructor with no delegate.
        this(requestManager, pauseOnDrag, pauseOnSettle, null);
    }

    /**
     * Calls pauseRequests() only while settling. Dragging leaves loading as it is.
     */
    public static BBSPauseGlideOnRecyclerScrollListener createSettlePauser(Context context) {
        return new BBSPauseGlideOnRecyclerScrollListener(Glide.with(context), false, true);
    }

    /**
     * Pauses on both drag and settle, so images load only once scrolling comes to rest.
     */
    public static BBSPauseGlideOnRecyclerScrollListener createDragSettlePauser(Context context) {
        return new BBSPauseGlideOnRecyclerScrollListener(Glide.with(context), true, true);
    }

    public BBSPauseGlideOnRecyclerScrollListener(RequestManager requestManager, boolean pauseOnDrag, boolean pauseOnSettle, RecyclerView.OnScrollListener delegateListener) {
        this.requestManager = new WeakReference<>(requestManager);
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnSettle = pauseOnSettle;
        this.delegateListener = delegateListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 = idle (resume), 1 = dragging, 2 = settling (pause if configured)
        switch(newState) {
            // State 0 calls resumeRequests() whatever the two flags say, so it also undoes a
            // pauseRequests() call made elsewhere. Other state values only reach the delegate.
            case 0:
                if(this.requestManager.get() != null) {
                    this.requestManager.get().resumeRequests();
                }
                break;
            case 1:
                if(this.pauseOnDrag && this.requestManager.get() != null) {
                    this.requestManager.get().pauseRequests();
                }
                break;
            case 2:
                if(this.pauseOnSettle && this.requestManager.get() != null) {
                    this.requestManager.get().pauseRequests();
                }
        }

        // Runs for every state, including ones the switch ignores, and only after the pause or
        // resume call.
        if(this.delegateListener != null) {
            this.delegateListener.onScrollStateChanged(recyclerView, newState);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(this.delegateListener != null) {
            this.delegateListener.onScrolled(recyclerView, dx, dy);
        }

    }
}
