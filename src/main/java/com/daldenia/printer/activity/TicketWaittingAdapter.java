/*
 * Builds the rows of the waiting-to-print list. It uses the same layout and fields as the printed
 * adapter, but the status cell depends on the printer type and the row's position. On devices
 * where PrinterFactory.isNoStatusDevice() is true, each row shows printing or waiting from the
 * model's state, and taps do nothing. Otherwise row 0 is the current job, row 1 is "即将打印", and
 * rows 2 and up show a "优先打印" button. Tapping that button sends the model to
 * FirstPrintCallBack.firstPrint.
 */
package com.daldenia.printer.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.ClickUtil;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.printer.R;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrintState;

import app.printerfactory.PrinterFactory;

public class TicketWaittingAdapter extends AbsAdapter<TicketPrintModel> {

    public Context mContext;
    public FirstPrintCallBack firstInterface;

    public TicketWaittingAdapter(Context context, FirstPrintCallBack firstInterface) {
        this.mContext = context;
        this.firstInterface = firstInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TicketWaittingViewHodler hodler = (TicketWaittingViewHodler) holder;
        hodler.bindView(getItem(position), firstInterface, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The printed list's row layout is reused, so the view ids match
        // TicketFinishPrinterAdapter.
        return new TicketWaittingViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_ticket_printed, parent, false));
    }

    public class TicketWaittingViewHodler extends RecyclerView.ViewHolder {

        public TypeFaceTextView tvSerial;
        public TypeFaceTextView tvTime;
        public TypeFaceTextView tvGoodsnum;
        public TypeFaceTextView tvExpectTime;
        public TypeFaceTextView tvSource;
        public TypeFaceTextView tvStatus;

        public TicketWaittingViewHodler(@NonNull View itemView) {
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
            if (!TextUtils.isEmpty(data.getOrderTime())) {
                tvTime.setText(data.getOrderTime());
            } else {
                tvTime.setText("");
            }
            tvGoodsnum.setText(data.getProductTotalNum() + "件商品");
            // Empty or "0" hides the scheduled time, as in the printed adapter.
            if(!TextUtils.isEmpty(data.getExpectTime()) && !TextUtils.equals("0", data.getExpectTime())) {
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText("预约：" + data.getExpectTime() + "送达");
            } else {
                tvExpectTime.setVisibility(View.GONE);
            }
            tvSource.setText(data.getOrderSourceView() + "#" + data.getCOrderSerial());
            // Every branch sets the background, typeface and color before the text. A recycled
            // holder would otherwise keep the button styling from an earlier row at position 2 or
            // more.
            if (PrinterFactory.isNoStatusDevice()) {
                tvStatus.setBackground(null);
                tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_text_color_4da9ec));
                // Only PRINTTING shows "正在打印..."; any other state shows waiting.
                if (data.getType() == TicketPrintState.PRINTTING) {
                    tvStatus.setText("正在打印...");
                } else {
                    tvStatus.setText("等待打印...");
                }
            } else {
                // Styling is chosen by adapter position, not by model state. For example, an item
                // moved from index 3 to index 1 by a re-sort loses its button when rebound.
                switch (position) {
                    case 0:
                        tvStatus.setBackground(null);
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_text_color_4da9ec));
                        if (data.getType() == TicketPrintState.PRINTTING) {
                            tvStatus.setText("正在打印...");
                        } else {
                            // Row 0 not yet in PRINTTING state shows "开始打印...", whereas the
                            // no-status branch shows "等待打印..." for the same case.
                            tvStatus.setText("开始打印...");
                        }
                        break;
                    case 1:
                        tvStatus.setBackground(null);
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color._666666));
                        tvStatus.setText("即将打印");
                        break;
                    default:
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_waitprint));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_color_ffffff));
                        tvStatus.setText("优先打印");
                        break;
                }
            }

            // 点击一键入列
            ClickUtil.setThrottledClickListener(tvStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps act only on rows that show the button: a non-null callback, a device
                    // that reports status, and a bound position other than 0 or 1. For example, a
                    // tap on row 2 calls firstPrint and a tap on row 1 is ignored.
                    if (firstInterface != null && !PrinterFactory.isNoStatusDevice()) {
                        if (position != 0 && position != 1) {
                            firstInterface.firstPrint(data);
                        }
                    }
                }
            });

        }
    }
}
