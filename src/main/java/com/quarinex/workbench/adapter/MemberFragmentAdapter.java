/*
 * Shows a member workbench list that mixes two kinds of data item: opportunity groups drawn as a
 * grid of three-column cards, and shortcut sections drawn as a grid of four-column icon tiles.
 * getItemType picks the view type from each item's class, and onCreateItemViewHolder inflates the
 * matching layout. The bind methods clear a FlexboxLayout and add one child view per non-null
 * entry, sizing each child from widths computed once in the constructor. Each card's click handler
 * opens a route through Router, and opportunity cards also report the card's row, column and name
 * through trackOnClick.
 */
package com.quarinex.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.NetworkUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.workbench.R;
import com.quarinex.workbench.model.MemberOpsResponse;
import com.quarinex.workbench.model.OpportunityInfoListResponse;

import app.api3.ApiUrls;

import java.util.List;

import com.bumptech.glide.Glide;

import ui.scroll.DensityUtils;

import workbench.ShortcutSection;

public class MemberFragmentAdapter extends KWRecyclerLoadMoreAdapter<Object> {

    /**
     * onCreateItemViewHolder maps these same values to layouts, so they must stay in step with
     * getItemType.
     */
    public static final int TYPE_OPPORTUNITY = 2;
    /**
     * Any item that is neither of these two classes falls through to the base adapter's own type.
     */
    public static final int TYPE_OPS = 3;

    public LayoutInflater layoutInflater;
    /**
     * Grid width for shortcut tiles, the screen width less 104dp; each tile is a square of a
     * quarter of it. At 1080px and density 3 this is 1080 - 312 = 768, so each tile is 192px.
     */
    public int itemSize;
    /**
     * Screen width less 12dp; each opportunity card is a third of it wide. Both widths are read
     * once here, so a later change in screen width is not picked up until a new adapter is built.
     */
    public int contentWidth;

