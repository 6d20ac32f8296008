/*
 * Registers, through the ComponentModule annotation, a marketing-tools view for module id 36008.
 * It picks one of three seckill placeholder drawables from a type string; everything else is
 * inherited from MiniCmsMarketingToolsView.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quarinex.module_cms_miniapp.R;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "36008")
public class MiniCmsView36008 extends MiniCmsMarketingToolsView {

    /**
     * Each constructor forwards straight to the matching superclass constructor instead of
     * chaining through this class.
     */
    public MiniCmsView36008(Context context) {
        super(context);
    }

    public MiniCmsView36008(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniCmsView36008(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPlaceholderResource(String type) {
        // Types "1", "2" and "3" map to seckill placeholders 1, 2 and 3. Any other value, such as
        // "4" or null, takes the else branch and reuses placeholder3.
        if (TextUtils.equals("1", type)) {
            return R.drawable.mini_icon_seckill_placeholder1;
        } else if (TextUtils.equals("2", type)) {
            return R.drawable.mini_icon_seckill_placeholder2;
        } else if (TextUtils.equals("3", type)) {
            return R.drawable.mini_icon_seckill_placeholder3;
        } else {
            return R.drawable.mini_icon_seckill_placeholder3;
        }
    }
}
