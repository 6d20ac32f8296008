/*
 * Registers, through the ComponentModule annotation, a marketing-tools view for module id 36006.
 * Its only behaviour of its own is choosing a placeholder drawable from the type string;
 * everything else is inherited from MiniCmsMarketingToolsView.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quarinex.module_cms_miniapp.R;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "36006")
public class MiniCmsView36006 extends MiniCmsMarketingToolsView {

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and zero default style.
     */
    public MiniCmsView36006(Context context) {
        this(context, null);
    }

    public MiniCmsView36006(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCmsView36006(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPlaceholderResource(String type) {
        // Both branches return enroll placeholder2, so "2", null and any other type all give the
        // same drawable. TextUtils.equals returns false for null rather than throwing.
        if (TextUtils.equals("2", type)) {
            return R.drawable.mini_icon_enroll_placeholder2;
        } else {
            return R.drawable.mini_icon_enroll_placeholder2;
        }
    }
}
