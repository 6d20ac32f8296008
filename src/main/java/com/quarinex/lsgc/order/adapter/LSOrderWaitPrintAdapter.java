/*
 * Shows orders waiting to print, with a status label per row that depends on the printer type and
 * the row's position. On devices where PrinterFactory.isNoStatusDevice is true, every row shows
 * the same label, based on the "extra_key_begin_print" flag that the print screen's toggle writes.
 * Otherwise, the first row shows printing progress, the second is marked next, and later rows show
 * a priority button. Tapping that button passes the row position to
 * ListRefreshCallback.onItemMove. bindItemViewHolder passes the adapter position into bind, where
 * it is named priority.
 */
package com.quarinex.lsgc.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.ClickUtil;

import callback.ListRefreshCallback;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.base.RecyclerListAdapter;
import com.quarinex.printer.base.model.OrderListBean;

import app.common3.PreferenceHelper;

import app.printerfactory.PrinterFactory;

public class LSOrderWaitPrintAdapter extends RecyclerListAdapter<OrderListBean> {
    /**
     * Keeps the constructor context so bind can resolve colors and the button drawable.
     */
    public Context context2;
    public ListRefreshCallback listener;

    public LSOrderWaitPrintAdapter(Context context, ListRefreshCallback l) {
        super(context);
        this.context2 = context;
        this.listener = l;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        WaitPrintViewHolder viewHolder = (WaitPrintViewHolder) holder;
        // The adapter position is passed as bind's priority argument.
        viewHolder.bind(items.get(position), context2, listener, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WaitPrintViewHolder(inflater.inflate(R.layout.item_order_wait_print, parent, false));
    }

    public static class WaitPrintViewHolder extends RecyclerView.ViewHolder {

        public TypeFaceTextView serialView, sourceView, goodsNumView, timeView, statusView, expectTimeView;

        public WaitPrintViewHolder(View itemView) {
            super(itemView);
            serialView = (TypeFaceTextView) itemView.findViewById(R.id.tv_serial);
            sourceView = (TypeFaceTextView) itemView.findViewById(R.id.tv_source);
            goodsNumView = (TypeFaceTextView) itemView.findViewById(R.id.tv_goodsnum);
            timeView = (TypeFaceTextView) itemView.findViewById(R.id.tv_time);
            statusView = (TypeFaceTextView) itemView.findViewById(R.id.tv_status);
            expectTimeView = (TypeFaceTextView) itemView.findViewById(R.id.tv_expect_time);
        }

        public void bind(OrderListBean orderListBean, Context context, final ListRefreshCallback listener, final int priority) {
            serialView.setText("#" + orderListBean.getOrderSerial());
            if (!TextUtils.isEmpty(orderListBean.getOrderTime())) {
                timeView.setText(orderListBean.getOrderTime());
            } else {
                timeView.setText("");
            }
            goodsNumView.setText(orderListBean.getProductTotalNum() + "件商品");
            if (TextUtils.isEmpty(orderListBean.getExpectTime()) || TextUtils.equals("0", orderListBean.getExpectTime())) {
                expectTimeView.setVisibility(View.GONE);
            } else {
                expectTimeView.setVisibility(View.VISIBLE);
                expectTimeView.setText("预约：" + orderListBean.getExpectTime() + "送达");
            }
            sourceView.setText(orderListBean.getOrderSourceView() + "#" + orderListBean.getCOrderSerial());


            // On no-status devices, the position and printState are ignored. The flag alone
            // chooses "正在打印..." (printing) or "等待打印..." (waiting).
            if (PrinterFactory.isNoStatusDevice()) {
                statusView.setBackground(null);
                statusView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.ls_text_color_4da9ec));
                if (PreferenceHelper.getBooleanOr("extra_key_begin_print", false)) {
                    statusView.setText("正在打印...");
                } else {
                    statusView.setText("等待打印...");
                }
            } else {
                // Position 0 shows blue text, position 1 grey "即将打印", and position 2 or above a
                // white "优先打印" button on bg_waitprint.
                switch (priority) {
                    case 0:
                        // The background is cleared in each label branch because a recycled row
                        // that was at position 2 or above would otherwise keep the bg_waitprint
                        // button drawable.
                        statusView.setBackground(null);
                        statusView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.ls_text_color_4da9ec));
                        // A printState of 0 shows "开始打印..."; any other value shows "正在打印...".
                        if (orderListBean.getPrintState() == 0) {
                            statusView.setText("开始打印...");
                        } else {
                            statusView.setText("正在打印...");
                        }
                        break;
                    case 1:
                        statusView.setBackground(null);
                        statusView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        statusView.setTextColor(ContextCompat.getColor(context, R.color._666666));
                        statusView.setText("即将打印");
                        break;
                    default:
                        // The typeface is reset to normal because a recycled row may still be bold
                        // from the branches above.
                        statusView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_waitprint));
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.ls_color_ffffff));
                        statusView.setText("优先打印");
                        break;
                }
            }
            // A new listener is set on every bind, so it captures this row's current position.
            ClickUtil.setThrottledClickListener(statusView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Taps are ignored on no-status devices, matching their label, which has
                        // no button styling.
                        if (PrinterFactory.isNoStatusDevice()) {
                            return;
                        }
                        // Rows 0 and 1 already print first or next, so only positions 2 and above
                        // are passed to onItemMove.
                        if (priority == 0 || priority == 1) {
                            return;
                        }
                        // For example, tapping the button on row 3 calls onItemMove(3).
                        listener.onItemMove(priority);
                    }
                }
            });
        }
    }
}
