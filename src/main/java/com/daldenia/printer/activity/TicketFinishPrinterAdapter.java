/*
 * Builds the rows of the printed-orders list. Each row shows the order serial, order time, item
 * count, an optional scheduled delivery time, the source with its serial, and a fixed "补打印"
 * button. onCreateViewHolder inflates item_ticket_printed. onBindViewHolder hands the model at the
 * position to the holder's bindView. Tapping the button passes that row's model to the
 * FirstPrintCallBack given to the constructor.
 */
package com.daldenia.printer.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.ClickUtil;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.printer.R;
import com.daldenia.printer.model.TicketPrintModel;

public class TicketFinishPrinterAdapter extends AbsAdapter<TicketPrintModel> {

    public Context mContext;
    public FirstPrintCallBack firstPrintCallBack;

    public TicketFinishPrinterAdapter(Context context, FirstPrintCallBack firstPrintCallBack) {
        this.mContext = context;
        this.firstPrintCallBack = firstPrintCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TicketFinishViewHodler, whatever
        // the viewType.
        TicketFinishViewHodler hodler = (TicketFinishViewHodler) holder;
        hodler.bindView(getItem(position), firstPrintCallBack, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params be resolved.
        return new TicketFinishViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_ticket_printed, parent, false));
    }

    public class TicketFinishViewHodler extends RecyclerView.ViewHolder {

        public TypeFaceTextView tvSerial;
        public TypeFaceTextView tvTime;
        public TypeFaceTextView tvGoodsnum;
        public TypeFaceTextView tvExpectTime;
        public TypeFaceTextView tvSource;
        public TypeFaceTextView tvStatus;

        public TicketFinishViewHodler(@NonNull View itemView) {
            super(itemView);
            tvSerial = (TypeFaceTextView) itemView.findViewById(R.id.tv_serial);
            tvSource = (TypeFaceTextView) itemView.findViewById(R.id.tv_source);
            tvGoodsnum = (TypeFaceTextView) itemView.findViewById(R.id.tv_goodsnum);
            tvTime = (TypeFaceTextView) itemView.findViewById(R.id.tv_time);
            tvStatus = (TypeFaceTextView) itemView.findViewById(R.id.tv_status);
            tvExpectTime = (TypeFaceTextView) itemView.findViewById(R.id.tv_expect_time);
        }

        public void bindView(TicketPrintModel data, FirstPrintCallBack firstInterface, int position) {
            tvSerial.setText("#" + data.getOrderSerial());
            // An empty or null time is set to "" so that a recycled row never keeps the previous
            // order's time.
            if (!TextUtils.isEmpty(data.getOrderTime())) {
                tvTime.setText(data.getOrderTime());
            } else {
                tvTime.setText("");
            }
            tvGoodsnum.setText(data.getProductTotalNum() + "件商品");

            // The scheduled time is hidden when it is empty or the literal "0". For example,
            // "12:30" shows "预约：12:30送达" and "0" hides the view.
            if(!TextUtils.isEmpty(data.getExpectTime()) && !TextUtils.equals("0", data.getExpectTime())) {
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText("预约：" + data.getExpectTime() + "送达");
            } else {
                tvExpectTime.setVisibility(View.GONE);
            }
            tvSource.setText(data.getOrderSourceView() + "#" + data.getCOrderSerial());

            // Every row in this list gets the same reprint label, whatever the model's print
            // state.
            tvStatus.setText("补打印");

            // 点击一键入列
            ClickUtil.setThrottledClickListener(tvStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null callback makes the tap do nothing rather than throw.
                    if (firstInterface != null) {
                        firstInterface.firstPrint(data);
                    }
                }
            });

        }
    }
}
