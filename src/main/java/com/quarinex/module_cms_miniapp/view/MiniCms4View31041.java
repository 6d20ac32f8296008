/*
 * Shows the static content of layout cms_template_31041 at full width with wrapped height. Both
 * CmsView methods take no action, so models and listeners leave the inflated content as it is.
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

@ComponentModule(moduleId = "31041")
public class MiniCms4View31041 extends LinearLayout implements CmsView {
    public int color;
    public MiniCms4View31041(@NonNull Context context) {
        this(context, null);
    }

    public MiniCms4View31041(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCms4View31041(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets MATCH_PARENT width and WRAP_CONTENT height before inflation; a parent that adds
        // this view with its own params overrides them.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Inflates the layout's views directly into this LinearLayout as its only children.
        LayoutInflater.from(this.getContext()).inflate(R.layout.cms_template_31041, this);
    }


    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {

    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {

    }
}
