/*
 * Lists recharge options for one package. Each row shows the amount, the bonus, and the balance
 * and validity end the account would have after that recharge. Both computed values need the
 * package's current balance and end time from setRechargePrice and setRealEndUseTime before any
 * row binds. Tapping a row toggles only that option's selection and redraws the list, so several
 * options can be selected at once.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AmountFormatter;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeDetailContract;
import com.quarinex.pos.view.LineView;

import java.math.BigDecimal;

import app.util.DateUtils;

public class PosRechargeDetailAdapter extends AbsAdapter<PosRechargeModel.RechargeableListBean.RechargeListBean> {

    private Context context;
    /**
     * Current balance as a numeric string. It is parsed with new BigDecimal on every bind, so a
     * null or non-numeric value throws there.
     */
    private String rechargePrice;

    /**
     * End time in seconds, or "0", which the bind passes through unchanged.
     */
    private String realEndUseTime;
    private PosRechargeDetailContract.Callback2 presenter;

    public PosRechargeDetailAdapter(Context context, PosRechargeDetailContract.Callback2 presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public void setRealEndUseTime(String realEndUseTime) {
        this.realEndUseTime = realEndUseTime;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RechargeDetailViewHolder) holder).bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_write_off, parent, false));
    }

    public class RechargeDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectIconView;
        private TextView titleView;
        private LineView amountBtnView;
        private LineView typeView;
        private LineView countView;
        private LineView addCountView;
        private LineView validityView;

        public RechargeDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            selectIconView = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            amountBtnView = itemView.findViewById(R.id.tv_amount_btn);
            typeView = itemView.findViewById(R.id.tv_type);
            countView = itemView.findViewById(R.id.tv_count);
            addCountView = itemView.findViewById(R.id.tv_add_count);
            validityView = itemView.findViewById(R.id.tv_youxiaoqi);
        }

        public void bind(PosRechargeModel.RechargeableListBean.RechargeListBean item) {
            selectIconView.setImageResource(item.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            // Selected rows get an orange title and the others a grey one, in step with the icon
            // above.
            titleView.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.text_color_FFB900 : R.color.text_color_4b4b57));
            // renewPrice must be an integer string, because Integer.valueOf rejects decimals and
            // empty input.
            titleView.setText("充值：￥" + AmountFormatter.formatAmount(Integer.valueOf(item.getRenewPrice()).intValue()));

            // INVISIBLE rather than GONE keeps the button's space in the layout shared with
            // PosRechargeAdapter, so the other rows stay in place.
            amountBtnView.setVisibility(View.INVISIBLE);

            // givePrice must also be an integer string for Integer.valueOf.
            typeView.setContent("赠送金额：", AmountFormatter.formatAmount(Integer.valueOf(item.getGivePrice())), 90);

            // 充值后金额=原有金额+充值金额+赠送金额
            BigDecimal item1 = new BigDecimal(rechargePrice);
            BigDecimal item2 = new BigDecimal(item.getRenewPrice());
            // intValue drops any fraction after the sum. For example, balance "10000", renewal
            // "5000" and bonus "500" give 15500, while "10.5", "0" and "0" give 10.
            int finalValue1 = item1.add(item2).add(new BigDecimal(item.getGivePrice())).intValue();
            countView.setContent("充值后余额：", AmountFormatter.formatAmount(finalValue1), 90);

            String finalValue2;
            // For "0", nothing is added. Otherwise the bonus days are added to the end time in
            // seconds, e.g. 15 days add 1,296,000, and the sum is shown through the date formatter.
            if (TextUtils.equals("0", realEndUseTime)) {
                finalValue2 = DateUtils.formatValidityDate(realEndUseTime);
            } else {
                // A null realEndUseTime also reaches this branch, since it is not equal to "0",
                // and new BigDecimal then throws.
                BigDecimal value2 = new BigDecimal(realEndUseTime);
                // giveTime must be a numeric string. toPlainString keeps the sum as plain digits
                // instead of a form like 1E+9.
                value2 = value2.add(new BigDecimal(item.getGiveTime()).multiply(new BigDecimal("86400")));
                finalValue2 = DateUtils.formatValidityDate(value2.toPlainString());
            }
            addCountView.setContent("充值后有效期：", finalValue2);

            // Only this item flips, and the others keep their state. notifyDataSetChanged then
            // rebinds every row so icons, colours and totals follow.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });
        }

    }

}
