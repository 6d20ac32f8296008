/*
 * Lists packages that can be renewed. Each row shows a selection icon, the package name, a fixed
 * button label, the service type name, the balance, the validity end and the salesperson. A tap is
 * forwarded to ItemListener.onItemClick with the item and its bound position. The adapter never
 * changes isSelect itself, so the listener must update the selection and refresh the list for the
 * icon to change.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AmountFormatter;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeContract;
import com.quarinex.pos.view.LineView;

import app.settings.ServiceTypeUtils;

import app.util.DateUtils;

public class PosRechargeAdapter extends AbsAdapter<PosRechargeModel.RechargeableListBean> {

    private Context context;
    /**
     * Receives row taps and is called without a null check, so it must be non-null before any row
     * is tapped.
     */
    private PosRechargeContract.ItemListener presenter;

    public PosRechargeAdapter(Context context, PosRechargeContract.ItemListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RechargeViewHolder) holder).bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_write_off, parent, false));
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view fields do not match what they show: countView holds the balance, addCountView
         * the validity date, and validityView the salesperson.
         */
        private ImageView selectIconView;
        private TextView titleView;
        private LineView amountBtnView;
        private LineView typeView;
        private LineView countView;
        private LineView addCountView;
        private LineView validityView;

        public RechargeViewHolder(@NonNull View itemView) {
            super(itemView);

            selectIconView = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            amountBtnView = itemView.findViewById(R.id.tv_amount_btn);
            typeView = itemView.findViewById(R.id.tv_type);
            countView = itemView.findViewById(R.id.tv_count);
            addCountView = itemView.findViewById(R.id.tv_add_count);
            validityView = itemView.findViewById(R.id.tv_youxiaoqi);
        }

        public void bind(PosRechargeModel.RechargeableListBean item, int position) {
            // The icon reflects isSelect only at bind time.
            selectIconView.setImageResource(item.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            titleView.setText(item.getPkgName());
            // Every row gets the same empty label, the same button text, the same background and
            // the same orange colour.
            amountBtnView.setContentWithColor("", "续费项目", R.drawable.pos_shop_car_btn, R.color.text_color_FFB900);
            typeView.setContent("产品类型：", ServiceTypeUtils.getServiceTypeName(item.getPkgType()), 75);
            // rechargePrice must be an integer string, because Integer.valueOf throws
            // NumberFormatException on null, on "" or on a decimal such as "12.5".
            countView.setContent("余额：", AmountFormatter.formatAmount(Integer.valueOf(item.getRechargePrice())), 75);
            addCountView.setContent("有效期：", DateUtils.formatValidityDate(item.getRealEndUseTime()), 75);
            validityView.setContent("营业员：", item.getSalesPinName(), 75);

            // The position is captured at bind time and passed along with the item on each tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onItemClick(item, position);
                }
            });
        }
    }
}
