/*
 * Abstract base for the order-print list fragments. It supplies the shared layout and a lazily
 * recreated group of RxJava subscriptions that is disposed in onDestroy. It also shows a header
 * that opens printer settings when a Bluetooth printer is in use but no Bluetooth address is
 * stored. That visibility check runs both in onResume and whenever the fragment is marked visible
 * to the user. Subclasses supply getType and the adapter and loading behaviour.
 */
package com.quarinex.lsgc.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.base.RecyclerCommonNoTitleFragment;
import com.quarinex.printer.base.model.OrderListBean;
import com.quarinex.router.Router;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.printerfactory.PrinterFactory;

import printer5.BluetoothHelper;

/**
 * 订单自动打印基类
 */

public abstract class LSOrderAutoPrintFragment extends RecyclerCommonNoTitleFragment<OrderListBean> {

    public LinearLayout headerLayout;
    public CompositeDisposable disposables;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_print_recycler_notitle;
    }


    /**
     * A new composite is made when none exists or the old one is disposed, because an RxJava
     * CompositeDisposable that is already disposed disposes anything added to it at once instead
     * of tracking it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public abstract int getType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until the first addDisposable call; disposing cancels every subscription added so
        // far.
        if (disposables != null) {
            disposables.dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // The header shows only for a Bluetooth printer whose stored address is empty, meaning
            // no printer has been chosen; in every other case it is hidden.
            if (PrinterFactory.isBlueDevice()
                    && TextUtils.isEmpty(BluetoothHelper.getBluetoothAddress())) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // headerLayout is only assigned here, and both visibility checks dereference it.
        headerLayout = view.findViewById(R.id.ll_header);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header routes to the printer settings screen so a Bluetooth printer
                // can be set.
                Router.getInstance().build("printersetting").navigation(context);
            }
        });
        emptyView.setEmptyImageRes(R.mipmap.ls_empty_list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same check as onResume, repeated when the fragment is marked visible while added.
        if (isAdded() && isVisibleToUser) {
            if (PrinterFactory.isBlueDevice()
                    && TextUtils.isEmpty(BluetoothHelper.getBluetoothAddress())) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }
}
