/*
 * Shows the static content of layout cms_template_31039 as a full-width block with wrapped height.
 * The constructor inflates the layout into this LinearLayout; setData takes no action, so models
 * never change what is shown, and the listener is only stored.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.adapter.DataChangeListener;

import com.quarinex.module_cms_miniapp.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "31039")
public class MiniCms4View31039 extends LinearLayout implements CmsView {

    public CmsViewListener cmsViewListener;

    public MiniCms4View31039(@NonNull Context context) {
        this(context, null);
    }

    public MiniCms4View31039(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCms4View31039(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // With a non-null root and no attach flag, inflate attaches the inflated views as children
        // of this view.
        LayoutInflater.from(context).inflate(R.layout.cms_template_31039, this);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    /**
     * Nothing is bound, so the view keeps the inflated layout's own content for every model.
     */
    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
    }
}
