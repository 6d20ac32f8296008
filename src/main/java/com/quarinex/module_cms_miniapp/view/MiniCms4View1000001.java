/*
 * Builds a full-width title bar from one centered, white, single-line TextView, 50 tall after
 * DisplayUtil.dpToPx. setData ignores its model and data-change listener and always writes one
 * fixed text, so the bar reads the same for every model.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ui.adapter.DataChangeListener;

import app.common2.DisplayUtil;

import com.dralezo.unifystyle.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "1000001")
public class MiniCms4View1000001 extends LinearLayout implements CmsView {

    public TextView title;

    public CmsViewListener cmsViewListener;

    public MiniCms4View1000001(Context context) {
        this(context, null);
    }

    public MiniCms4View1000001(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCms4View1000001(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans its parent and wraps the
        // title's height.
        setLayoutParams(new LayoutParams(-1, -2));
        title = new TextView(context);
        title.setTextSize(18);
        // Long text stays on one line and ends with an ellipsis rather than growing the bar.
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundResource(R.drawable.bzui_titlebar_background);
        addView(title, new LayoutParams(-1, DisplayUtil.dpToPx(context, 50)));
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }


    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
        // The text is a constant, so repeated calls with any model, including null, give the same
        // result.
        title.setText("页面背景设置");
    }
}