    public MemberFragmentAdapter(Context context) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.itemSize = NetworkUtils.getScreenWidth() - DensityUtils.dpToPxGlobal(104.0F);
        this.contentWidth = NetworkUtils.getScreenWidth() - DensityUtils.dpToPxGlobal(12.0F);
    }

    // Position includes header views; data index is offset by the header count.
    @Override
    public int getItemType(int position) {
        // The adapter position counts header views first, so subtracting the header count gives
        // the index into the data list; with one header, position 1 maps to data item 0.
        Object data = getData().get(position - getHeaderViewCount());
        if (data instanceof OpportunityInfoListResponse) {
            return TYPE_OPPORTUNITY;
        }
        if (data instanceof ShortcutSection) {
            return TYPE_OPS;
        }
        return super.getItemType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's finish text is set before the base class binds the footer, so the base bind
        // already sees the custom text.
        if (holder instanceof KWRecyclerLoadMoreAdapter.FooterHolder) {
            KWRecyclerLoadMoreAdapter.FooterHolder footerHolder = (KWRecyclerLoadMoreAdapter.FooterHolder) holder;
            footerHolder.footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindItemViewHolder(viewHolder, i);
        if (viewHolder instanceof RecyclerViewHolder) {
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            Object item = getData().get(i);
            if (item instanceof OpportunityInfoListResponse) {
                bindOpportunityList(holder, (OpportunityInfoListResponse) item);
            }
            if (item instanceof ShortcutSection) {
                bindShortcutEntries(holder, (ShortcutSection) item);
            }
        }
    }

    /**
     * Rebuilds the card grid from scratch on every bind, because a recycled holder still holds the
     * children from its last item.
     */
    public void bindOpportunityList(RecyclerViewHolder holder, OpportunityInfoListResponse item) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) holder.findView(R.id.fbl_common_enters);
        flexboxLayout.removeAllViews();
        List<OpportunityInfoListResponse.OpportunityInfoListBean> opportunityInfoList = item.getOpportunityInfoList();
        if (opportunityInfoList != null && !opportunityInfoList.isEmpty()) {
            // Only non-null beans advance the index, so null entries leave no gap in the
            // three-column grid and the tracked row and column match what is shown.
            int index = 0;
            for (OpportunityInfoListResponse.OpportunityInfoListBean bean : opportunityInfoList) {
                if (bean == null) {
                    continue;
                }
                addOpportunityItem(flexboxLayout, bean, index);
                index ++;
            }
        }
    }

    private void bindShortcutEntries(RecyclerViewHolder holder, ShortcutSection item) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        FlexboxLayout flexboxLayout = (FlexboxLayout) holder.findView(R.id.fbl_common_enters);
        flexboxLayout.removeAllViews();
        List<MemberOpsResponse.ShortcutEntryBean> items = item.getItems();
        // The counter counts only non-null entries, so a null does not shift later tiles out of
        // their four-per-row margin pattern.
        int index = 0;
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MemberOpsResponse.ShortcutEntryBean entry : items) {
            if (entry == null) {
                continue;
            }
            addShortcutItem(flexboxLayout, entry, index);
            index ++;
        }
    }

    private void addShortcutItem(FlexboxLayout parent, final MemberOpsResponse.ShortcutEntryBean entry, int index) {
        View childView = layoutInflater.inflate(R.layout.member_gong_ju_chi_item , parent, false);
        // Square tile whose side is a quarter of itemSize, computed by integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize / 4, itemSize / 4);
        layoutParams.bottomMargin = DensityUtils.dpToPxGlobal(16.0F);
        // Every tile gets a 16dp left margin, and the fourth tile of each group of four also gets
        // a 16dp right margin. For example, index 7 gives 7 % 4 = 3, so it takes both margins.
        if ((index % 4) == 3) {
            layoutParams.rightMargin = DensityUtils.dpToPxGlobal(16.0F);
            layoutParams.leftMargin = DensityUtils.dpToPxGlobal(16.0F);
        } else {
            layoutParams.leftMargin = DensityUtils.dpToPxGlobal(16.0F);
        }
        childView.setLayoutParams(layoutParams);
        parent.addView(childView);
        if (null == entry) {
            return;
        }
        ImageView ivImage = childView.findViewById(R.id.iv_image);
        TextView tvName = childView.findViewById(R.id.tv_name);
        Glide.with(mContext).load(entry.getIcon()).into(ivImage);
        tvName.setText(entry.getTitle());
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry's link and passes a behaviour-track model built from the entry's
                // limit id and title.
                Router.getInstance()
                        .build(entry.getLink())
                        .withParcelable("behavior_track_model", new BehaviorTrackModel("打开", entry.getLimitId(), entry.getTitle()))
                        .navigation(mContext);
            }
        });
    }

    private void addOpportunityItem(FlexboxLayout parent, final OpportunityInfoListResponse.OpportunityInfoListBean item, final int index) {
        View childView = layoutInflater.inflate(R.layout.member_layout_ji_hui_ke_qun_item, parent, false);
        // Width is a third of contentWidth, and height is 1.3 times that width, truncated. The
        // division is done in integers first: 1044 / 3 = 348, then 348 * 1.3 = 452.4, which
        // becomes 452.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth / 3, (int) (contentWidth / 3 * 1.3));
        // The negative bottom margin pulls the next row up by 8dp.
        layoutParams.bottomMargin = -DensityUtils.dpToPxGlobal(8.0F);
        // The first card of each row is inset 4dp. The second and third cards get a negative 8dp
        // left margin, so they overlap the card before them.
        switch (index % 3) {
            case 0:
                layoutParams.leftMargin = DensityUtils.dpToPxGlobal(4.0F);
                break;
            case 1:
                layoutParams.leftMargin = -DensityUtils.dpToPxGlobal(8.0F);
                break;
            case 2:
                layoutParams.leftMargin = -DensityUtils.dpToPxGlobal(8.0F);
                break;
        }
        childView.setLayoutParams(layoutParams);
        parent.addView(childView);
        if (null == item) {
            return;
        }
        ImageView ivIcon = childView.findViewById(R.id.iv_icon);
        TextView tvLine1 = childView.findViewById(R.id.tv_line1);
        TextView tvLine2 = childView.findViewById(R.id.tv_line2);

        Glide.with(mContext).load(item.getPicUrl()).into(ivIcon);
        tvLine1.setText(String.format("%d", item.getCount()));
        tvLine2.setText(item.getOpportunityName());
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route URL is built by filling the opportunity's code and name into the
                // CHANCE_MEMBER_URL format.
                String url = String.format(ApiUrls.CHANCE_MEMBER_URL, item.getOpportunityCode(), item.getOpportunityName());
                Router.getInstance().build(url).navigation(mContext);
                // Row and column come from the index, so index 4 is reported as row 1, column 1.
                // Tracking runs after navigation has been started.
                trackOnClick(String.format(childView.getContext().getString(R.string.track_position_x_y), index / 3, index % 3), String.format(childView.getContext().getString(R.string.track_value), "opportunityname", item.getOpportunityName()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // These branches must match the values returned by getItemType; any other type is built by
        // the base adapter.
        if (viewType == TYPE_OPPORTUNITY) {
            return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.member_layout_opportunity_list, parent, false));
        }
        if (viewType == TYPE_OPS) {
            return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.member_layout_ops_list, parent, false));
        }
        return super.onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Passes the position and value strings, along with this method's name, argument types and
     * fixed event codes, to Monitor.
     */
    private void trackOnClick(String pst, String ext) {
        Monitor.onMonitorMethod(this, "com.quarinex.workbench.adapter.MemberFragmentAdapter", "com.quarinex.workbench.adapter.MemberFragmentAdapter",
                "trackOnClick", false, new Object[]{pst, ext}, new Class[]{String.class, String.class}, void.class, 0, null, "20227", "04", String.valueOf(pst), String.valueOf(ext), null, null);
    }
}
