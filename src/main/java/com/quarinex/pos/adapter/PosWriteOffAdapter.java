/*
 * Lists the usable packages available for write-off. Each row shows the package name, its type,
 * its balance or remaining uses, its bonus uses and its validity, plus a nested list of only the
 * package items already marked selected. Selecting a package is left to the presenter: a tap on
 * the row, or on the icon of an unselected package, calls presenter.onItemAction with the item and
 * its bind-time position. Deselecting happens in the adapter itself. It clears the package flag
 * and every item flag, then redraws, so the nested list of selected items empties with it.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.settings.ServiceTypeUtils;
import app.util.DateUtils;
import app.util.NumberFormatUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.presenter.PosWriteOffContract;
import com.quarinex.pos.view.LineView;

import java.util.ArrayList;
import java.util.List;

public class PosWriteOffAdapter extends AbsAdapter<PosWriteOffModel.UsableListBean> {

    /**
     * Used to inflate rows and to build each row's nested adapter of selected items.
     */
    public Context context;
    /**
     * Receives the row and icon taps that start selection; it must be set before any row is
     * tapped.
     */
    public PosWriteOffContract.UsableItemListener presenter;

    public PosWriteOffAdapter(Context context, PosWriteOffContract.UsableItemListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WriteOffViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.pos_item_write_off, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WriteOffViewHolder) holder).bindData(getItem(position), position);
    }

    /**
     * Looks up the row's views once; bindData refills them and replaces their listeners on every
     * bind.
     */
    public class WriteOffViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView titleView;
        public LineView amountButton;
        public LineView typeView;
        public LineView countView;
        public LineView addCountView;
        public LineView validityView;
        public LinearLayout selectContainer;
        public RelativeLayout toggleRow;
        public ImageView toggleIcon;
        public XLinearLayout itemListView;

        public WriteOffViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_is_select);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            amountButton = (LineView) itemView.findViewById(R.id.tv_amount_btn);
            typeView = (LineView) itemView.findViewById(R.id.tv_type);
            countView = (LineView) itemView.findViewById(R.id.tv_count);
            addCountView = (LineView) itemView.findViewById(R.id.tv_add_count);
            validityView = (LineView) itemView.findViewById(R.id.tv_youxiaoqi);
            selectContainer = (LinearLayout) itemView.findViewById(R.id.show_select);
            toggleRow = (RelativeLayout) itemView.findViewById(R.id.rl_is_show);
            toggleIcon = (ImageView) itemView.findViewById(R.id.iv_show_flag);
            itemListView = (XLinearLayout)itemView.findViewById(R.id.listview);
        }

        public void bindData(final PosWriteOffModel.UsableListBean item, final int position) {
            selectIcon.setImageResource(item.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            titleView.setText(item.getPkgName());
            // This row is a fixed label with a button background and no content prefix; it has no
            // click handler of its own.
            amountButton.setContentWithColor("", "核销项目", R.drawable.pos_shop_car_btn, R.color.text_color_FFB900);
            typeView.setContent("产品类型：", ServiceTypeUtils.getServiceTypeName(item.getPkgType()));
            // The value depends on the package type. For type "1" it shows the recharge price as
            // money after a yuan sign. For type "4" it shows the unlimited-uses text. For any
            // other type it shows surplusNum; for example, type "2" with surplusNum 5 displays 5.
            countView.setContent("余额/余次：", TextUtils.equals("1", item.getPkgType()) ?
                    "¥" + NumberFormatUtils.formatLongMoney(Integer.valueOf(item.getRechargePrice()).intValue()) :
                    ((TextUtils.equals("4", item.getPkgType())) ? "不限次" : item.getSurplusNum()) + "");
            addCountView.setContent("赠送次数：", item.getSurplusGiveNum() + "");
            validityView.setContent("有效期：", DateUtils.formatValidityDate(item.getRealEndUseTime()));

            // Only items whose own select flag is set are copied, so the nested list shows what
            // was already chosen for this package, not all of its items.
            final ArrayList<PosWriteOffModel.UsableListBean.ItemListBean> data = new ArrayList<>();
            if(item.getItemList() != null && item.getItemList().size() > 0) {
                for(PosWriteOffModel.UsableListBean.ItemListBean itemListBean : item.getItemList()) {
                    if(itemListBean.isSelect()) {
                        data.add(itemListBean);
                    }
                }
            }
            // With nothing chosen, the whole area for selected items is hidden rather than left as
            // an empty list.
            selectContainer.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
            // The nested adapter is rebuilt on every bind from the filtered list, so it picks up
            // selection changes made elsewhere once this row is redrawn.
            final BaseListAdapter<PosWriteOffModel.UsableListBean.ItemListBean> adapter = new BaseListAdapter<PosWriteOffModel.UsableListBean.ItemListBean>(context, R.layout.pos_paid_item, data) {
                @Override
                public int getCount() {
                    // Row count comes from the captured filtered list built above.
                    return data.size();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent, boolean measureScroll) {
                    View view = convertView;
                    // A new lookup holder is made on every getView call; it only saves repeated
                    // casts inside this method.
                    TypeAndPriceHolder holder = new TypeAndPriceHolder(view);
                    PosWriteOffModel.UsableListBean.ItemListBean service = this.data.get(position);
                    holder.typeTextView.setText(service.getItemName());
                    // The second column shows the item's count, not a price, even though the field
                    // is named priceTextView.
                    holder.priceTextView.setText(service.getCount() + "");
                    return view;
                }

                public class TypeAndPriceHolder {
                    public TextView typeTextView;
                    public TextView priceTextView;

                    public TypeAndPriceHolder(View view) {
                        typeTextView = (TextView) view.findViewById(R.id.type);
                        priceTextView = (TextView) view.findViewById(R.id.price);
                    }
                }
            };
            itemListView.setAdapter(adapter);

            // The icon acts as a two-way switch, but only the deselect side is handled here.
            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.isSelect()) { // 如果已经选中则改为没有选中，并且将项目的全部反选
                        item.setSelect(false);
                        // Every item is cleared along with the package, so reselecting the package
                        // later starts with no items chosen.
                        if(item.getItemList() != null && item.getItemList().size() > 0) {
                            for(PosWriteOffModel.UsableListBean.ItemListBean itemListBean : item.getItemList()) {
                                itemListBean.setSelect(false);
                            }
                        }
                        // The redraw rebuilds this row, which hides the selected-items area
                        // because the filtered list is now empty.
                        notifyDataSetChanged();
                    } else {
                        // For an unselected package the choice is delegated, so the presenter
                        // decides whether and how the package and its items get selected.
                        presenter.onItemAction(item, position);
                    }
                }
            });

            toggleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the nested list: a right arrow when it is collapsed, a top arrow
                    // when it is expanded; the state lives only in the view.
                    if(itemListView.getVisibility() == View.VISIBLE) {
                        itemListView.setVisibility(View.GONE);
                        toggleIcon.setImageResource(R.drawable.right_arrow);
                    } else {
                        itemListView.setVisibility(View.VISIBLE);
                        toggleIcon.setImageResource(R.drawable.pos_top_arrow);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the whole row always goes to the presenter, whether or not the
                    // package is already selected.
                    presenter.onItemAction(item, position);
                }
            });
        }
    }
}
