/*
 * Renders a module's list of image entries as a grid of icon-and-title cells, and reuses existing
 * child views across data updates. setData is the entry point: it stores the model, copies style
 * values into fields through init, picks the column count, builds or refreshes cells in
 * addItemView, then applies the container background and margins. addItemView and
 * getItemIconHeight read the style fields and column, so init and getColumn must run before them.
 * Each cell's click handler reads the entry stored as the view's tag and passes a link and a
 * report event to the listener.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import ui.adapter.DataChangeListener;

import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.ItemStyleEntity;

import app.common2.DisplayUtil;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.request.target.ViewTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 垂直网格排列的图标入口
 */

public class Cms4ViewVertical20013 extends GridLayout implements CmsView, IAnchorListener {
    /**
     * Icon edge used when no height is configured or when the configured one is wider than a
     * column's share of the screen; it goes through CmsUtil.convertPx like the other sizes.
     */
    public static final int DEFAULT_ITEM_ICON_HEIGHT = 80;

    public Cms4Model20013 cms4Model20013;
    public CmsViewListener mCmsViewListener;
    /**
     * Columns per row, set by getColumn inside setData; addItemView divides and takes remainders
     * by it, so it must be non-zero before cells are built.
     */
    public int column;
    /**
     * Raw icon height from the style, 0 when unset; it is only read through getItemIconHeight,
     * which may replace it with the default.
     */
    public int itemIconHeight;
    /**
     * Spacing values are kept in the style's own units and converted with CmsUtil.convertPx only
     * when applied to layout params.
     */
    public int itemPaddingTop;
    public int itemPaddingBottom;
    /**
     * Color string from the title style; CmsUtil.convertColor parses it with a default text color
     * as fallback.
     */
    public String itemTextColor;
    public int itemTextPaddingTop;
    public int itemTextPaddingBottom;

    public int itemTextSize;

    public Cms4ViewVertical20013(Context context) {
        this(context, null);
    }

    public Cms4ViewVertical20013(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4ViewVertical20013(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the grid from the entry list, reusing existing children by index and inflating only
     * the missing ones, so repeated setData calls avoid re-inflating cells. The passed list is
     * changed in place when placeholders are appended.
     */
    private void addItemView(List<Cms4Model20013.DataEntity.ImageEntity> imageEntityList) {

        if (imageEntityList == null || imageEntityList.size() == 0) {
            removeAllViews();
            return;
        }

        final int childCount = getChildCount();
        int itemCount = imageEntityList.size();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Placeholders fill out a short first row; for example 3 entries with 4 columns gain one
        // invented entry, so itemCount becomes 4 and the cells keep even widths.
        if (itemCount < column) {
            for (int i = 0; i < (column - itemCount); ++i) {
                Cms4Model20013.DataEntity.ImageEntity imageEntity = new Cms4Model20013.DataEntity.ImageEntity();//没有的话补齐
                imageEntity.setInventedItem(true);
                imageEntityList.add(imageEntity);
            }
            itemCount = column;
        }

        // Surplus children are hidden rather than removed, so they stay available for a later,
        // longer list; with 10 children and 8 items, indices 9 and 8 go GONE.
        for (int i = childCount - 1; i > itemCount - 1; i--) { // 多余要隐藏
            View view = getChildAt(i);
            view.setVisibility(GONE);
        }

        for (int i = 0; i < itemCount; ++i) {
            final Cms4Model20013.DataEntity.ImageEntity imageEntity = imageEntityList.get(i);

            // Row-major placement: with 5 columns, index 7 lands at row 1, column 2.
            final int row = i / column;
            final int col = i % column;

            // Weight 1 on both specs makes the cells share spare space evenly.
            Spec rowSpec = spec(row, 1f);
            Spec columnSpec = spec(col, 1f);

            MarginLayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);

            lp.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            lp.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);

            View itemView;
            // A reused child gets fresh layout params and is made visible again, which undoes an
            // earlier GONE.
            if (childCount > i) {
                itemView = getChildAt(i);
                itemView.setLayoutParams(lp);
                itemView.setVisibility(VISIBLE);
            } else {
                // Inflated without a parent; the grid params come from addView instead.
                itemView = inflater.inflate(R.layout.cms_template_item_20013, null);
                addView(itemView, lp);
            }

            // The tag is the only link from a cell back to its entry; the click handler reads it.
            itemView.setTag(imageEntity);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            // The icon is square: width and height both take the converted icon height.
            int iconHeight = CmsUtil.convertPx(getContext(), getItemIconHeight());
            imageParams.height = iconHeight;
            imageParams.width = iconHeight;
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Placeholder cells clear both image and background so that a reused view shows
            // nothing left over from its previous entry.
            if (imageEntity.isInventedItem()) {
                imageView.setImageBitmap(null);
                imageView.setBackground(null);
            } else {
                if (mCmsViewListener != null) {
                    mCmsViewListener.onCmsViewDisplayImage(imageView, imageEntity.getIcon(), ImageSizeType.SMALL, 0);
                }
            }

            TextView textView = (TextView) itemView.findViewById(R.id.title);
            MarginLayoutParams textParams = (MarginLayoutParams) textView.getLayoutParams();
            textParams.topMargin = CmsUtil.convertPx(getContext(), itemTextPaddingTop);
            textParams.bottomMargin = CmsUtil.convertPx(getContext(), itemTextPaddingBottom);
            textView.setLayoutParams(textParams);
            textView.setTextSize(CmsUtil.convertSp(itemTextSize));
            textView.setTextColor(CmsUtil.convertColor(itemTextColor, CmsConstant.DEFAULT_TEXT_COLOR));
            textView.setText(imageEntity.getTitle());

            // Row and column are captured here for the report position string.
            setOnClick(itemView, row, col);
        }
    }

