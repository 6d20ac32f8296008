/*
 * Registers, through the ComponentModule annotation, a marketing-tools view for module id 36021.
 * It picks one of two placeholder drawables from a type string; everything else is inherited from
 * MiniCmsMarketingToolsView.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quarinex.module_cms_miniapp.R;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "36021")
public class MiniCmsView36021 extends MiniCmsMarketingToolsView {

    /**
     * Each constructor forwards straight to the matching superclass constructor.
     */
    public MiniCmsView36021(Context context) {
        super(context);
    }

    public MiniCmsView36021(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniCmsView36021(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPlaceholderResource(String type) {
        // "1" gives placeholder1 and "2" gives placeholder2. Any other value, for example "3" or
        // null, falls back to placeholder1.
        if (TextUtils.equals("1", type)) {
            return R.drawable.mini_icon_36021_placeholder1;
        } else if (TextUtils.equals("2", type)) {
            return R.drawable.mini_icon_36021_placeholder2;
        } else {
            return R.drawable.mini_icon_36021_placeholder1;
        }
    }
}
