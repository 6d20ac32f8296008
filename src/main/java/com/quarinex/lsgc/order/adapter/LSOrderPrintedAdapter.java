/*
 * Shows printed orders in a RecyclerView. Each row gives the serial, order time, item count, an
 * optional expected delivery time, and the source with its customer serial. A reprint button
 * ("补打印") reports the row's position to a ListRefreshCallback through onItemMove.
 * bindItemViewHolder takes the order from the base adapter's items list and hands it, with the
 * listener and position, to PrintedViewHolder.bind.
 */
package com.quarinex.lsgc.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callback.ListRefreshCallback;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.base.RecyclerListAdapter;
import com.quarinex.printer.base.model.OrderListBean;

public class LSOrderPrintedAdapter extends RecyclerListAdapter<OrderListBean> {

    /**
     * May be null; a reprint tap then does nothing.
     */
    public ListRefreshCallback printListener;

    public LSOrderPrintedAdapter(Context context, ListRefreshCallback listener) {
        super(context);
        this.printListener = listener;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder here returns a PrintedViewHolder for every
        // viewType.
        PrintedViewHolder viewHolder = (PrintedViewHolder) holder;
        viewHolder.bind(items.get(position), printListener, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PrintedViewHolder(inflater.inflate(R.layout.item_order_printed, parent, false));
    }

    public static class PrintedViewHolder extends RecyclerView.ViewHolder {

        public TypeFaceTextView serialView, sourceView, goodsNumView, timeView, statusView, expectTimeView;

        public PrintedViewHolder(View itemView) {
            super(itemView);
            serialView = (TypeFaceTextView) itemView.findViewById(R.id.tv_serial);
            sourceView = (TypeFaceTextView) itemView.findViewById(R.id.tv_source);
            goodsNumView = (TypeFaceTextView) itemView.findViewById(R.id.tv_goodsnum);
            timeView = (TypeFaceTextView) itemView.findViewById(R.id.tv_time);
            statusView = (TypeFaceTextView) itemView.findViewById(R.id.tv_status);
            expectTimeView = (TypeFaceTextView) itemView.findViewById(R.id.tv_expect_time);
        }

        public void bind(OrderListBean orderListBean, final ListRefreshCallback listener, final int position) {
            // A serial of 12 shows as "#12".
            serialView.setText("#" + orderListBean.getOrderSerial());

            // An empty time clears the text, so a recycled row does not keep another order's time.
            if (!TextUtils.isEmpty(orderListBean.getOrderTime())) {
                timeView.setText(orderListBean.getOrderTime());
            } else {
                timeView.setText("");
            }
            goodsNumView.setText(orderListBean.getProductTotalNum() + "件商品");
            // Hidden when the expected time is empty or "0". Otherwise "1200" shows as
            // "预约：1200送达". Visibility is set in both branches so a recycled row never keeps
            // another order's state.
            if (TextUtils.isEmpty(orderListBean.getExpectTime()) || TextUtils.equals("0", orderListBean.getExpectTime())) {
                expectTimeView.setVisibility(View.GONE);
            } else {
                expectTimeView.setVisibility(View.VISIBLE);
                expectTimeView.setText("预约：" + orderListBean.getExpectTime() + "送达");
            }
            // The source and customer serial are joined with "#", so source "A" and serial 5 give
            // "A#5".
            sourceView.setText(orderListBean.getOrderSourceView() + "#" + orderListBean.getCOrderSerial());

            statusView.setText("补打印");
            // The position is captured when the row is bound, and a tap sends that value to
            // onItemMove.
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemMove(position);
                    }
                }
            });
        }
    }

}