    /**
     * Uses the container's configured column count when it is non-zero; otherwise falls back by
     * entry count, e.g. 10 entries give 5 per row and 7 entries give 4. It expects the data list
     * to be non-null, which setData checks first.
     */
    private int getColumn() {
        int col = 0;
        if (cms4Model20013.getStyle() != null && cms4Model20013.getStyle().getContainer() != null) {
            col = cms4Model20013.getStyle().getContainer().getColumn();
        }
        if (col != 0) {
            return col;
        }

        final int size = cms4Model20013.getData().getList().size();
        if (size % 5 == 0) { //数量是5的倍数时每行5个
            return 5;
        }

        return 4;
    }

    /**
     * Falls back to the default when the height is unset or larger than screen width divided by
     * column; for example a width of 1080 with 4 columns allows at most 270. The raw configured
     * value is compared before any conversion.
     */
    private int getItemIconHeight() {
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int itemMaxWidth = screenWidth / column;
        if (itemIconHeight == 0) {
            return DEFAULT_ITEM_ICON_HEIGHT;
        }
        if (itemIconHeight > itemMaxWidth) {
            return DEFAULT_ITEM_ICON_HEIGHT;
        }
        return itemIconHeight;
    }

    /**
     * Copies icon, title and item style values into fields. A missing section leaves its fields
     * untouched, so values from an earlier model carry over.
     */
    private void init() {
        if (cms4Model20013 == null) {
            return;
        }
        final Cms4Model20013.StyleEntity style = cms4Model20013.getStyle();
        if (style == null) {
            return;
        }
        final Cms4Model20013.StyleEntity.IconEntity icon = style.getIcon();
        if (icon != null) {
            itemIconHeight = icon.getHeight();
        }
        final Cms4Model20013.StyleEntity.TitleEntity title = style.getTitle();
        if (title != null) {
            itemTextColor = title.getColor();
            itemTextSize = title.getFontSize();
            itemTextPaddingTop = title.getPaddingTop();
            itemTextPaddingBottom = title.getPaddingBottom();
        }
        final ItemStyleEntity item = style.getItem();
        if (item != null) {
            itemPaddingTop = item.getPaddingTop();
            itemPaddingBottom = item.getPaddingBottom();
        }
    }

