/*
 * Fragment for the printed tab. BaseRecyclerRefreshFragment supplies the list and refresh
 * handling, and TicketPrintItemPresenter is its presenter. A reprint tap in
 * TicketFinishPrinterAdapter arrives at firstPrint, which wraps a clone of the model and this
 * fragment's hashCode in a RePrintEvent and passes it to ServiceHub.register. The presenter's view
 * callbacks do nothing here. TicketWaittingPrinterFragment extends this class, overrides them and
 * handles RePrintEvent in onEventMainThread.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.daldenia.printer.event.RePrintEvent;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;
import com.daldenia.printer.presenter.TicketPrintItemContract;
import com.daldenia.printer.presenter.TicketPrintItemPresenter;
import com.daldenia.printer.print.TicketPrintState;

import java.util.List;

import app.core2.ServiceHub;

public class TicketFinishPrinterFragment extends BaseRecyclerRefreshFragment<TicketPrintItemContract.View, TicketPrintItemPresenter, TicketPrintModel>
        implements TicketPrintItemContract.View, IRequestItemsCallback, FirstPrintCallBack {

    public TicketFinishPrinterAdapter mAdapter;

    public static TicketFinishPrinterFragment getInstance() {
        return new TicketFinishPrinterFragment();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Passing this as the callback routes row taps to firstPrint below.
        mAdapter = new TicketFinishPrinterAdapter(mContext, this);
        return mAdapter;
    }

    @Override
    public void firstPrint(TicketPrintModel data) {
        try {
            // A clone is sent instead of the row's own instance. Any change the receiver makes,
            // such as setPriority in the waiting tab's firstPrint, then works on a separate
            // object. A CloneNotSupportedException is only printed, and no event is sent.
            ServiceHub.register(new RePrintEvent(hashCode(), data.clone()));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The embedding activity shows its own title bar, so this fragment's title bar is hidden.
        getTitleBarLayout().setVisibility(View.GONE);
    }

    @Override
    public TicketPrintItemPresenter createPresenter() {
        return new TicketPrintItemPresenter();
    }

    @Override
    public String getOrderType() {
        // Tab marker passed to the presenter: "1" here, while the waiting subclass returns "0".
        return "1";
    }

    @Override
    public void updateItems(List<TicketPrintModel> data) {

    }

    @Override
    public void printing(TicketPrintModel data, TicketPrintState type) {

    }

    @Override
    public void printFailed(TicketPrintModel data, String msg) {

    }

    @Override
    public void printAllFinish() {

    }

}
