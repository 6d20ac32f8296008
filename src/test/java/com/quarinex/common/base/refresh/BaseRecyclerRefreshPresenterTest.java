/*
 * Tests how the refresh presenter pages a list. TwoPages answers each request by the presenter's
 * current page number and records the page it saw. Rows is a minimal adapter that holds the data.
 * Dynamic proxies stand in for the refresh layout and the view: the layout records each
 * setNoMoreData flag, and the view returns the adapter, the layout and the application context.
 * The test runs onCreate, two load-mores and a refresh in order, checking the list, the page
 * counter and the no-more flag after each step.
 */
package com.quarinex.common.base.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.callback3.ModelCallback;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerRefreshPresenterTest {

    /** Serves pages 1 and 2 of a list; every later page is empty. */
    static class TwoPages extends BaseRecyclerRefreshPresenter<BaseRecyclerRefreshContact.View, String> {
        /**
         * The page number seen by each request, in call order.
         */
        final List<Integer> asked = new ArrayList<>();

        private void serve(ModelCallback<String> callback) {
            // Each callback is called synchronously, so the adapter has changed by the time the
            // presenter call returns.
            asked.add(getCurrentPage());
            if (getCurrentPage() == 1) {
                callback.onSuccess(Arrays.asList("a", "b"));
            } else if (getCurrentPage() == 2) {
                callback.onSuccess(Arrays.asList("c"));
            } else {
                callback.onSuccess(Collections.<String>emptyList());
            }
        }

        @Override
        public void onRefresh(ModelCallback<String> callback) {
            serve(callback);
        }

        @Override
        public void onLoadMore(ModelCallback<String> callback) {
            serve(callback);
        }
    }

    static class Rows extends AbsAdapter<String> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Returns false for boolean and 0 for int so unboxing never meets null. For any other type it
     * returns the proxy itself when the proxy is an instance of that type, and null otherwise.
     */
    private static Object defaultOf(Class<?> type, Object self) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        return type.isInstance(self) ? self : null;
    }

    @Test
    public void refreshReplacesFromPageOneAndLoadMoreAppendsUntilAnEmptyPage() {
        final Rows rows = new Rows();
        final List<Boolean> noMoreData = new ArrayList<>();
        final RefreshLayout refreshLayout = (RefreshLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RefreshLayout.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setNoMoreData")) {
                        noMoreData.add((Boolean) args[0]);
                    }
                    // Methods whose return type the proxy satisfies get the proxy back, so chained
                    // calls on the refresh layout keep working.
                    return defaultOf(method.getReturnType(), proxy);
                });
        BaseRecyclerRefreshContact.View view = (BaseRecyclerRefreshContact.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseRecyclerRefreshContact.View.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRecyclerAdapter":
                            return rows;
                        case "getRefreshLayout":
                            return refreshLayout;
                        case "provideContext":
                            return RuntimeEnvironment.getApplication();
                        default:
                            return defaultOf(method.getReturnType(), proxy);
                    }
                });
        TwoPages presenter = new TwoPages();
        presenter.attachView(view);

        // onCreate loads page 1, giving ["a", "b"].
        presenter.onCreate();
        assertEquals(Arrays.asList("a", "b"), rows.getDataList());

        // Load-more asks for page 2 and appends "c".
        presenter.onLoadMore();
        assertEquals(Arrays.asList("a", "b", "c"), rows.getDataList());

        // The third request asks for page 3, which is empty. The list stays the same, the counter
        // stays at 2, and setNoMoreData(true) is the last flag.
        presenter.onLoadMore();
        assertEquals(Arrays.asList("a", "b", "c"), rows.getDataList());
        assertEquals("an empty page is not counted", 2, presenter.getCurrentPage());
        assertTrue("an empty page ends loading more", noMoreData.get(noMoreData.size() - 1));

        // Refresh asks for page 1 again and replaces the list, so the pages asked become [1, 2, 3,
        // 1] and the no-more flag is cleared to false.
        presenter.onRefresh();
        assertEquals(Arrays.asList("a", "b"), rows.getDataList());
        assertEquals(Arrays.asList(1, 2, 3, 1), presenter.asked);
        assertEquals(Boolean.FALSE, noMoreData.get(noMoreData.size() - 1));
    }
}
