/*
 * Shows a module's image links as a banner whose height is the screen width times the model's
 * rate, with an indicator position taken from the model. setData binds the model and passes its
 * links to the banner with this view as item click handler. onItemClick then passes the clicked
 * link and a report event to the listener set by setCmsViewListener.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ui.adapter.DataChangeListener;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10001;

import app.module.meta.ComponentModule;

import widget.item.ItemClickListener;

@ComponentModule(moduleId = "10001")
public class CmsView10001 extends BannerLayout implements CmsView, ItemClickListener<CmsImageLink> {
    public CmsViewListener cmsViewListener;
    public CmsModel cmsModel;
    /**
     * Last applied content height, starting at 0, cached so the banner height is only reset when
     * the computed value changes.
     */
    public float height;

    public CmsView10001(Context context) {
        this(context, null);
    }

    public CmsView10001(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsView10001(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    @Override
    public void setData(CmsModel model, DataChangeListener dataChangeListener) {
        // A wrong model type or missing data empties the banner instead of keeping old items.
        if (!(model instanceof CmsModel10001)) {
            removeAllViews();
            return;
        }
        cmsModel = model;
        CmsModel10001.DataEntity data = ((CmsModel10001) model).getData();
        if (data == null) {
            removeAllViews();
            return;
        }
        // For example a width of 1080 with rate 0.5 gives 540; the int cast truncates any
        // fraction.
        float contentHeight = CmsUtil.getScreenWidth(getContext()) * data.getRate();
        if (height != contentHeight) {
            setContentHeight((int) contentHeight);
            height = contentHeight;
        }
        setIndicatorLayoutGravity(getGravity(data.getIndicator()));
        setBannerList(data.getInfo(), this);
    }

    /**
     * Parses the indicator string as an index into the gravity enum values. Empty, non-numeric or
     * out-of-range input all give RIGHT, because the array index exception is caught as well.
     */
    private CircleIndicator.IndicatorGravity getGravity(String indicator) {
        CircleIndicator.IndicatorGravity indicatorGravity = CircleIndicator.IndicatorGravity.RIGHT;
        if (TextUtils.isEmpty(indicator)) {
            return indicatorGravity;
        }
        try {
            int gravity = Integer.parseInt(indicator);
            indicatorGravity = CircleIndicator.IndicatorGravity.values()[gravity];
        } catch (Exception ex) {
            indicatorGravity = CircleIndicator.IndicatorGravity.RIGHT;
        }
        return indicatorGravity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, CmsImageLink data) {
        if (cmsViewListener != null && data != null) {
            cmsViewListener.onCmsViewClickListener(cmsModel, data.getLink(), false);
            // The report carries the clicked link as its source, its position and title, and the
            // fixed parameter "0".
            cmsViewListener.onCmsReportEvent(data, position, data.getTitle(), "0");
        }
    }
}
