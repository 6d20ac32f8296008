/*
 * Shows a list of image models as a banner, each page an ImageView loaded from the model's image
 * URL. The layout serves as the adapter's click listener and routes a tap to the model's link
 * through Router. It is also a report source: the index and report callback set through
 * ELSARIOToolsCallback are read when a page is tapped to build a report string.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;

import ui.scroll.DensityUtils;

import app.retry.TextCallback;

import java.util.List;

import widget.item.ItemClickListener;

import elsario.ELSARIOToolsCallback;

import app.image4.ImageLoadHelper;

/**
 * @des 轮播图
 */
public class ELSARIOToolsBannerLayout extends BannerLayout implements ItemClickListener<ELSARIOToolsBaseModel>, ELSARIOToolsCallback {


    public TextCallback reportListener;
    public int index;

    public ELSARIOToolsBannerLayout(Context context) {
        this(context, null);
    }

    public ELSARIOToolsBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Indicator styling is applied once here. The dot radius is 2dp converted to pixels.
     */
    public ELSARIOToolsBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getIndicator().setIndicatorBackground(R.drawable.bzui_banner_indicator_normal);
        getIndicator().setIndicatorSelectedBackground(R.drawable.bzui_banner_indicator_selected);
        getIndicator().setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.CENTER);
        getIndicator().setIndicatorRadius(DensityUtils.dpToPxGlobal(2.0F));
    }

    /**
     * A null or empty list is ignored, so the banner keeps whatever adapter it already had.
     */
    public void setItems(List<ELSARIOToolsBaseModel> items) {
        if (items == null || items.isEmpty())
            return;
        // Passing this as the listener makes onItemClick below the navigation handler for every
        // page.
        setBannerAdapter(new BannerAdapter(items, this));
    }

    @Override
    public void onItemClick(ViewGroup container, View view, int position, ELSARIOToolsBaseModel item) {
        Router.getInstance().build(item.getLink()).navigation(getContext());
    }

    public class BannerAdapter extends BaseBannerAdapter<ELSARIOToolsBaseModel> {

        public BannerAdapter(List<ELSARIOToolsBaseModel> items, ItemClickListener<ELSARIOToolsBaseModel> onItemClickListener) {
            super(items, onItemClickListener);
        }

        @Override
        public View getView(final ViewGroup container, final int position, final ELSARIOToolsBaseModel item) {
            // Each page gets a fresh ImageView, cropped to fill, with a default horizontal
            // drawable shown until the image loads. The view is added to the container here and
            // also returned.
            final ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadHelper.loadPlaceholder(item.getImageUrl(), iv, R.drawable.ls_default_icon_horizontal, null);
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Navigation runs first, then reporting. The report uses the 1-based page number: with
            // index 2 and position 0 it begins "banner_2_1-1_", followed by a fixed label.
            iv.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(container, iv, position, item);
                }
                if (reportListener != null) {
                    reportListener.onText("banner_" + index + "_1-" + (position + 1) + "_轮播图");
                }
            });
            return iv;
        }
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setELSARIOToolsFragmentReportClick(TextCallback reportCallBack) {
        reportListener = reportCallBack;
    }
}
