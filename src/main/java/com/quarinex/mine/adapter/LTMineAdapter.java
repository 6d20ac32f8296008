/*
 * Adapter for a list of mixed objects. SdeerMineModel items render as a member-count or commission
 * card, LTMineTaskList items as a row of task entries, and any other type is handled by the base
 * adapter. getItemType maps each object to a view type, onCreateItemViewHolder inflates the
 * matching layout, and onBindItemViewHolder sends the holder to the matching binder. Whether the
 * commission amount is visible is kept in preferences, so the choice lasts across binds and
 * visits. Load-more and the footer are both turned off.
 */
package com.quarinex.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.mine.R;
import com.quarinex.mine.fragment.CMSMineFragmentNew;
import com.quarinex.mine.model.LTMineTaskItem;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.monitor.Monitor;

import app.image.ImageLoader2;

import app.common3.PreferenceHelper;

import app.account.SdkRegistry;

public class LTMineAdapter extends KWRecyclerLoadMoreAdapter<Object> {

    /**
     * 3 << 20 is 3145728, so the two types are 3145759 and 3145775, distinct from each other.
     */
    public static final int TYPE_MINE_AMOUNT_DESC = 3 << 20 | 31;
    public static final int TYPE_MINE_TASK = 3 << 20 | 47;
    /**
     * Preference key for whether the commission amount is shown; tapping the commission view flips
     * it.
     */
    public static final String KEY_IS_SHOW_MISSION = "key_is_show_mission";

    public CMSMineFragmentNew fragment;

