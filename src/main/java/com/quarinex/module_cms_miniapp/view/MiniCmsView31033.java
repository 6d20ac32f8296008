/*
 * Renders a vertical list of rows, one per model item, each with an icon, a title, a description
 * and a divider between rows, added directly as children of this view. setData reuses existing
 * rows through a RowViewHolder kept in each row's tag, inflates new rows only when the list grows,
 * and hides extra rows rather than removing them. Row clicks pass the model and that item's link
 * to the listener, read at click time. Margins are 12dp left and right plus 10dp top in normal
 * mode, and zero in decorate mode.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common2.DisplayUtil;

import com.quarinex.module_cms_miniapp.R;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31033;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.module.meta.ComponentModule;

import ui.adapter.DataChangeListener;

/**
 * 带图标、标题和描述的行列表卡片
 */
@ComponentModule(moduleId = "31033")
public class MiniCmsView31033 extends LinearLayout implements CmsView {

    /**
     * Read only when a row is clicked, so replacing it takes effect for rows already drawn.
     */
    public CmsViewListener mCmsViewListener;

    public MiniCmsView31033(Context context) {
        this(context, null);
    }

    public MiniCmsView31033(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsView31033(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // At construction no parent has set params yet, so new margin params with the 12dp side
        // margins are created here; setData sets the margins again on each call.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        MarginLayoutParams params = (MarginLayoutParams) layoutParams;
        params.leftMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
        params.rightMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
        setLayoutParams(layoutParams);

        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_mini_cms_31031));
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        mCmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(final CmsModel cmsModel, DataChangeListener dataChanageListener) {
        // A null or foreign model clears every row, whereas a valid model with null data returns
        // below and leaves the old rows showing.
        if (!(cmsModel instanceof MiniCmsModel31033)) {
            removeAllViews();
            return;
        }
        MiniCmsModel31033 model = (MiniCmsModel31033) cmsModel;
        MiniCmsModel31033.Data data = model.getData();
        if (data == null) {
            return;
        }
        boolean decorateMode = model.isDecorateMode();
        // Non-null params that are not MarginLayoutParams would make the cast below throw.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        MarginLayoutParams params = (MarginLayoutParams) layoutParams;
        // 装修编辑态
        if (decorateMode) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
        } else {
            params.leftMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
            params.rightMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
            params.topMargin = DisplayUtil.dpToPx(getContext(), 10.0F);
        }
        setLayoutParams(layoutParams);

        // A null list counts as zero items, which hides every existing row.
        List<MiniCmsModel31033.Data.Item> items = data.getList();
        int itemSize = 0;
        if (items != null) {
            itemSize = items.size();
        }
        int childSize = getChildCount();
        // Walks down from the last child and hides the rows beyond the item count, keeping them
        // for reuse; e.g. 5 children and 3 items hides indices 4 and 3.
        for (int i = childSize - 1; i > itemSize - 1; i--) {
            getChildAt(i).setVisibility(GONE);
        }
        // childSize keeps the count from before the loop, so rows appended here take the inflate
        // branch; e.g. 2 children and 3 items reuse rows 0 and 1 and inflate row 2.
        for (int i = 0; i < itemSize; i++) {
            final MiniCmsModel31033.Data.Item item = items.get(i);
            if (item == null) {
                // A null item stops the whole update, so later rows keep whatever the previous
                // call drew.
                return;
            }
            RowViewHolder holder = null;
            View itemView = null;
            if (childSize > i) {
                itemView = getChildAt(i);
                itemView.setVisibility(VISIBLE);
                holder = (RowViewHolder) itemView.getTag();
            } else {
                itemView = inflate(getContext(), R.layout.mini_cms_mine_view_31033, null);
                addView(itemView);
                // setTag
                holder = new RowViewHolder(itemView);
                itemView.setTag(holder);
            }
            // A reused child whose tag holds no holder gets a new one, which is not stored in its
            // tag.
            if (holder == null) {
                holder = new RowViewHolder(itemView);
            }
            final RowViewHolder finalHolder = holder;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCmsViewListener != null) {
                        mCmsViewListener.onCmsViewClickListener(cmsModel, item.getLink(), false);
                    }
                }
            });
            // 图标
            Glide.with(getContext()).load(item.getIcon()).placeholder(R.drawable.ls_empty_menu)
                    .transform((new FitCenter(getContext())))
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(finalHolder.leftIcon);
            // 标题
            int defTitleColor = Color.parseColor("#333333");
            int defSubTitleColor = Color.parseColor("#999999");
            // Colors and the left padding are set on every call because reused rows may carry
            // values from an earlier call.
            finalHolder.titleView.setTextColor(defTitleColor);
            finalHolder.titleView.setPadding(CmsUtil.convertPx(getContext(), 0), finalHolder.titleView.getPaddingTop(),
                    finalHolder.titleView.getPaddingRight(), finalHolder.titleView.getPaddingBottom());
            finalHolder.titleView.setText(item.getTitle());
            // 二级标题
            finalHolder.subTitleView.setTextColor(defSubTitleColor);
            finalHolder.subTitleView.setText(item.getDesc());
            // 分割线
            if (i < itemSize - 1) {
                finalHolder.dividerLine.setVisibility(VISIBLE);
            } else {
                finalHolder.dividerLine.setVisibility(GONE);
            }
        }
    }

    /**
     * Looks up each part of one row once, by the ids in the row layout; the instance is stored as
     * the row's tag for reuse.
     */
    public class RowViewHolder {

        public View itemView;
        public LinearLayout rootLayout;
        public LinearLayout titleLayout;
        public ImageView leftIcon;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView rightIcon;
        public View dividerLine;

        public RowViewHolder(View itemView) {
            this.itemView = itemView;
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_view);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title_layout);
            leftIcon = (ImageView) itemView.findViewById(R.id.iv_left_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right_icon);
            dividerLine = itemView.findViewById(R.id.v_line);
        }
    }
}
