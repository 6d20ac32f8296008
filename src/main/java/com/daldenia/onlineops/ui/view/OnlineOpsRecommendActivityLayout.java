/*
 * Shows recommended activities as horizontally paged cards, with a dot indicator tied to the
 * pager. setData takes the list and a FragmentManager, rebuilds one dot per item and refreshes the
 * pager's adapter. Tapping a card opens either a mini program or a routed page, depending on its
 * link. The share button builds a poster bundle, opens the poster page and then calls an
 * overridable hook. Both taps are reported through Monitor.
 */
package com.daldenia.onlineops.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.common2.DisplayUtil;

import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsRecActivityModel;

import java.util.List;

import app.util.DateUtils;
import app.image.ImageLoader2;
import miniprogram.MiniProgramHelper;

import callback.MiniProgramLinkOpener;

/**
 * 线上运营-推荐活动
 */
public class OnlineOpsRecommendActivityLayout extends LinearLayout {
    /**
     * ViewPager2 backed by a RecyclerView adapter, so each card is a recycled view holder, not a
     * fragment.
     */
    public ViewPager2 pager;
    public ViewPagerIndicator indicator;
    public RecommendPagerAdapter adapter;
    public List<OnlineOpsRecActivityModel.RecActivityBean> items;
    /**
     * Stored by setData and used only when a card link opens a mini program. A card tapped before
     * setData would pass null.
     */
    public FragmentManager fragmentManager;

    /**
     * The constructor's context is kept separately from getContext(), which the adapter uses for
     * navigation.
     */
    public Context context;

    public OnlineOpsRecommendActivityLayout(Context context) {
        this(context, null);
    }

    public OnlineOpsRecommendActivityLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineOpsRecommendActivityLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        // Sets its own margin params: full width, wrap height and 12dp on the left and right.
        int margin = DisplayUtil.dpToPx(context, 12);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.sdeer_item_recommend_activity, this);
        pager = findViewById(R.id.m_viewpager);
        indicator = findViewById(R.id.view_indicator);

        adapter = new RecommendPagerAdapter();
        pager.setAdapter(adapter);
        indicator.setNormalDrawable(getContext().getResources().getDrawable(R.drawable.sdeer_icon_indicator_normal));
        indicator.setSelectDrawable(getContext().getResources().getDrawable(R.drawable.sdeer_icon_indicator_selected));
        // Binds the indicator to the pager after the drawables are set, so the dots it builds use
        // them.
        indicator.setViewPager(pager);
    }

    public void setData(FragmentManager fragmentManager, List<OnlineOpsRecActivityModel.RecActivityBean> items) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        // Builds the dots before refreshing the adapter; a null list builds zero dots.
        indicator.buildIndicators(items == null ? 0 : items.size());
        adapter.notifyDataSetChanged();
    }

    public class RecommendPagerAdapter extends RecyclerView.Adapter<RecommendPagerAdapter.RecommendItemHolder> {

        @NonNull
        @Override
        public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdeer_view_recommend_activity_item, parent, false);
            return new RecommendItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendItemHolder holder, int position) {
            // Reads the card's data by page position; the list must be non-null whenever the
            // adapter reports pages.
            OnlineOpsRecActivityModel.RecActivityBean data = items.get(position);
            holder.title.setText(data.getTitle());
            holder.desc.setText(data.getDesc());
            // The tag is an image URL. A null or empty value hides the tag view; any other value
            // shows it and loads the image into it.
            if (TextUtils.isEmpty(data.getTag())) {
                holder.tag.setVisibility(GONE);
            } else {
                holder.tag.setVisibility(VISIBLE);
                ImageLoader2.displayMiddle(data.getTag(), holder.tag);
            }
            ImageLoader2.displayMiddle(data.getIcon(), holder.image);
            holder.shareButton.setOnClickListener(v -> {
                openShare(data);
                // The share tap opens the poster first and then tracks. The value fills the
                // track_value resource with "Link" and the card's share link.
                trackOnShare(String.valueOf(position), String.format(holder.shareButton.getContext().getString(R.string.track_value), "Link", data.getShareLink()));
            });
            holder.itemView.setOnClickListener(v -> {
                // Unlike the share tap, the card tap is tracked before any navigation.
                trackOnActivity(String.valueOf(position), String.format(holder.itemView.getContext().getString(R.string.track_value), "Link", data.getLink()));
                // The isEmpty check also keeps contains from running on a null link. A link
                // containing "cmd=openminip" goes to MiniProgramHelper with the stored
                // FragmentManager; every other link goes to the router.
                if (!TextUtils.isEmpty(data.getLink()) && data.getLink().contains("cmd=openminip")) {
                    MiniProgramHelper.open(fragmentManager, new MiniProgramLinkOpener(RecommendPagerAdapter.this, data));
                } else {
                    Router.getInstance().build(data.getLink()).navigation(getContext());
                }
            });
        }

        public void openShare(OnlineOpsRecActivityModel.RecActivityBean data) {
            Bundle b = new Bundle();
            // Share type 0 marks an activity poster, as opposed to the product share that uses 3.
            b.putInt("shareType", 0);
            b.putString("picUrl", data.getIcon());
            b.putString("desc", data.getTitle());
            // Both times are parsed with parseSlashDateTime and stored as epoch-millisecond
            // strings. The poster page receives numbers rather than the raw date text.
            b.putString("time", String.valueOf(DateUtils.parseSlashDateTime(data.getTime()).getTime()));
            b.putString("startTime", String.valueOf(DateUtils.parseSlashDateTime(data.getStart_time()).getTime()));
            b.putString("activeUrl", data.getShareLink());
            // A hand-built one-field JSON string; a share link of L becomes {"Link":"L"}.
            b.putString("trackParam", String.format("{\"Link\":\"%s\"}", data.getShareLink()));
            Router.getInstance().build("sharepostpage").with(b).navigation(getContext());

            // Called only after navigation starts, with a {"targeturl": ...} JSON string built
            // from the share link.
            onShareOpened("{\"targeturl\":\"" + data.getShareLink() + "\"}");
        }

        /**
         * Empty hook in this class; a subclass of the adapter can override it to react to a share.
         */
        public void onShareOpened(String param) {
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Reports a card tap to Monitor with this adapter's class names, the method name and event
         * code 20152.
         */
        private void trackOnActivity(String index, String val) {
            Monitor.onMonitorMethod(this,
                    "com.daldenia.onlineops.ui.view.OnlineOpsRecommendActivityLayout$RecommendPagerAdapter",
                    "com.daldenia.onlineops.ui.view.OnlineOpsRecommendActivityLayout", "trackOnActivity", false,
                    new Object[]{index, val}, new Class[]{String.class, String.class}, void.class, 0, null,
                    String.valueOf(20152), "03", String.valueOf(index), String.valueOf(val), null, null);
        }

        /**
         * Same call shape as trackOnActivity, with event code 20153 so share taps are told apart
         * from card taps.
         */
        private void trackOnShare(String index, String val) {
            Monitor.onMonitorMethod(this,
                    "com.daldenia.onlineops.ui.view.OnlineOpsRecommendActivityLayout$RecommendPagerAdapter",
                    "com.daldenia.onlineops.ui.view.OnlineOpsRecommendActivityLayout", "trackOnShare", false,
                    new Object[]{index, val}, new Class[]{String.class, String.class}, void.class, 0, null,
                    String.valueOf(20153), "03", String.valueOf(index), String.valueOf(val), null, null);
        }

        /**
         * Holds one card's image, texts, tag image and share button, looked up once per created
         * holder.
         */
        public class RecommendItemHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView title;
            public TextView desc;
            public ImageView tag;
            public ImageView shareButton;

            public RecommendItemHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_activity_image);
                title = itemView.findViewById(R.id.tv_activity_title);
                desc = itemView.findViewById(R.id.tv_activity_desc);
                tag = itemView.findViewById(R.id.iv_recommend_type);
                shareButton = itemView.findViewById(R.id.iv_share);
            }
        }
    }
}
