/*
 * Inflates a fixed layout into itself at construction, with match-parent width and wrap-content
 * height. setData does nothing, so the card looks the same for every model, and it is registered
 * under module id 31034 like the other cards.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ui.adapter.DataChangeListener;

import com.quarinex.module_cms_miniapp.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "31034")
public class MiniCmsView31034 extends LinearLayout implements CmsView{

    public CmsViewListener mCmsViewListener;

    public MiniCmsView31034(Context context) {
        this(context, null);
    }

    public MiniCmsView31034(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsView31034(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // These are plain params with no margins, set before any parent adds the view.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(R.layout.mini_cms_mine_item_31034, this);
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        mCmsViewListener = cmsViewListener;
    }

    /**
     * Both the model and the change listener are ignored, so the card always shows the fixed
     * inflated layout.
     */
    @Override
    public void setData(CmsModel model, DataChangeListener dataChanageListener) {
    }

}
