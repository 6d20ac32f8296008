package app.image;

import android.content.Context;
import android.widget.AbsListView;

import java.lang.ref.WeakReference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Every scroll callback goes on to the optional delegate after the controller is handled, so the
 * delegate runs after resumeRequests or pauseRequests.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    public final AbsListView.OnScrollListener scrollListener;

    /**
     * Held weakly so this listener does not keep the controller alive. Once the controller is
     * collected, state changes only reach the delegate.
     */
    public WeakReference<RequestManager> controllerRef;
    public final boolean pauseOnTouch;
    public final boolean pauseOnFling;

    /**
     * @param imageLoader Pauses or renews ImageLoader tasks while scrolling
     * @param pauseOnFling Whether ImageLoader will be paused while quick scrolling.
     * @param customListener Your custom {@link AbsListView.OnScrollListener} for ListView or GridView
     */
    public PauseOnScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.controllerRef = new WeakReference<>(imageLoader);
        this.pauseOnTouch = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        scrollListener = customListener;
    }

    public PauseOnScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this(imageLoader, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * 快速滑动下暂停加载
     */
    public static PauseOnScrollListener createPauseOnFling(Context context) {
        // Fling only: touch scrolling leaves the controller alone.
        return new PauseOnScrollListener(Glide.with(context), false, true);
    }

    /**
     * 滑动下暂停加载
     */
    public static PauseOnScrollListener createPauseOnScroll(Context context) {
        // Touch and fling both call pauseRequests, and idle calls resumeRequests.
        return new PauseOnScrollListener(Glide.with(context), true, true);
    }
    /**
     * 滑动下暂停加载
     */
    public static PauseOnScrollListener createPauseOnScrollWithListener(Context context, AbsListView.OnScrollListener scrollListener) {
        return new PauseOnScrollListener(Glide.with(context), true, true, scrollListener);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Idle calls resumeRequests whatever the flags are, even when neither pause flag is set.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (controllerRef.get() != null) {
                    controllerRef.get().resumeRequests();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnTouch && controllerRef.get() != null) {
                    controllerRef.get().pauseRequests();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling && controllerRef.get() != null) {
                    controllerRef.get().pauseRequests();
                }
                break;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
