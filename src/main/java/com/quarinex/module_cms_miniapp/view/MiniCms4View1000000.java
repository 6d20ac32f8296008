/*
 * Builds a full-width title bar from one TextView and fills its text from a MiniCms4Model1000000.
 * The constructor sets all styling once; setData only swaps the text, and the listener passed to
 * setCmsViewListener is kept in a public field.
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
import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000000;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "1000000")
public class MiniCms4View1000000 extends LinearLayout implements CmsView {

    public TextView title;

    public CmsViewListener cmsViewListener;

    public MiniCms4View1000000(Context context) {
        this(context, null);
    }

    public MiniCms4View1000000(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCms4View1000000(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans its parent and is as tall
        // as its child.
        setLayoutParams(new LayoutParams(-1, -2));
        title = new TextView(context);
        title.setTextSize(18);
        // A single line with an end ellipsis keeps a long title inside the fixed-height bar
        // instead of wrapping.
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundResource(R.drawable.bzui_titlebar_background);

        // The text view fills the width at a height of 50 converted through DisplayUtil.dpToPx.
        addView(title, new LayoutParams(-1, DisplayUtil.dpToPx(context, 50)));
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener dataChangeListener) {
        // Any other model type, and null, fails this check and leaves the previous text in place.
        if (cmsModel instanceof MiniCms4Model1000000) {
            MiniCms4Model1000000 model = (MiniCms4Model1000000) cmsModel;
            title.setText(model.getTitle());
        }
    }
}
