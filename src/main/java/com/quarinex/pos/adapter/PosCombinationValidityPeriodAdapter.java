/*
 * Lists a combination product and its bound items for picking validity batches. Position 0 is
 * drawn as the parent product and every later position as a child row. Tapping a child row shows
 * or hides a nested list of its batches. Each batch row shows barcode, near-expiry or expired
 * state, batch number, dates and stock, and has minus and plus buttons that change the batch's
 * count in place, kept between 0 and its stock. Tapping the count hands the batch to the
 * contract's ItemClickListener. Both row types inflate one layout and differ only in how it is
 * filled.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosCombinationValidityPeriodContract;
import com.quarinex.pos.view.LineView;

import app.adapter.BaseListAdapter;

import app.util.ToastUtil;

import java.util.ArrayList;

public class PosCombinationValidityPeriodAdapter extends AbsAdapter<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> {
    public Context context;
    public PosCombinationValidityPeriodContract.ItemClickListener listener;
    /**
     * View-type codes: 0 for the parent row and 1 for child rows.
     */
    public int typeParent = 0;
    public int typeChild = 1;

    public PosCombinationValidityPeriodAdapter(Context context, PosCombinationValidityPeriodContract.ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position decides the type, not the bean, so a list of three beans gives types
        // 0, 1, 1.
        return position == 0 ? typeParent : typeChild;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder built for the view type.
        if (holder instanceof ParentViewHolder) {
            ((ParentViewHolder) holder).bindParent(getItem(position));
        } else if (holder instanceof ChildViewHolder) {
            ((ChildViewHolder) holder).bindChild(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeParent) {
            return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_combination_validity_period, parent, false));
        }
        // A child row uses the same layout as the parent and is filled differently in bindChild.
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_combination_validity_period, parent, false));
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        public View showView;
        public ImageView iconImage;
        public TextView titleText;
        public TextView numText;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            showView = itemView.findViewById(R.id.is_show);
            iconImage = itemView.findViewById(R.id.iv_icon);
            titleText = itemView.findViewById(R.id.tv_title);
            numText = itemView.findViewById(R.id.tv_num);
        }

        public void bindParent(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean) {
            // Only the parent hides this view. Holders are recycled within their own view type, so
            // child rows never receive a holder that has it hidden.
            showView.setVisibility(View.GONE);
            iconImage.setImageResource(R.drawable.pos_icon_father);
            titleText.setText(bean.getSkuTitleX());
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The count gets an "x" prefix, so a count of 2 shows "x2".
            numText.setText("x" + bean.getCount());
            numText.setTextColor(ContextCompat.getColor(context, R.color.line_color_DE302E));
        }

    }


    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconImage;
        public TextView titleText;
        public TextView numText;
        public XLinearLayout childList;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconImage = itemView.findViewById(R.id.iv_icon);
            titleText = itemView.findViewById(R.id.tv_title);
            numText = itemView.findViewById(R.id.tv_num);
            childList = itemView.findViewById(R.id.listview);
        }

        public void bindChild(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean) {
            iconImage.setImageResource(R.drawable.pos_icon_child);
            titleText.setText("子商品：" + bean.getSkuTitleX());
            numText.setText("x" + bean.getCount());
            // A new listener replaces the old one on every bind, so a recycled row toggles its own
            // batch list. The list's visibility is not reset on bind and stays as it was last
            // toggled on that view. Any state other than VISIBLE, INVISIBLE included, toggles to
            // VISIBLE.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childList.setVisibility(childList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            // The batch list adapter is built from the bean's detail beans, or left empty when it has none.
            if (bean.getDetailBeans() != null) {
                // The count buttons below change the detail objects held in the list adapter's
                // data, so the picks persist in those beans and are not kept in the views.
                childList.setAdapter(new BaseListAdapter<SingleValidityPeriodResponse2.ResultBean.DetailListBean>(context, R.layout.pos_item_single_validity_period, bean.getDetailBeans()) {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent, boolean isScrolling) {
                        // Hides the title view in each batch row.
                        convertView.findViewById(R.id.tv_title).setVisibility(View.GONE);
                        SingleValidityPeriodResponse2.ResultBean.DetailListBean detail = data.get(position);
                        LineView valBarcode = convertView.findViewById(R.id.val_barcode);
                        // The barcode line has a label and the bean's validity barcode.
                        valBarcode.setContent(Html.fromHtml("效期条码:"), detail.getValidityBarCode(), 0);
                        TextView tvValState = convertView.findViewById(R.id.tv_val_state);
                        // Every branch sets the badge's visibility, so each call decides it
                        // afresh: "1" or "2" shows the matching text, and any other or empty state
                        // hides it.
                        if (!TextUtils.isEmpty(detail.getValidityState())) {
                            if (detail.getValidityState().equals("1")) {
                                //	效期状态,1:临期,2:过期
                                tvValState.setVisibility(View.VISIBLE);
                                tvValState.setText("临期");
                            } else if (detail.getValidityState().equals("2")) {
                                tvValState.setVisibility(View.VISIBLE);
                                tvValState.setText("过期");
                            } else {
                                tvValState.setVisibility(View.GONE);
                            }
                        } else {
                            tvValState.setVisibility(View.GONE);
                        }
                        LineView tvPh = convertView.findViewById(R.id.tv_ph);
                        // The &#12288; entities are full-width spaces. They pad the two-character
                        // labels to the width of the four-character ones.
                        tvPh.setContent(Html.fromHtml("批&#12288;&#12288;号:"), detail.getValiBatchNum(), 0);
                        LineView tvScrq = convertView.findViewById(R.id.tv_scrq);
                        tvScrq.setContent(Html.fromHtml("生产日期:"), detail.getProductDate(), 0);
                        LineView tvDqri = convertView.findViewById(R.id.tv_dqri);
                        tvDqri.setContent(Html.fromHtml("到期日期:"), detail.getExpirateDate(), 0);
                        LineView tvKc = convertView.findViewById(R.id.tv_kc);
                        // Stock is shown in red using the same LineView label-and-value form as
                        // the lines above.
                        tvKc.setContentWithColor(Html.fromHtml("库&#12288;&#12288;存:"), detail.getAmount() + "", 0, 0, R.color.line_color_DE302E);
                        TextView tvValue = convertView.findViewById(R.id.tv_value);
                        // The selected count is shown as text, for example 0 as "0".
                        tvValue.setText(detail.getCount() + "");
                        View tvSubtract = convertView.findViewById(R.id.iv_subtract);
                        tvSubtract.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Lower bound: a count of 1 goes to 0, and a count of 0 is refused
                                // with a toast.
                                if (detail.getCount() > 0) {
                                    detail.setCount(detail.getCount() - 1);
                                    notifyDataSetChanged();
                                } else {
                                    // The qualifier picks the outer adapter's context, because an
                                    // unqualified name inside this anonymous class is looked up in
                                    // it and its superclass first.
                                    ToastUtil.showToast(PosCombinationValidityPeriodAdapter.this.context, "销售数量不能小于0");
                                }
                            }
                        });
                        View tvAdd = convertView.findViewById(R.id.iv_add);
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Upper bound is the stock. With an amount of 3, a count of 2
                                // rises to 3 and any further tap is refused. With an amount of 0,
                                // the count can never be raised.
                                if (detail.getCount() < detail.getAmount()) {
                                    detail.setCount(detail.getCount() + 1);
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtil.showToast(PosCombinationValidityPeriodAdapter.this.context, "销售数量不能大于库存数量");
                                }
                            }
                        });
                        tvValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Direct entry of the count is left to the listener, which
                                // receives the batch object itself.
                                PosCombinationValidityPeriodAdapter.this.listener.setValueOnClickListener(detail);
                            }
                        });
                        return convertView;
                    }
                });
            } else {
                // A bean without detail beans still gets a fresh empty adapter, so a recycled row
                // does not keep the batches of the bean it showed before.
                childList.setAdapter(new BaseListAdapter<SingleValidityPeriodResponse2.ResultBean.DetailListBean>(context, R.layout.pos_item_single_validity_period, new ArrayList<>()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent, boolean isScrolling) {
                        return convertView;
                    }
                });
            }
        }

    }
}
