/*
 * Registers, through the ComponentModule annotation, a marketing-tools view for module id 36005.
 * Its only behaviour of its own is choosing a placeholder drawable; everything else is inherited
 * from MiniCmsMarketingToolsView.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quarinex.module_cms_miniapp.R;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "36005")
public class MiniCmsView36005 extends MiniCmsMarketingToolsView {

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and zero default style.
     */
    public MiniCmsView36005(Context context) {
        this(context, null);
    }

    public MiniCmsView36005(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsView36005(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPlaceholderResource(String type) {
        // The type argument is not read, so every type, including null, gets the lottery
        // placeholder.
        return R.drawable.mini_icon_lottery_placeholder;
    }
}
