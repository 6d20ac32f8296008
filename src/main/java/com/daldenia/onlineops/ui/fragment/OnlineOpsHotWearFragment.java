/*
 * Shows hot-wear cards in a two-column staggered grid, each with a cover, title, author avatar and
 * name, loaded page by page through the presenter's loadMediaList. createAdapter works out one
 * column width in pixels, and each bind sizes the cover from the item's cover dimensions, caching
 * that size on the model. StaggeredDividerItemDecoration supplies the edge, middle and bottom
 * gaps. Tapping a card routes to its article detail URL, and tapping the share icon routes to the
 * share page with a Bundle built from the item.
 */
package com.daldenia.onlineops.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common2.DisplayUtil;

import app.image.ImageLoader2;

import com.bumptech.glide.Glide;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsHotWearModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

import api.onlineops.OnlineOpsUrls;

import org.jetbrains.annotations.NotNull;

import account.SessionManager;

import app.transform.CircleTransform;

/**
 * 热门穿搭
 */
public class OnlineOpsHotWearFragment extends OnlineOpsItemBaseFragment<OnlineOpsHotWearModel> {

    @Override
    public void loadMore() {
        getPresenter().loadMediaList(recyclerView.getCurrentPage());
    }

    @Override
    public void requestData(boolean isNew) {
        getPresenter().loadMediaList(1);
    }

    public void trackItemClick(String extinfo) {
    }

