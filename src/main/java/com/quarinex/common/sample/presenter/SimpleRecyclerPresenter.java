/*
 * Simulates paged list loading for a refresh sample by answering the base refresh presenter's
 * callbacks after a delay. Refresh fails on its first call and succeeds on every later one. Load
 * more returns a full page twice and then an empty page. Both answers come from a Handler created
 * on the calling thread, so they are delivered on that thread's Looper.
 */
package com.quarinex.common.sample.presenter;

import android.os.Handler;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SimpleRecyclerPresenter extends BaseRecyclerRefreshPresenter<SimpleRecyclerContract.View, String> {

    /**
     * Flipped to true by the first refresh, so only that first attempt reports an error.
     */
    public boolean refreshFailed = false;
    /**
     * Counts load more calls; incrementAndGet gives 1 and 2 for the first two calls (full pages)
     * and 3 or more afterward (empty list).
     */
    public AtomicInteger loadMoreCount = new AtomicInteger(0);

    @Override
    public void onRefresh(ModelCallback<String> modelCallback) {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none;
        // the callback runs five seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshFailed) {
                    refreshFailed = true;
                    modelCallback.onError("测试错误！");
                } else {
                    modelCallback.onSuccess(createItems());
                }
            }
        }, 5 * 1000);
    }

    @Override
    public void onLoadMore(ModelCallback<String> modelCallback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = loadMoreCount.incrementAndGet();
                // Example: the third load more call makes count 3, so an empty list is returned.
                if (count < 3) {
                    modelCallback.onSuccess(createItems());
                } else {
                    modelCallback.onSuccess(new ArrayList());
                }
            }
        }, 5 * 1000);
    }

    /**
     * Builds one page of 30 strings, "TextView  0" through "TextView  29".
     */
    private List<String> createItems() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add("TextView  " + i);

        }
        return items;
    }
}