    public LTMineAdapter(Context context, CMSMineFragmentNew fragment) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Fills the card with one of two layouts depending on commissionOff; all the views come from
     * the same inflated layout.
     */
    private void bindAmountDesc(RecyclerViewHolder viewHolder, SdeerMineModel item) {
        TextView tvMemberCountTitle = (TextView) viewHolder.findView(R.id.tv_member_count_title);
        TextView tvMemberCount = (TextView) viewHolder.findView(R.id.tv_member_count);
        Group groupShowCommission = (Group) viewHolder.findView(R.id.group_show_commission);
        View viewCommission = viewHolder.findView(R.id.view_commission);
        TextView tvVipAccount = (TextView) viewHolder.findView(R.id.tv_vip_account);
        TextView tvCommissionAccount = (TextView) viewHolder.findView(R.id.tv_commission_account);
        View ivCommission = viewHolder.findView(R.id.iv_commission);
        // commissionOff "0" shows only the member count, e.g. vipCount 12 gives "12人". Any other
        // value, including null, shows the commission group.
        if (TextUtils.equals(item.commissionOff, "0")) {
            tvMemberCountTitle.setVisibility(View.VISIBLE);
            tvMemberCount.setVisibility(View.VISIBLE);
            groupShowCommission.setVisibility(View.GONE);
            tvCommissionAccount.setVisibility(View.GONE);
            ivCommission.setVisibility(View.GONE);
            tvMemberCount.setText(String.format("%d人", item.vipCount));
        } else {
            tvMemberCountTitle.setVisibility(View.GONE);
            tvMemberCount.setVisibility(View.GONE);
            groupShowCommission.setVisibility(View.VISIBLE);
            tvVipAccount.setText(String.valueOf(item.vipCount));
            // An empty amount shows as "0".
            tvCommissionAccount.setText(TextUtils.isEmpty(item.account_amt) ? "0" : item.account_amt);
            // The stored choice is applied on every bind and defaults to hidden when nothing has
            // been saved.
            boolean isShowMission = PreferenceHelper.getBooleanOr(KEY_IS_SHOW_MISSION, false);
            setCommissionVisibility(tvCommissionAccount, ivCommission, isShowMission);
            viewCommission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored flag again on each click rather than the value captured at
                    // bind time, so taps keep alternating: stored false writes true and shows the
                    // amount, and the next tap writes false.
                    boolean isShowMission = PreferenceHelper.getBooleanOr(KEY_IS_SHOW_MISSION, false);
                    PreferenceHelper.putBoolean(KEY_IS_SHOW_MISSION, !isShowMission);
                    setCommissionVisibility(tvCommissionAccount, ivCommission, !isShowMission);
                }
            });
        }
    }

    /**
     * Exactly one of the two views is visible: the amount text when shown, the icon when hidden.
     */
    private void setCommissionVisibility(TextView tvCommissionAccount, View ivCommission, boolean isShow) {
        if (isShow) {
            tvCommissionAccount.setVisibility(View.VISIBLE);
            ivCommission.setVisibility(View.GONE);
        } else {
            tvCommissionAccount.setVisibility(View.GONE);
            ivCommission.setVisibility(View.VISIBLE);
        }
    }

    private void bindTaskList(RecyclerViewHolder viewHolder, LTMineTaskList item) {
        LinearLayout llContainer = (LinearLayout) viewHolder.findView(R.id.ll_container);
        // Cleared first because a recycled holder still has the entry views from its last bind.
        llContainer.removeAllViews();
        if (item.getItems() != null && !item.getItems().isEmpty()) {
            for (int i = 0; i < item.getItems().size(); i++) {
                LTMineTaskItem tabItem = (LTMineTaskItem) item.getItems().get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.tlr_layout_mine_task_item, llContainer, false);
                ImageView ivImg = (ImageView) itemView.findViewById(R.id.iv_icon);
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
                // A non-zero icon is a local drawable resource; 0 makes it load getImage through
                // ImageLoader2 instead.
                if (tabItem.getIcon() != 0) {
                    ivImg.setImageResource(tabItem.getIcon());
                } else {
                    ImageLoader2.displaySmall(tabItem.getImage(), ivImg, null);
                }
                tvTitle.setText(TextUtils.isEmpty(tabItem.getTitle()) ? "" : tabItem.getTitle());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped title, formatted with the track_value string, before
                        // opening the link.
                        trackItem(String.format(itemView.getContext().getString(R.string.track_value), "Tabname", tabItem.getTitle()));
                        // The link opens only when both the registry and its router exist;
                        // otherwise the tap is only tracked.
                        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                            SdkRegistry.getInstance().getRouter().kwOpenRouter(mContext, tabItem.getLink());
                        }
                    }
                });
                llContainer.addView(itemView);
            }
        }
    }

    @Override
    public int getItemType(int position) {
        // Subtracts the header count so the position indexes getData(); with one header, position
        // 1 reads item 0.
        Object o = getData().get(position - getHeaderViewCount());
        if (o instanceof SdeerMineModel) {
            return TYPE_MINE_AMOUNT_DESC;
        }
        if (o instanceof LTMineTaskList) {
            return TYPE_MINE_TASK;
        }
        return super.getItemType(position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            Object data = getData().get(position);
            if (data instanceof SdeerMineModel) {
                bindAmountDesc(viewHolder, (SdeerMineModel) data);
            } else if (data instanceof LTMineTaskList) {
                bindTaskList(viewHolder, (LTMineTaskList) data);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Other view types fall through to the base adapter.
        switch (viewType) {
            case TYPE_MINE_AMOUNT_DESC:
                return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.lt_layout_mine_ammount_desc, parent, false));
            case TYPE_MINE_TASK:
                return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.tlr_layout_mine_task, parent, false));
            default:
                break;
        }
        return super.onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is turned off, so the list shows only the items already supplied.
        return false;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }

    private void trackItem(String trackName) {
        // Reports the event to Monitor, passing trackName both as the method argument and as the
        // label value.
        Monitor.onMonitorMethod(this, "com.quarinex.mine.adapter.LTMineAdapter",
                "com.quarinex.mine.adapter.LTMineAdapter", "trackOnItem", false, new Object[]{trackName},
                new Class[]{String.class}, void.class, 0, null, String.valueOf(20351), "01", null, String.valueOf(trackName),
                null, null);
    }

}
