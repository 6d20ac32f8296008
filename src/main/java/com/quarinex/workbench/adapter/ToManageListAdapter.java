/*
 * Shows a list of members to manage, one row per member with avatar, name, level label and a
 * summary of the member's last deal. The summary puts the relative time of the deal, a fixed
 * phrase, the amount in a coloured span and a unit suffix into one spannable text. Tapping a row's
 * arrow opens that member's detail page through the SDK router, but only when the registry and its
 * router both exist.
 */
package com.quarinex.workbench.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLog;

import app.account.SdkRegistry;

import app.config.Urls;

import app.image.ImageLoader2;

import app.util.NumberFormatUtils;

import app.util3.DateUtils;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.workbench.R;
import com.quarinex.workbench.model.ToManageList;

public class ToManageListAdapter extends KWRecyclerLoadMoreAdapter<ToManageList.MemberListBean> {

    public ToManageListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KWRecyclerLoadMoreAdapter.FooterHolder) {
            KWRecyclerLoadMoreAdapter.FooterHolder footerHolder = (KWRecyclerLoadMoreAdapter.FooterHolder) holder;
            // Sets the footer's finish text before the base class binds the footer.
            footerHolder.footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindItemViewHolder(viewHolder, i);
        if (viewHolder instanceof RecyclerViewHolder) {
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            // The bound bean is captured by the click listener below, so each arrow opens the
            // detail page for the member shown in its row.
            ToManageList.MemberListBean item = getData().get(i);
            ImageView ivHeadPic = (ImageView) holder.findView(R.id.iv_head_pic);
            ImageLoader2.displaySmall(item.getHeadPic(), ivHeadPic, null);
            TextView tvName = (TextView) holder.findView(R.id.tv_name);
            tvName.setText(item.getTrueName());

            TextView tvCard = (TextView) holder.findView(R.id.tv_card);
            tvCard.setText(item.getMemberLevelStr());
            bindDealSummary(holder, item);

            View ivGo = holder.findView(R.id.iv_go);
            ivGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter()!= null) {
                        // The detail URL is the configured host plus a fixed path, with the
                        // member's uid as the last query parameter.
                        String shareUrl = Urls.Endpoints.hostUrl + "m/module/workwx-member/detail?target=2&uid=" + item.getUid();
                        SdkRegistry.getInstance().getRouter().kwOpenRouter(mContext, shareUrl);
                    }
                }
            });
        }
    }

    private void bindDealSummary(RecyclerViewHolder holder, ToManageList.MemberListBean item) {
        // Defaults to zero, so any value that cannot be parsed is shown as 0. A null, non-numeric
        // or decimal value such as "12.50" makes Long.parseLong throw; the error is logged and the
        // default kept.
        long dealTotalPayment = 0;
        try{
            dealTotalPayment = Long.parseLong(item.getDealTotalPayment());
        } catch (Exception e) {
            AppLog.debug("loadDealTotalPayment", e);
        }
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // The deal time is turned into epoch milliseconds and then into relative-time text at the
        // start of the line.
        spannableBuilder.append(DateUtils.formatRelativeTime(DateUtils.toEpochMillisOfDateTime(item.getDealGenTime())));
        spannableBuilder.append("在店内消费了");
        SpannableString spannable = new SpannableString(NumberFormatUtils.formatLongAmountTrimmed(dealTotalPayment, true));
        // The colour span covers only the formatted amount, from 0 to its length, so the text on
        // either side keeps the TextView's own colour.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0026")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spannable);
        spannableBuilder.append("元");
        tvContent.setText(spannableBuilder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Every data row uses the same layout, whatever the view type.
        return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_to_manage_list_item, parent, false));
    }

}
