/*
 * Shows the static content of layout cms_template_31040 at full width with wrapped height. Both
 * CmsView methods take no action, so neither the model nor the listener reaches this view.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.adapter.DataChangeListener;

import com.quarinex.module_cms_miniapp.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "31040")
public class MiniCms4View31040  extends LinearLayout implements CmsView {

    public MiniCms4View31040(@NonNull Context context) {
        this(context, null);
    }

    public MiniCms4View31040(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCms4View31040(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
         // getContext() returns the context given to super, and the two-argument inflate adds the
         // layout's views as children of this view.
         LayoutInflater.from(this.getContext()).inflate(R.layout.cms_template_31040, this);
    }

    /**
     * The listener is discarded; nothing in this view keeps a reference to it.
     */
    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {

    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {

    }
}
