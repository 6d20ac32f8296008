/*
 * Inflates its layout straight into itself, so the layout's views become children of this row, and
 * then binds them with ButterKnife; the one-argument constructor passes null attributes to the
 * two-argument one.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.eltalor.mricheditor.R;

/**
 * A row that holds colour swatches in its container.
 */
public class ColorPaletteView extends LinearLayout {

    public LinearLayout llColorContainer;

    public ColorPaletteView(Context context) {
        this(context, null);
    }

    public ColorPaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_color_palette, this, true);
        ButterKnife.bind(this, this);
    }
}
