/*
 * Abstract FrameLayout base for views that display one Material. Its three constructors chain down
 * to the three-argument FrameLayout constructor, and each subclass renders its content in
 * setMaterial.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarinex.material.model.Material;

/**
 * A view that shows one material; each content type has its own.
 */
public abstract class MaterialView extends FrameLayout {

    public MaterialView(Context context) {
        this(context, null);
    }

    public MaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setMaterial(Material material);
}
