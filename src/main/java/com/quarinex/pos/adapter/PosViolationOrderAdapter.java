/*
 * Shows violation orders as RecyclerView rows: a selection icon, the bill number, a fixed
 * pending-payment status, the sale time and a collapsible nested list of the order's goods.
 * Selection is stored on the ResultBean items themselves, not in the adapter. A tap on one row's
 * icon clears the flag on every item in the adapter's list and then sets it on that row's item.
 * After any such tap at most one order is selected, and a full redraw lets every row show the
 * change.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.util.NumberFormatUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.view.LineView;

import java.util.ArrayList;
import java.util.List;

public class PosViolationOrderAdapter extends AbsAdapter<ViolationOrderListResponse.ResultBean> {

    /**
     * Used both to inflate the row layout and to build each row's nested goods adapter.
     */
    public Context context;
    public PosViolationOrderContract.ViolationOrderCallback presenter;

    public PosViolationOrderAdapter(Context context, PosViolationOrderContract.ViolationOrderCallback presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViolationOrderViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.pos_item_violation_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViolationOrderViewHolder) holder).bindData(getItem(position));
    }

    /**
     * Looks up the row's views once when the holder is created, so bindData only fills content and
     * sets listeners each time a row is reused.
     */
    public class ViolationOrderViewHolder extends RecyclerView.ViewHolder {
        public ImageView showStateIcon;
        public LineView orderNumberView;
        public TextView payStateView;
        public LineView saleTimeView;
        public LinearLayout detailContainer;
        public ImageView arrowIcon;
        public XLinearLayout goodsListView;

        public ViolationOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumberView = (LineView) itemView.findViewById(R.id.tv_ddh);
            payStateView = (TextView) itemView.findViewById(R.id.tv_pay_state);
            saleTimeView = (LineView) itemView.findViewById(R.id.tv_xdsj);
            goodsListView = (XLinearLayout)itemView.findViewById(R.id.listview);
            detailContainer = (LinearLayout) itemView.findViewById(R.id.is_show);
            showStateIcon = (ImageView)itemView.findViewById(R.id.iv_show_state);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }

        public void bindData(final ViolationOrderListResponse.ResultBean item) {
            // The icon only mirrors the item's select flag, which the click handler below changes
            // before forcing a redraw.
            showStateIcon.setImageResource(item.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            orderNumberView.setContent("订单号：", item.getBillNumber());
            payStateView.setText("待支付");
            saleTimeView.setContent("下单时间：", item.getSaleTime());
            // Copies the goods into a new list; the null check in the loop condition means a
            // missing goods list gives an empty list and an empty nested view instead of an
            // exception.
            ArrayList<ViolationOrderListResponse.ResultBean.GoodsListBean> data = new ArrayList<>();
            for(int i = 0; item.getGoodsList() != null && i < item.getGoodsList().size(); i++) {
                data.add(item.getGoodsList().get(i));
            }
            // A new nested adapter is built on every bind, so the goods shown always come from the
            // item bound last.
            final BaseListAdapter<ViolationOrderListResponse.ResultBean.GoodsListBean> adapter = new BaseListAdapter<ViolationOrderListResponse.ResultBean.GoodsListBean>(context, R.layout.pos_item_violation_order_detail, data) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent, boolean measureScroll) {
                    View view = convertView;
                    ViolationOrderListResponse.ResultBean.GoodsListBean goodsListBean = getData().get(position);
                    TextView nameTv = ((TextView)view.findViewById(R.id.tv_title));
                    nameTv.setText(goodsListBean.getGoodsName());

                    LineView priceLv = (LineView)view.findViewById(R.id.tv_price);
                    // Price is shown as a yuan sign followed by the value formatted by
                    // formatLongMoney.
                    priceLv.setContentWithColor(Html.fromHtml("单价:"), "¥" + NumberFormatUtils.formatLongMoney(goodsListBean.getSalePrice()), 0, 0, R.color.line_color_DE302E);

                    TextView timeTv = ((TextView)view.findViewById(R.id.tv_num));
                    // Quantity is shown as x plus the sale amount, so an amount of 3 displays as
                    // x3.
                    timeTv.setText("x" + goodsListBean.getSaleAmount());
                    return view;
                }
            };
            goodsListView.setAdapter(adapter);

            showStateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every item's flag before setting this one, which keeps selection
                    // single: with A selected, a tap on B leaves only B selected.
                    for(ViolationOrderListResponse.ResultBean resultBean : getDataList()) {
                        resultBean.setSelect(false);
                    }
                    item.setSelect(true);
                    // A full redraw is needed because the previously selected row's icon belongs
                    // to a different holder.
                    notifyDataSetChanged();
                }
            });

            detailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expand state lives only in the view's visibility; each tap flips the goods
                    // list between shown and gone.
                    goodsListView.setVisibility(goodsListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // Reads the visibility after it has changed: a down arrow when the list is now
                    // shown, an up arrow when it is hidden.
                    arrowIcon.setImageResource(goodsListView.getVisibility() == View.VISIBLE ? R.drawable.pos_down_arrow : R.drawable.pos_up_arrow);
                }
            });

        }
    }
}
