/*
 * Shows a full-width placeholder image whose drawable a subclass picks from the model's layout
 * type. setData asks getPlaceholderResource for a resource, sets it when non-zero, then gives the
 * image left, right and top margins of 10 converted by DisplayUtil.dpToPx, or 0 in decorate mode.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ui.adapter.DataChangeListener;

import app.common2.DisplayUtil;

import com.quarinex.module_cms_miniapp.R;
import com.quarinex.module_cms_miniapp.model.MiniCmsMarketingModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

public abstract class MiniCmsMarketingToolsView extends LinearLayout implements CmsView {

    public ImageView placeholder;

    public CmsViewListener cmsViewListener;

    public MiniCmsMarketingToolsView(Context context) {
        this(context, null);
    }

    public MiniCmsMarketingToolsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsMarketingToolsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(context).inflate(R.layout.mini_cms_marketing_tools,
                this);
        // setData uses this reference and casts its params to MarginLayoutParams, so
        // iv_placeholder must sit in a parent that gives margin params.
        placeholder = (ImageView) findViewById(R.id.iv_placeholder);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    /**
     * Maps a layout type to a drawable resource id; returning 0 leaves the current image
     * unchanged.
     */
    public abstract int getPlaceholderResource(String layType);

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
        boolean decorateMode = false;
        // Stays 0 for a null model or another model type, so the image is left as it was.
        int placeholderResource = 0;
        if (cmsModel instanceof MiniCmsMarketingModel){
            MiniCmsMarketingModel miniCmsMarketingModel = (MiniCmsMarketingModel) cmsModel;
            String layType = miniCmsMarketingModel.getLayout();
            placeholderResource = getPlaceholderResource(layType);
            // Decorate mode is read from the model on every call, so the margins follow the latest
            // model.
            decorateMode = miniCmsMarketingModel.isDecorateMode();
        }
        if (placeholderResource != 0){
            placeholder.setImageResource(placeholderResource);
        }
        // Input that is not a MiniCmsMarketingModel counts as not decorate mode, so the margins
        // still apply. Decorate mode clears them again.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) placeholder
                .getLayoutParams();
        if (!decorateMode){
            layoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 10);
            layoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 10);
            layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 10);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
        }
        // Reassigning the params makes the view request a new layout with the changed margins.
        placeholder.setLayoutParams(layoutParams);
    }
}