    /**
     * 设置瀑布流间距
     */
    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // 12 dp at the screen edges, and 9 dp between the columns and below each card; the
        // constructor converts both to pixels.
        return new StaggeredDividerItemDecoration(getActivity(), 12, 9);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to close
        // gaps, so each card stays in the column it was first placed in.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsHotWearModel> createAdapter() {
        int margin = 16;
        int spacing = 17;
        // The two dp values are added before conversion, so 33 dp comes off the screen width in
        // total; at density 3 that is 99 px.
        float doubleSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin + spacing, getActivity().getResources().getDisplayMetrics());
        // Half of the rest is one column: on a 1080 px screen, (1080 - 99) / 2 = 490.5, which the
        // cast below truncates to 490.
        float spanWidth = (DisplayUtil.getScreenWidth(getActivity()) - doubleSpacing) / 2;
        int fullSpanWidth = (int) spanWidth;
        return new OnlineOpsFragmentAdapter<OnlineOpsHotWearModel>(getActivity(), R.layout.sdeer_item_hot_wear) {

            // Sizes the cover view from the model, computing the size once and storing it back
            // through the setters. A stored width or height of zero counts as not yet measured.
            private void bindCoverSize(ImageView iv_cover, OnlineOpsHotWearModel hotWearModel) {

                int spanWidth = 0, spanHeight = 0;
                if (hotWearModel.getMeasureWidth() == 0 || hotWearModel.getMeasureHeight() == 0) {
                    int maxHeight = 3;
                    if (hotWearModel.getCover_path_width() > 0 && hotWearModel.getCover_path_height() > 0) {
                        // This is height over width as a float, so a 600 x 900 cover gives 1.5,
                        // and with a 490 px column the view is 735 px tall.
                        float measureRadio = hotWearModel.getCover_path_height() * 1.0f / hotWearModel.getCover_path_width();

                        //最大高度为3倍宽度
                        measureRadio = measureRadio > maxHeight ? maxHeight : measureRadio;
                        // The cap limits tall covers: 400 x 2000 gives 5, which is cut to 3, so
                        // the view is 1470 px tall at 490 px wide. Without a usable cover size the
                        // view is a square one column wide.
                        spanHeight = (int) (fullSpanWidth * measureRadio);
                        spanWidth = fullSpanWidth;
                    } else {
                        spanWidth = fullSpanWidth;
                        spanHeight = spanWidth;
                    }
                } else {
                    spanWidth = hotWearModel.getMeasureWidth();
                    spanHeight = hotWearModel.getMeasureHeight();
                }
                // Stored on the model so the next bind of the same item skips the arithmetic and
                // reuses the same size.
                hotWearModel.setMeasureWidth(spanWidth);
                hotWearModel.setMeasureHeight(spanHeight);
                ViewGroup.LayoutParams coverLayoutParams = iv_cover.getLayoutParams();
                coverLayoutParams.width = spanWidth;
                coverLayoutParams.height = spanHeight;
                iv_cover.setLayoutParams(coverLayoutParams);
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                OnlineOpsHotWearModel entity = getData().get(position);
                RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
                ImageView iv_cover = holder.findView(R.id.iv_cover);
                TextView titleView = holder.findView(R.id.tv_title);
                TextView tv_avatar_name = holder.findView(R.id.tv_name);
                ImageView iv_avatar = holder.findView(R.id.iv_avatar);
                ImageView shareView = holder.findView(R.id.iv_share);

                titleView.setText(entity.getTitle_text());
                ImageLoader2.displayMiddle(entity.getCover_path(), iv_cover);
                // Glide shows the default avatar drawable while the image loads, then crops the
                // image to a circle with CircleTransform.
                Glide.with(getContext()).load(entity.getAvatar_url()).placeholder(R.drawable.def_avatar)
                        .transform(new CircleTransform(getContext())).into(iv_avatar);


                tv_avatar_name.setText(entity.getAuthor_name());
                // The article id and the session's platform number are filled into the detail URL
                // template at bind time, so the click listener only navigates to the finished
                // string.
                String detailUrl = String.format(OnlineOpsUrls.OnlinePageUrls.articleDetailUrl, entity.getId(), SessionManager.getInstance().getPlatformNum());
                holder.itemView.setOnClickListener(v -> {
                    Router.getInstance().build(detailUrl).navigation(getContext());
                });


                shareView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("shareType", 2);
                    bundle.putString("picUrl", entity.getCover_path());
                    bundle.putString("desc", entity.getTitle_text());
                    bundle.putString("headPicUrl", entity.getAvatar_url());
                    bundle.putString("articleId", String.valueOf(entity.getId()));
                    bundle.putString("name", entity.getAuthor_name());
                    if (entity.getColumn_info() != null) {
                        bundle.putString("columnId", entity.getColumn_info().getId());
                    }
                    // A small JSON object holding the article id; it goes into the share bundle
                    // and is also passed to trackItemClick.
                    String trackParam = String.format("{\"artId\":\"%s\"}", entity.getId());
                    bundle.putString("trackParam", trackParam);
                    Router.getInstance().build("sharepostpage").with(bundle).navigation(getContext());
                    trackItemClick(trackParam);

                });


                // This runs on every bind because views are recycled, and the previous item's
                // layout params would otherwise stay on the cover view.
                bindCoverSize(iv_cover, entity);
            }
        };
    }

    @Override
    public String getItemFragmentType() {
        return "3";
    }

    /**
     * Sets each card's horizontal and bottom spacing in the two-column grid, using pixel values
     * converted once from dp.
     */
    public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

        public int innerSpacing;
        public int outerSpacing;

        public StaggeredDividerItemDecoration(Context context, int outerSpacing, int innerSpacing) {
            this.innerSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, context.getResources().getDisplayMetrics());
            this.outerSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, outerSpacing, context.getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(@NotNull Rect outRect, View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            // This cast only works while the list uses StaggeredGridLayoutManager, whose
            // LayoutParams carry the span index.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            //第几个span
            int spanIndex = layoutParams.getSpanIndex();

            //左右间距策略

            // 第一列往左扩出空白区域，其他往右扩出空白区域
            boolean isLeft = spanIndex % 2 == 0;
            // An even span index is the left column. At density 3, outer 36 px and inner 27 px
            // give left 36 and right 13, because 27 / 2 truncates.
            if (isLeft) {
                outRect.left = outerSpacing;
                outRect.right = innerSpacing / 2;
            } else {
                // The right column mirrors the left, so in that example the gap between the
                // columns is 13 + 13 = 26 px.
                outRect.left = innerSpacing / 2;
                outRect.right = outerSpacing;
            }
            //上下间距策略
            outRect.bottom = innerSpacing;

        }
    }


}
