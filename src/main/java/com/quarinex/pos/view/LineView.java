package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.pos.R;

/**
 * One "label: value" row of a list item. The label may get a fixed width (in dp, 0 = wrap) so the
 * values of stacked rows line up; the value may get its own background and text colour.
 */
public class LineView extends LinearLayout {

    public TextView labelView;
    public TextView valueView;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        valueView = new TextView(context);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999));
        valueView.setTextColor(ContextCompat.getColor(context, R.color.text_color_4b4b57));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(CharSequence label, String value) {
        setContent(label, value, 0);
    }

    public void setContent(CharSequence label, String value, int labelWidth) {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        LayoutParams params = (LayoutParams) labelView.getLayoutParams();
        params.width = labelWidth > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelWidth, getResources().getDisplayMetrics())
                : LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        valueView.setText(value);
    }

    public void setContentWithColor(CharSequence label, String value, int background, int textColor) {
        setContentWithColor(label, value, 0, background, textColor);
    }

    /**
     * As setContent, with the value on the background drawable (0 = none) in the given colour.
     */
    public void setContentWithColor(CharSequence label, String value, int labelWidth, int background, int textColor) {
        setContent(label, value, labelWidth);
        if (background != 0) {
            valueView.setBackgroundResource(background);
        } else {
            valueView.setBackground(null);
        }
        valueView.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }
}
