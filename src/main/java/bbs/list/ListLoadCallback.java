/*
 * Handles the results of a paged load for a BBSRecyclerView. onSuccess replaces the adapter
 * contents on the first page, appends on later pages, rolls the page counter back when a later
 * page comes back empty, and picks the load-more footer state from page sizes. onError rolls the
 * counter back after a failed later page, and onFinish clears the refresh indicator.
 */
package bbs.list;

import com.quarinex.common.model.BBSBaseBean;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;

public class ListLoadCallback  implements BBSRecyclerView.BbsExecuteListener{


    public BBSRecyclerView recyclerView;
    /**
     * Assigned by the caller; when it is non-null and unsuccessful its message is toasted, but the
     * returned list is still added to the adapter.
     */
    public BBSBaseBean response;

    public ListLoadCallback(BBSRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    @Override
    public void onError(String msg) {
        EmptyLayout emptyLayout = recyclerView.getEmptyLayout();

        if (emptyLayout != null) {
            // With the empty tip turned off, only the layout's error type changes; the page
            // counter and footer keep their current values.
            if (!recyclerView.isShowEmptyTip()) {
                emptyLayout.setErrorType(4);
                return;
            }
            // A failure on the first page shows error type 1; on a later page the counter is
            // decremented, e.g. failing on page 3 with init page 1 leaves the current page at 2.
            if (recyclerView.getCurrentPage() == recyclerView.getInitPage()) {
                emptyLayout.setErrorType(1);
            } else {
                recyclerView.setCurrentPage(recyclerView.getCurrentPage() - 1);
                emptyLayout.setErrorType(4);
                recyclerView.getKWRecyclerLoadMoreAdapter().setState(4);
                recyclerView.getKWRecyclerLoadMoreAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFinish() {
        recyclerView.stopRefreshing();
        recyclerView.setState(0);
    }

    @Override
    public void onSuccess(List result) {

        List list = result;

        // A null result is handled as an empty page so the adapter and footer updates below still
        // run.
        if (list == null) {
            list = new ArrayList();
        }

        if (response != null && !response.isSuccessful()) {
            // error
            ToastUtil.showToast(recyclerView.getAppContext(),response.getMessage());
        }
        KWRecyclerLoadMoreAdapter adapter = recyclerView.getKWRecyclerLoadMoreAdapter();
        EmptyLayout emptyLayout = recyclerView.getEmptyLayout();
        if (adapter != null && emptyLayout != null) {
            emptyLayout.setErrorType(4);
            // Only the first page clears the adapter; every later page is appended to what is
            // already there.
            if (recyclerView.getCurrentPage() == recyclerView.getInitPage()) {
                adapter.clear(false);
            }
            adapter.getDataSize();
            adapter.getHeaderViewCount();
            list.size();
            adapter.addAll(list, false);

            // An empty later page undoes the page increment, e.g. with init page 1 an empty page 4
            // leaves the current page at 3.
            if (list.size() == 0 && recyclerView.getCurrentPage() > recyclerView.getInitPage()) {
                recyclerView.setCurrentPage(recyclerView.getCurrentPage() - 1);
            }

            if (adapter.canLoadMore()) {
                int state;
                // State comes from total data and this page's size: with page size 20, an empty
                // adapter gives 2, a page of 7 items gives 3, and a full page of 20 gives 1.
                if (adapter.getDataSize() == 0) {
                    state = 2;
                } else if (list.size() < recyclerView.getPageSize()) {
                    state = 3;
                } else {
                    state = 1;
                }
                adapter.setState(state);
            } else {
                adapter.setState(3);
            }
            adapter.notifyDataSetChanged();
            // Error type 3 overrides the 4 set above only when the adapter reports no items and
            // the empty tip is enabled.
            if (adapter.getItemCount() == 0 && recyclerView.isShowEmptyTip()) {
                emptyLayout.setErrorType(3);
            }
        }
    }


}
