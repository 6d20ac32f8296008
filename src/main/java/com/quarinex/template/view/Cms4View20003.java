/*
 * Builds a vertical column of full-width images from a Cms4Model20003 and leaves image loading and
 * link taps to a CmsViewListener. setData rebuilds the child views, tags each one with its entry
 * and applies the container style's top and bottom margins. bindImages then asks the listener to
 * load each tagged image. setCmsViewListener also calls bindImages once data exists, so the images
 * load whichever of the two calls comes last.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.adapter.DataChangeListener;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.Cms4Model20003;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ContainerStyleEntity;

import java.util.List;

/**
 * Image list module (20003): one full-width image per entry, its height the width times the
 * entry's ratio; a tap hands the entry's link to the listener.
 */
public class Cms4View20003 extends LinearLayout implements CmsView {

    /**
     * Set only by setData; the click handlers pass it back to the listener as the clicked model.
     */
    public Cms4Model20003 cms4Model20003;
    /**
     * May be null; then no image loading or click forwarding happens until a listener is set.
     */
    public CmsViewListener mCmsViewListener;

    public Cms4View20003(Context context) {
        this(context, null);
    }

    public Cms4View20003(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        mCmsViewListener = listener;
        // Covers the case where data arrived before the listener, when setData's own bindImages
        // call returned early.
        if (cms4Model20003 != null) {
            bindImages();
        }
    }

    @Override
    public void setData(CmsModel model, DataChangeListener dataChangeListener) {
        // Any other model type returns before anything changes, so the old children and margins
        // stay as they were.
        if (!(model instanceof Cms4Model20003)) {
            return;
        }
        cms4Model20003 = (Cms4Model20003) model;
        List<Cms4Model20003.DataEntity.ImageEntity> list = cms4Model20003.getData() != null ? cms4Model20003.getData().getList() : null;
        // Clears the old images first, so a repeated setData never stacks a second set.
        removeAllViews();
        if (list != null) {
            // Uses the screen width, not this view's measured width, because the view may not be
            // laid out yet.
            int width = getResources().getDisplayMetrics().widthPixels;
            for (final Cms4Model20003.DataEntity.ImageEntity entity : list) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A positive ratio scales the screen width, so width 1080 with ratio 0.5 gives 540
                // px; a zero or negative ratio falls back to WRAP_CONTENT.
                int height = entity.getRatio() > 0 ? (int) (width * entity.getRatio()) : LayoutParams.WRAP_CONTENT;
                addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                // bindImages reads the entry back from this tag, so every child added here must
                // carry one.
                imageView.setTag(entity);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on entries with an empty link are ignored.
                        if (mCmsViewListener != null && !TextUtils.isEmpty(entity.getLink())) {
                            mCmsViewListener.onCmsViewClickListener(cms4Model20003, entity.getLink(), true);
                        }
                    }
                });
            }
        }
        ContainerStyleEntity container = cms4Model20003.getStyle() != null ? cms4Model20003.getStyle().getContainer() : null;
        if (container != null) {
            // Reuses the params from the parent when present, so only the two margins change.
            MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            layoutParams.topMargin = CmsUtil.convertPx(getContext(), container.getMarginTop());
            layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), container.getMarginBottom());
            setLayoutParams(layoutParams);
        }
        bindImages();
    }

    private void bindImages() {
        if (mCmsViewListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Cms4Model20003.DataEntity.ImageEntity entity = (Cms4Model20003.DataEntity.ImageEntity) child.getTag();
            // Passes ImageSizeType.LARGE and 0 for every image; the listener decides how the image
            // is fetched.
            mCmsViewListener.onCmsViewDisplayImage((ImageView) child, entity.getImage(), ImageSizeType.LARGE, 0);
        }
    }
}
