/*
 * Fragment for the waiting tab. It extends the printed-tab fragment, swaps in
 * TicketWaittingAdapter and marks itself with order type "0". A button tap and a RePrintEvent both
 * lead to firstPrint, which calls the presenter's addFirst, lowers the model to NORM_PRIORITY and
 * re-sorts the rows. Print callbacks remove finished orders, move a newly started one to the top,
 * or refresh the state text. Each list change copies the adapter's data, edits the copy and
 * installs it with setNewList.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.printer.event.RePrintEvent;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.model.TicketPrintPriority;
import com.daldenia.printer.print.TicketPrintState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core2.ServiceHub;

public class TicketWaittingPrinterFragment extends TicketFinishPrinterFragment implements FirstPrintCallBack {

    /**
     * This field hides the parent's mAdapter. Only this one is assigned, because
     * createRecyclerAdapter is overridden, so the parent's field stays null in this class.
     */
    public TicketWaittingAdapter mAdapter;

    public static TicketWaittingPrinterFragment getInstance() {
        return new TicketWaittingPrinterFragment();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        mAdapter = new TicketWaittingAdapter(mContext, this);
        return mAdapter;
    }

    @Override
    public void updateItems(List<TicketPrintModel> data) {

    }

    /**
     * 从页面补打印按钮一键入列
     */
    @Override
    public void firstPrint(TicketPrintModel data) {
        if(data == null) return;
        // addFirst is called before the local list changes, so the presenter is told first even if
        // the reorder below moves the row elsewhere.
        mPresenter.addFirst(data);
        data.setPriority(TicketPrintPriority.NORM_PRIORITY);
        // The adapter's list is copied, so the remove, add and sort never change the list the
        // adapter holds until setNewList swaps the copy in.
        List<TicketPrintModel> list = new ArrayList<>(mAdapter.getDataList());
        list.remove(data);
        list.add(0, data);
        // Placing the model at index 0 only sets its order among items that compare equal.
        // Collections.sort is stable, so after sorting by the model's compareTo it stays ahead
        // only of items with equal priority.
        Collections.sort(list);
        mAdapter.setNewList(list);
    }

    /**
     * 打印事件监听回调
     *
     * @param data      订单
     * @param printTyep 类型
     */
    @Override
    public void printing(TicketPrintModel data, TicketPrintState printTyep) {
        // FINISH removes the row. WAITTING raises the model to MAX_PRIORITY, sets it to PRINTTING
        // and moves it to the top. PRINTTING only updates the state and redraws every row. Any
        // other state is ignored.
        if (printTyep == TicketPrintState.FINISH) {
            mAdapter.remove(data);
        } else {
            if (printTyep == TicketPrintState.WAITTING) {
                data.setPriority(TicketPrintPriority.MAX_PRIORITY);
                data.setType(TicketPrintState.PRINTTING);
                List<TicketPrintModel> list = new ArrayList<>(mAdapter.getDataList());
                list.remove(data);
                list.add(0, data);
                Collections.sort(list);
                mAdapter.setNewList(list);
            } else if (printTyep == TicketPrintState.PRINTTING) {
                data.setType(TicketPrintState.PRINTTING);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 打印失败事件监听回调
     *
     * @param data 订单
     * @param msg  消息描述
     */
    @Override
    public void printFailed(TicketPrintModel data, String msg) {
        // A failed order goes back to WAITTING and the message is shown as a toast. The list is
        // neither re-sorted nor redrawn here.
        data.setType(TicketPrintState.WAITTING);
        showToast(msg);
    }

    /**
     * 所有打印结束回调
     */
    @Override
    public void printAllFinish() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ServiceHub.release is called with this fragment at creation and ServiceHub.delete at
        // destruction, so the two calls bracket its lifetime.
        ServiceHub.release(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Null events are ignored, and firstPrint also returns early for a null model.
     */
    public void onEventMainThread(RePrintEvent event) {
        if (event != null) {
            firstPrint(event.getPrintModel());
        }
    }

    @Override
    public String getOrderType() { // tab标识
        return "0";
    }

}
