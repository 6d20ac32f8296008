/*
 * Lays out a titled two-column grid of items in a FlexboxLayout, with a toggle that expands or
 * collapses long lists, and leaves item layouts, holders and binding to subclasses. loadData picks
 * how many items to show from getMiddleCount and getMaxCount, reuses existing children, inflates
 * getItemLayout for missing ones and keeps a ViewHolder2 in each child's tag before calling
 * loadItem. The toggle flips isShow and reruns loadData on mList. Item clicks reach clickItem with
 * the model kept by setData.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ui.adapter.DataChangeListener;

import app.common2.DisplayUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.module_cms_miniapp.R;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import java.util.ArrayList;

public abstract class MiniCmsBaseView<T> extends LinearLayout implements CmsView {

    public CmsViewListener mCmsViewListener;
    public CmsModel mCmsModel;
    public static final int CLOUMN_COUNT = 2;
    /**
     * Width of each grid cell; with a screen width of 1080 and a convertPx(50) of 150 it is (1080
     * - 150) / 2 = 465.
     */
    public final int mItemWidth;
    public final int imageSize;
    /**
     * Holds CmsUtil.convertPx(context, 10); used as the row gap and, doubled, as the outer side
     * margin of each cell.
     */
    public final int dp_5;
    public static final int MAX = 20;
    public static final int MIDDLE = 10;
    /**
     * Expanded state; it survives later loadData calls, so a new list opens in the state last
     * chosen.
     */
    public boolean isShow = false;
    public ArrayList<T> mList;

    public TextView mTitleTextView;
    public FlexboxLayout mFlexBoxLayout;
    public MiniMoreView mMoreView;

    public int getMaxCount() {
        return MAX;
    }

    public int getMiddleCount() {
        return MIDDLE;
    }

    /**
     * Only the first column gets a left margin and only the last a right margin; later rows get a
     * top margin. With two columns, index 0 gets left 2*dp_5, index 1 right 2*dp_5, index 2 top
     * dp_5 and left 2*dp_5. With one column both checks hold and the later wins: left 0, right
     * 2*dp_5.
     */
    public ViewGroup.LayoutParams getChildViewLayoutParams(View childView, int index, int
            columnCount) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView
                .getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A column count of 0 returns the params untouched, which also keeps the modulo below from
        // dividing by zero.
        if (columnCount == 0) {
            return layoutParams;
        }
        layoutParams.width = mItemWidth;

        if (index > columnCount - 1) {
            layoutParams.topMargin = dp_5;
        }

        if (index % columnCount == 0) {
            layoutParams.leftMargin = dp_5 * 2;
            layoutParams.rightMargin = 0;
        }

        if (index % columnCount == columnCount - 1) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = dp_5 * 2;
        }
        return layoutParams;
    }

    public MiniCmsBaseView(Context context) {
        this(context, null);
    }

    public MiniCmsBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout
                .mini_cms_mine_view_flex_box_layout, this, true);
        mTitleTextView = view.findViewById(R.id.tv_title);
        mFlexBoxLayout = view.findViewById(R.id.flex_box_layout);
        mMoreView = view.findViewById(R.id.more_view);
        mItemWidth = (DisplayUtil.getScreenWidth(context) - CmsUtil.convertPx(context, 50)) / 2;
        imageSize = (DisplayUtil.getScreenWidth(context) - CmsUtil.convertPx(context, 190)) / 2;
        dp_5 = CmsUtil.convertPx(context, 10);
        // Flips the expanded state and rebinds the same list; loadData shows the toggle only after
        // storing a list longer than getMiddleCount.
        mMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                loadData(mList);
            }
        });
    }

    public void loadData(ArrayList<T> list) {
        // Null or empty input hides the grid and toggle and returns before mList changes, so the
        // previous list stays stored.
        if (list == null || list.isEmpty()) {
            mFlexBoxLayout.setVisibility(GONE);
            mMoreView.setVisibility(GONE);
            return;
        }
        mList = list;
        int size = list.size();
        int max = 0;
        // With the default counts, 15 items show 10 collapsed and 15 expanded, 25 items show 10 or
        // 20, and 8 items show all 8 with the toggle hidden.
        boolean needShowMore = size > getMiddleCount();

        if (needShowMore) {
            mMoreView.setVisibility(VISIBLE);
            mMoreView.updateShow(isShow);
            if (isShow) {
                max = Math.min(getMaxCount(), size);
            }else {
                max = Math.min(getMiddleCount(), size);
            }
        } else {
            mMoreView.setVisibility(GONE);
            max = size;
        }

        mFlexBoxLayout.setVisibility(VISIBLE);
        int viewChildCount = mFlexBoxLayout.getChildCount();



        // Surplus children are hidden, not removed, so a longer list later can reuse them.
        if (viewChildCount > max) {
            for (int i = viewChildCount - 1; i >= max; i--) {
                mFlexBoxLayout.getChildAt(i).setVisibility(GONE);
            }
        }

        for (int i = 0; i < max; i++) {
            final T item = list.get(i);
            View childView = mFlexBoxLayout.getChildAt(i);
            // getChildAt returns null past the current child count; since children are added in
            // order, a new one always goes at the end.
            if (childView == null) {
                childView = LayoutInflater.from(getContext()).inflate(getItemLayout(),
                        mFlexBoxLayout,
                        false);
                // Layout params are computed only when a child is created; a reused child keeps
                // its slot index, so its column margins stay correct.
                ViewGroup.LayoutParams layoutParams = getChildViewLayoutParams(childView, i,
                        CLOUMN_COUNT);
                childView.setLayoutParams(layoutParams);
                ViewHolder2 viewHolder2 = getHolder(childView);
                childView.setTag(viewHolder2);
                mFlexBoxLayout.addView(childView, i);
            }

            childView.setVisibility(VISIBLE);
            // getHolder must return a ViewHolder2 because the tag is cast back here on every bind.
            ViewHolder2 viewHolder2 = (ViewHolder2) childView.getTag();
            // A null item skips loadItem, so the child keeps its earlier content, yet still gets a
            // click listener that passes null.
            if (item != null) {
                loadItem(viewHolder2, item);
            }
            // The listener is replaced on each bind so it reports the current item; mCmsModel is
            // read at click time, not bind time.
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(mCmsModel, item);
                }
            });
        }
    }

    public void clickItem(CmsModel cmsModel, T item) {
    }

    /**
     * Makes a view a square of imageSize, computed like mItemWidth but with convertPx(190)
     * subtracted instead of convertPx(50); missing params are created first.
     */
    public void setImageViewSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        view.setLayoutParams(layoutParams);
    }

    public abstract ViewHolder2 getHolder(View childView);

    public void loadStyle(Cms4Model20013.StyleEntity style) {
        int marginBottom = 0;
        int marginTop = 0;
        if (style != null && style.getContainer() != null) {
            marginBottom = style.getContainer().getMarginBottom();
            marginTop = style.getContainer().getMarginTop();
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Margins apply only if the current params support them; the constructor sets
        // MarginLayoutParams but a parent may have replaced them.
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).bottomMargin = marginBottom;
            ((MarginLayoutParams) layoutParams).topMargin = marginTop;
            setLayoutParams(layoutParams);
        }
    }

    public abstract void loadItem(ViewHolder2 viewHolder2, T item);

    public void loadTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mTitleTextView.setVisibility(GONE);
        } else {
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(VISIBLE);
        }
    }

    public abstract int getItemLayout();

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        mCmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
        mCmsModel = cmsModel;
    }

    public static class ViewHolder2 {
        public final View itemView;

        public ViewHolder2(View itemView) {
            this.itemView = itemView;
        }
    }
}
