/*
 * Presents one order type's ticket print queue in a refreshable list backed by the shared
 * TicketPrinter singleton. On creation it reads the order type from the view and registers itself
 * and its RequestItemsCallback with the printer under that key; on destroy it unregisters them.
 * Refresh and load-more both route through requestItems, which points the callback at the list's
 * current ModelCallback and asks the printer for a page; the printer answers through updateItems.
 * Print start, pause and shutdown pass straight to the printer, and printing events reach the view
 * only while it is attached.
 */
package com.daldenia.printer.presenter;

import android.text.TextUtils;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.ITicketPrintingListener;
import com.daldenia.printer.print.TicketPrintState;
import com.daldenia.printer.print.TicketPrinter;

import java.util.List;

public class TicketPrintItemPresenter extends BaseRecyclerRefreshPresenter<TicketPrintItemContract.View, TicketPrintModel>
        implements TicketPrintItemContract.Presenter, ITicketPrintingListener {
    public TicketPrinter mPrinter;
    public String orderType;
    public RequestItemsCallback itemsCallback;

    public TicketPrintItemPresenter() {
        mPrinter = TicketPrinter.getInstance();
        itemsCallback = new RequestItemsCallback();
    }

    @Override
    public boolean isEnableStateLayout() {
        return false;
    }

    @Override
    public void onCreate() {
        // onPreCreate runs first so orderType is set and the printer callbacks are registered
        // before the base setup and the empty-state check below.
        onPreCreate();
        super.onCreate();

        getView().setEnableStateLayout(true);
        // The empty or content state is picked once, from the printer's queue size at creation;
        // nothing in this class switches it later.
        if (mPrinter.getQueueItems().size() == 0) {
            getView().getStateLayout().showEmpty();
        } else {
            getView().getStateLayout().showContent();
        }
    }

    public void onPreCreate() {
        orderType = getView().getOrderType();
        mPrinter.registerIRequestItemsCallback(orderType, itemsCallback);
        mPrinter.registerTicketPrintingListener(orderType, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering uses the same orderType key as registration, so orderType must not change
        // between onPreCreate and here.
        mPrinter.unregisterITicketPrintingListener(orderType, this);
        mPrinter.unregisterIRequestItemsCallback(orderType, itemsCallback);
    }


    /**
     * 添加到首位置
     *
     * @param item
     */
    @Override
    public void addFirst(TicketPrintModel item) {
        mPrinter.getPrintQueue().addFirst(item);
    }


    @Override
    public void getPrintItems(String orderType, IRequestItemsCallback itemsCallback) {
        int currentPage = getCurrentPage();
        String mOrderType = orderType;
        // Order type "0" always asks for page 1, so its list is never paged; this matches
        // load-more and refresh being enabled only for type "1".
        if (TextUtils.equals(mOrderType, "0")) {
            currentPage = 1;
        }
        mPrinter.getPrintItems(orderType, currentPage + "", itemsCallback);
    }

    @Override
    public void onRefresh(ModelCallback<TicketPrintModel> modelCallback) {
        requestItems(modelCallback);
    }

    @Override
    public void onLoadMore(ModelCallback<TicketPrintModel> modelCallback) {
        requestItems(modelCallback);
    }


    @Override
    public boolean isEnableLoadMore() {
        if (!isViewAttached()) {
            return false;
        }
        return TextUtils.equals(orderType, "1");
    }

    @Override
    public boolean isEnableRefresh() {
        if (!isViewAttached()) {
            return false;
        }
        return TextUtils.equals(orderType, "1");

    }

    private void requestItems(ModelCallback<TicketPrintModel> modelCallback) {
        if (!isViewAttached()) {
            return;
        }
        //获取单个类型打印机对应的队列
        if (itemsCallback == null) {
            return;
        }
        // Each request replaces the stored ModelCallback, so a reply that arrives after a newer
        // request is delivered to the newer callback.
        itemsCallback.setCallback(modelCallback);
        getPrintItems(orderType, itemsCallback);
    }

    public final class RequestItemsCallback implements IRequestItemsCallback {
        public ModelCallback<TicketPrintModel> callback;

        @Override
        public void updateItems(List<TicketPrintModel> items) {
            if (callback != null) {
                // Items that arrive after the view has detached are dropped, as are any that
                // arrive before the first setCallback.
                if (!isViewAttached()) {
                    return;
                }
                callback.onSuccess(items);
            }
        }

        public void showToast(String msg) {
            if (getView() != null) {
                getView().showToast(msg);
            }
        }

        public void setCallback(ModelCallback<TicketPrintModel> callback) {
            this.callback = callback;
        }
    }


    @Override
    public void pausePrint() {
        mPrinter.pausePrinter();
    }

    @Override
    public void startPrint() {
        if (!isViewAttached()) {
            return;
        }
        mPrinter.startPrinter();
    }

    @Override
    public void notifyTicketStatechanged(TicketPrintModel item, TicketPrintState type) {
        // Only the model's type is updated here; the view is not told.
        item.setType(type);
    }


    @Override
    public void shutdown() {
        mPrinter.shutdown();
    }

    @Override
    public void printAllFinish() {
        if (!isViewAttached()) {
            return;
        }
        getView().printAllFinish();
    }

    @Override
    public void printFailed(TicketPrintModel item, String msg) {
        if (!isViewAttached()) {
            return;
        }
        getView().printFailed(item, msg);
    }

    @Override
    public void printing(TicketPrintModel item, TicketPrintState state) {
        if (!isViewAttached()) {
            return;
        }
        getView().printing(item, state);
    }


}
