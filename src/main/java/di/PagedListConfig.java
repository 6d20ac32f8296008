/*
 * Supplies the views, adapter and paging switches that a refreshable, paged list is built from.
 */
package di;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.lsgc.order.base.EmptyViewLayout;
import com.quarinex.lsgc.order.base.RecyclerListAdapter;
import com.quarinex.lsgc.order.base.RefreshLayout;

/**
 * The parts and the paging rules of a refreshable, paged list.
 */
public interface PagedListConfig<T> {

    RecyclerView getRecyclerView();

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerListAdapter<T> getRecyclerAdapter();

    RefreshLayout getRefreshLayout();

    EmptyViewLayout getEmptyViewLayout();

    boolean isLoadMoreEnable();

    boolean isRefreshEnable();

    /**
     * Page index used for a load from the start, so callers need not assume 0 or 1.
     */
    int getFirstPageIndex();

    boolean isEnableFooterFinish();
}
