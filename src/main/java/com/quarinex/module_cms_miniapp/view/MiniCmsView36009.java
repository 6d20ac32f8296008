/*
 * Registers, through the ComponentModule annotation, a marketing-tools view for module id 36009.
 * Its only behaviour of its own is choosing a placeholder drawable; everything else is inherited
 * from MiniCmsMarketingToolsView.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quarinex.module_cms_miniapp.R;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "36009")
public class MiniCmsView36009 extends MiniCmsMarketingToolsView {

    /**
     * Each constructor forwards straight to the matching superclass constructor.
     */
    public MiniCmsView36009(Context context) {
        super(context);
    }

    public MiniCmsView36009(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniCmsView36009(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPlaceholderResource(String type) {
        // The type argument is not read, so every type, including null, gets the service
        // placeholder.
        return R.drawable.mini_icon_service_placeholder;
    }
}
