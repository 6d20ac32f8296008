/*
 * Shows the local print queue kept by OrderQueue and updates it from print-side events. onCreate
 * binds to a print service located by action and by the package in the BASE_APPLICATIONID
 * meta-data, with print_type "auto". It passes itself to ServiceHub.discard; onDestroy passes
 * itself to ServiceHub.delete and unbinds. Refresh and load-more are disabled. The list is filled
 * from OrderQueue.getPrintQueue on resume and after inserts, from an LSPrintDataChangedEvent list,
 * and from a sorted copy after a move. An LSFirstPrintEvent inserts an order second in line, and a
 * failure event opens a dialog to quit or resume printing.
 */
package com.quarinex.lsgc.order.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.Nullable;

import callback.ListRefreshCallback;

import com.quarinex.lsgc.order.LSPrintService;
import com.quarinex.lsgc.order.adapter.LSOrderWaitPrintAdapter;
import com.quarinex.lsgc.order.base.LSCommonDialog;
import com.quarinex.lsgc.order.base.RecyclerListAdapter;
import com.quarinex.lsgc.order.event.LSFirstPrintEvent;
import com.quarinex.lsgc.order.event.LSPrintDataChangedEvent;
import com.quarinex.lsgc.order.event.LSPrintFailureEvent;
import com.quarinex.lsgc.order.event.PrintStatusChanged;
import com.quarinex.printer.base.model.OrderListBean;

import app.core.OrderQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AppMetaData;

import app.core2.ServiceHub;

import app.common3.PreferenceHelper;

/**
 * 「待打印」列表
 */

public class LSOrderWaitPrintListFragment extends LSOrderAutoPrintFragment implements ListRefreshCallback {

    public LSOrderWaitPrintAdapter adapter;

    /**
     * Both callbacks are empty, so the bound binder is never used; the same object has to be
     * passed to unbindService in onDestroy.
     */
    public ServiceConnection printServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Copies the adapter's current list and inserts the new order after its first item, e.g. [A,
     * B] plus X gives [A, X, B]. The copy goes to OrderQueue.addOrders, and the list is then
     * reloaded from OrderQueue.getPrintQueue, so the queue's version is what shows. Synchronized
     * on this fragment, and skipped entirely while adapter is null.
     */
    private synchronized void addToPrintQueue(LSFirstPrintEvent event) {
        if (adapter != null) {
            List<OrderListBean> temp = new ArrayList<>();
            temp.addAll(adapter.getDataList());
            // Index 1 needs at least one item, so an empty list takes the new order at index 0.
            if (temp.size() == 0) {
                temp.add(0, event.getOrderListBean());
            } else {
                temp.add(1, event.getOrderListBean());
            }
            OrderQueue.addOrders(temp);
            setListData(OrderQueue.getPrintQueue());
            adapter.notifyDataSetChanged();
        }
    }

    public static LSOrderWaitPrintListFragment getInstance() {
        return new LSOrderWaitPrintListFragment();
    }

    @Override
    public boolean isRefreshEnable() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void loadData(boolean clear) {
    }

    @Override
    public void onItemMove(int position) {
        List<OrderListBean> temp = new ArrayList<>();
        temp.addAll(OrderQueue.getPrintQueue());
        if (temp.size() > position) {
            OrderListBean orderListBean = temp.remove(position);
            temp.add(1, orderListBean);
            OrderQueue.addOrders(temp);
            Collections.sort(temp);
            adapter.setDataList(temp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerListAdapter<OrderListBean> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void initData() {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.discard(this);
        // The intent names a package, which makes it explicit; Android 5.0 and later reject
        // bindService with an implicit intent. BIND_AUTO_CREATE starts the service if it is not
        // running.
        Intent intent = new Intent();
        intent.setAction("com.quarinex.lsgc.print");
        intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));
        Bundle bundle = new Bundle();
        bundle.putString("print_type", "auto");
        intent.putExtras(bundle);
        getActivity().bindService(intent, printServiceConnection, Context.BIND_AUTO_CREATE);
        // Created after binding; getRecyclerAdapter returns null until then.
        adapter = new LSOrderWaitPrintAdapter(context, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        getActivity().unbindService(printServiceConnection);
    }

    public void onEventMainThread(LSPrintDataChangedEvent event) {
        if (event != null) {
            // Replaces the shown list with the event's list as given, without consulting
            // OrderQueue.
            setListData(event.getWaitPrintList());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes from OrderQueue on every resume; the null check covers resume before onCreate
        // has built the adapter.
        if (adapter != null)
            setListData(OrderQueue.getPrintQueue());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setEmptyText("暂无订单，十秒自动刷新");
        emptyView.setState(1);
    }


    public void onEventMainThread(LSFirstPrintEvent event) {
        // Events without an order are ignored.
        if (event != null && event.getOrderListBean() != null) {
            addToPrintQueue(event);
        }
    }

    public void onEventMainThread(LSPrintFailureEvent event) {
        if (event != null) {
            // "退出打印" dismisses the dialog, stops LSPrintService and finishes the activity. "继续打印"
            // dismisses it and stores true under extra_key_begin_print.
            LSCommonDialog.newInstance(
                    "打印已中断，可能存在以下原因，请处理后继续打印,请注意您的自动打印选项已经关闭 \n" +
                            " 1:打印头过热； \n" +
                            " 2:打印机缺纸； \n" +
                            " 3:打印机纸舱盖打开;",
                    3, "退出打印", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().stopService(new Intent(context, LSPrintService.class));
                            getActivity().finish();
                        }
                    }, "继续打印", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PreferenceHelper.putBoolean4("extra_key_begin_print", true);
                        }
                    }).show(getFragmentManager(), "print_dialog");
        }
    }

    public void onEventMainThread(PrintStatusChanged event) {
        // Redraws the rows against the existing data without reloading the list.
        if (event != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
