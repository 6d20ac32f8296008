/*
 * Lists the validity-period batches of goods, each with batch number, production and expiry dates,
 * stock, validity barcode, a near-expiry or expired badge and a sale count. The row's minus and
 * plus buttons change the bean's count directly, keep it between 0 and the stock amount, and
 * redraw. Tapping the count hands the bean to the presenter instead. A tap that would leave that
 * range shows a toast and changes nothing.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosSingleValidityPeriodContract;
import com.quarinex.pos.view.LineView;

import app.util.ToastUtil;

public class PosSingleValidityPeriodAdapter extends AbsAdapter<SingleValidityPeriodResponse2.ResultBean.DetailListBean> {
    public Context context;
    /**
     * Only gets taps on the count text; the minus and plus buttons are handled inside this
     * adapter.
     */
    public PosSingleValidityPeriodContract.ValueClickListener presenter;

    public PosSingleValidityPeriodAdapter(Context context, PosSingleValidityPeriodContract.ValueClickListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // SingleValidityPeriodViewHolder instances.
        SingleValidityPeriodViewHolder singleValidityPeriodViewHolder = (SingleValidityPeriodViewHolder) holder;
        SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean = getItem(position);
        singleValidityPeriodViewHolder.bind(detailListBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pos_item_single_validity_period, parent, false);
        SingleValidityPeriodViewHolder singleValidityPeriodViewHolder = new SingleValidityPeriodViewHolder(view);
        return singleValidityPeriodViewHolder;
    }



    public class SingleValidityPeriodViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public LineView batchView; //批号
        public LineView productDateView;//生产日期
        public LineView expiryDateView; //到期日期
        public LineView stockView;//库存
        public TextView valueText;//数量
        public ImageView subtractButton;//减少数量
        public ImageView addButton;//增加数量
        public LineView barcodeView;//效期码
        public TextView stateText;//临期和过期状态显示

        public SingleValidityPeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText =itemView.findViewById(R.id.tv_title);
            batchView = itemView.findViewById(R.id.tv_ph);
            productDateView = itemView.findViewById(R.id.tv_scrq);
            expiryDateView = itemView.findViewById(R.id.tv_dqri);
            stockView = itemView.findViewById(R.id.tv_kc);
            valueText = itemView.findViewById(R.id.tv_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            addButton = itemView.findViewById(R.id.iv_add);
            barcodeView = itemView.findViewById(R.id.val_barcode);
            stateText = itemView.findViewById(R.id.tv_val_state);

        }

        public void bind(SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean) {
            titleText.setText(detailListBean.getGoodsName());
            // Html.fromHtml is used so the label passes as the same text type as the other labels.
            barcodeView.setContent(Html.fromHtml("效期条码:"),detailListBean.getValidityBarCode(),0);


            // TextUtils.isEmpty covers both null and empty state, which hide the badge. State "1"
            // and "2" show the two badges, and any other value hides it. Each branch sets
            // visibility, so a recycled holder never keeps the badge of an earlier row.
            if (!TextUtils.isEmpty(detailListBean.getValidityState())){
                //判断商品的效期状态
                if (detailListBean.getValidityState().equals("1")){
                    //临期
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText("临期");

                }else if (detailListBean.getValidityState().equals("2")){
                    //过期
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText("过期");
                }else {
                    stateText.setVisibility(View.GONE);
                }
            }else {
                stateText.setVisibility(View.GONE);
            }


            // Each &#12288; becomes an ideographic space, padding the two-character labels to the
            // width of the four-character date labels.
            batchView.setContent(Html.fromHtml("批&#12288;&#12288;号:"),detailListBean.getValiBatchNum(),0);
            productDateView.setContent(Html.fromHtml("生产日期:"),detailListBean.getProductDate(),0);
            expiryDateView.setContent(Html.fromHtml("到期日期:"),detailListBean.getExpirateDate(),0);
            // The stock amount is shown in the red color resource and doubles as the upper bound
            // for the count.
            stockView.setContentWithColor(Html.fromHtml("库&#12288;&#12288;存:"),""+detailListBean.getAmount(),0,0,R.color.line_color_DE302E);
            valueText.setText(detailListBean.getCount()+"");
            // The listeners are set again on each bind, so each closure captures the bean this
            // recycled holder currently shows.
            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never goes below zero. Example: count 1 becomes 0 on one tap, and
                    // the next tap only shows the toast.
                    if (detailListBean.getCount()>0){
                        detailListBean.setCount(detailListBean.getCount()-1);
                        // Rebinds all rows so the new count shows.
                        notifyDataSetChanged();
                    }else {
                        ToastUtil.showToast(context,"销售数量不能小于0");
                    }
                }
            });
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stock amount caps the count. Example: with amount 5, count 4 becomes 5
                    // on one tap, and the next tap shows the toast.
                    if (detailListBean.getCount()<detailListBean.getAmount()){
                        detailListBean.setCount(detailListBean.getCount()+1);
                        notifyDataSetChanged();
                    }else {
                        ToastUtil.showToast(context,"销售数量不能大于库存数量");
                    }
                }
            });

            valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count text does no range check of its own and hands the bean straight to
                    // the presenter.
                    presenter.setValueOnClickListener(detailListBean);
                }
            });


        }
    }
}