    /**
     * Applies the container background and vertical margins. A non-empty background image takes
     * priority over the color; an unparsable color falls back to transparent, and no color at all
     * also gives transparent.
     */
    private void setLayoutMargins() {
        int marginTop = 0;
        int marginBottom = 0;
        String backgroundImage = null;
        String bkColor = null;

        ContainerStyleEntity containerStyleEntity = null;
        if (cms4Model20013.getStyle() != null) {
            containerStyleEntity = cms4Model20013.getStyle().getContainer();
        }
        if (containerStyleEntity != null) {
            marginTop = containerStyleEntity.getMarginTop();
            marginBottom = containerStyleEntity.getMarginBottom();
            backgroundImage = containerStyleEntity.getBackgroundImage();
            bkColor = containerStyleEntity.getBackgroundColor();
        }

        if (!TextUtils.isEmpty(backgroundImage)) {
            // Loaded with the application context, so the request is tied to the application
            // lifecycle rather than an activity's; the drawable's current frame becomes the
            // background.
            Glide.with(getContext().getApplicationContext())
                    .load(backgroundImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new ViewTarget<View, GlideDrawable>(this) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            view.setBackgroundDrawable(resource.getCurrent());
                        }
                    });
        } else {
            if (!TextUtils.isEmpty(bkColor)) {
                setBackgroundColor(CmsUtil.convertColor(bkColor, Color.TRANSPARENT));
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Builds MATCH_PARENT by WRAP_CONTENT params when the view has none yet, for example
        // before it is added to a parent.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        layoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        setLayoutParams(layoutParams);
    }

    /**
     * Row and column are fixed into the listener when the cell is bound, so a reused cell gets a
     * new listener on each addItemView pass.
     */
    private void setOnClick(View view, final int row, final int col) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on hidden surplus children and on placeholder cells are ignored.
                if (v.getVisibility() != VISIBLE
                        || ((Cms4Model20013.DataEntity.ImageEntity) v.getTag()).isInventedItem()) {
                    return;
                }
                if (mCmsViewListener != null) {
                    final Cms4Model20013.DataEntity.ImageEntity imageEntity = (Cms4Model20013.DataEntity.ImageEntity) v.getTag();

                    String link = imageEntity.getLink();
                    // A non-empty privilege type other than "0" replaces the entry's link with the
                    // fixed string "limitId" before the click is passed on.
                    if (!TextUtils.isEmpty(imageEntity.getPrivilegeType()) && !"0".equals(imageEntity.getPrivilegeType())) {
                        link = "limitId";
                    }

                    mCmsViewListener.onCmsViewClickListener(cms4Model20013, link, false);

                    String modelTitle;
                    // Reports fall back to a fixed label when the entry has no title.
                    if (TextUtils.isEmpty(imageEntity.getTitle())) {
                        modelTitle = "快捷入口";
                    } else {
                        modelTitle = imageEntity.getTitle();
                    }

                    // The position is reported one-based as row-column; the cell at row 0, column
                    // 2 reports "1-3".
                    final String eventParam = CmsUtil.getReportParams(String.valueOf(cms4Model20013.getModuleId()), cms4Model20013.get_id()
                            , String.valueOf(cms4Model20013.getIndex()), (row + 1) + "-" + (col + 1), modelTitle, null);
                    mCmsViewListener.onCmsReportEvent(cms4Model20013, 1, modelTitle, eventParam);
                }
            }
        });
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        mCmsViewListener = listener;
    }

    @Override
    public void setData(CmsModel model, DataChangeListener dataChangeListener) {
        // Other model types leave the current grid unchanged, while an empty or missing list
        // clears every cell.
        if (!(model instanceof Cms4Model20013)) {
            return;
        }
        cms4Model20013 = (Cms4Model20013) model;
        if (cms4Model20013.getData() == null || cms4Model20013.getData().getList() == null
                || cms4Model20013.getData().getList().size() == 0) {
            removeAllViews();
            return;
        }
        // Order matters: init fills the style fields and getColumn sets column, and addItemView
        // reads both.
        init();
        column = getColumn();
        addItemView(cms4Model20013.getData().getList());
        setLayoutMargins();
    }

    /**
     * Anchors are not supported: no current anchor is reported, and setCurrentAnchor ignores its
     * argument.
     */
    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }
}
