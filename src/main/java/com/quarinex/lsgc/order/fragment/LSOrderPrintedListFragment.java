/*
 * Lists orders that have already been printed, loaded from the order list endpoint, and lets one
 * be sent back to the wait-print list. Refresh, load-more and becoming visible all go through
 * loadData, which ignores its clear flag and calls loadOrderList. That method builds the request
 * from the base class's pageIndex, the login session and the printer text width. It runs the call
 * on the IO scheduler, delivers results on the main thread, and registers the subscription so
 * onDestroy can cancel it. Moving an item removes it from this adapter and hands an
 * LSFirstPrintEvent to ServiceHub; the wait-print fragment has a handler for that event which
 * inserts the order into its queue.
 */
package com.quarinex.lsgc.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import callback.ListRefreshCallback;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.lsgc.order.LSOrderListModel;
import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.adapter.LSOrderPrintedAdapter;
import com.quarinex.lsgc.order.base.RecyclerListAdapter;
import com.quarinex.lsgc.order.event.LSFirstPrintEvent;
import com.quarinex.printer.base.model.OrderListBean;
import com.quarinex.router.Router;

import api.OrderApiPaths;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ToastUtil;

import app.core2.ServiceHub;

import app.network2.RetrofitClient;

import app.common.CustomToast;

import api.OrderListService;

import app.printerfactory.PrinterFactory;

import account.SessionManager;

/**
 * 「打印完成」列表
 */

public class LSOrderPrintedListFragment extends LSOrderAutoPrintFragment implements ListRefreshCallback {

    public LSOrderPrintedAdapter adapter;

    public OrderListService orderListService;

    public static LSOrderPrintedListFragment getInstance() {
        return new LSOrderPrintedListFragment();
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public boolean isRefreshEnable() {
        return true;
    }

    public void loadOrderList() {
        Map<String, String> requestBean = new HashMap<>();
        // Every value is sent as a string; page size is fixed at 10, and pageIndex 2 is sent as
        // "2".
        requestBean.put("pageSize", "10");
        requestBean.put("pageIndex", pageIndex + "");
        // getType() returns 1 here, so isCPrinted and sort are both sent as "1".
        requestBean.put("isCPrinted", getType() + "");
        // With no login model the platform number and department code are sent as empty strings
        // rather than left out.
        requestBean.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" :
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        requestBean.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" :
                SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        requestBean.put("sort", getType() + "");
        requestBean.put("width", PrinterFactory.getTextWidth() + "");
        orderListService.getOrderList(OrderApiPaths.orderListPath, requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<LSOrderListModel>>() {
                    @Override
                    public void accept(BaseDataEntity4<LSOrderListModel> response) throws Exception {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // A missing content, result or list, or an empty list, all reach
                                // setListData as null.
                                if (response.getContent() != null && response.getContent().getResult() != null
                                        && response.getContent().getResult().getList() != null
                                        && response.getContent().getResult().getList().size() > 0) {
                                    showOrderList(response.getContent().getResult());
                                } else {
                                    showOrderList(null);
                                }
                            } else if (response.isExpireLogin()) {
                                Router.getInstance().build("login").navigation(context);
                            } else {
                                dismissLoading();
                                ToastUtil.showToast(context,
                                        !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "获取订单列表失败");
                            }
                        } else {
                            dismissLoading();
                            ToastUtil.showToast(context, "获取订单列表失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Request and stream errors land here and get the same fixed failure toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        ToastUtil.showToast(context, "获取订单列表失败");
                    }
                });
    }

    @Override
    public void onItemMove(int position) {
        CustomToast.showShort(context, "已插入到待打印列表", R.mipmap.toast_icon_success);
        OrderListBean bean = adapter.getDataList().remove(position);
        List<OrderListBean> temp = new ArrayList<>();
        temp.addAll(adapter.getDataList());
        adapter.setDataList(temp);
        adapter.notifyDataSetChanged();
        ServiceHub.register(new LSFirstPrintEvent(hashCode(), bean));
    }

    public void showOrderList(LSOrderListModel.OrderReslutBean result) {
        // A null result clears the list through setListData(null).
        if (result != null) {
            setListData(result.getList());
        } else {
            setListData(null);
        }
    }

    @Override
    public RecyclerListAdapter<OrderListBean> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderListService = RetrofitClient.create2(OrderListService.class);
        adapter = new LSOrderPrintedAdapter(context, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setEmptyText("暂无订单，下拉刷新");
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() && isVisibleToUser)
            loadData(true);
    }

    @Override
    public void loadData(boolean clear) {
        loadOrderList();
    }

}
