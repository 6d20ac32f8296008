/*
 * Builds a horizontal bar of five TextView buttons in equal widths. Each button is then given an
 * icon, colour, label and click listener from outside.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The bottom bar of the sale and return screens: five equal buttons, each an icon above its label.
 */
public class ToolBarView extends LinearLayout {

    /**
     * Public, and also returned by the getters, so callers pass these to setToolItem to pick which
     * button to style.
     */
    public TextView tvOne;
    public TextView tvTwo;
    public TextView tvThree;
    public TextView tvFour;
    public TextView tvFive;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added left to right, so tvOne is the leftmost and tvFive the rightmost.
        setOrientation(HORIZONTAL);
        tvOne = addItem(context);
        tvTwo = addItem(context);
        tvThree = addItem(context);
        tvFour = addItem(context);
        tvFive = addItem(context);
    }

    private TextView addItem(Context context) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the bar's width evenly among the five items, whatever
        // their text length.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    /**
     * Shows the icon above the item's label, both in the given colour resource.
     */
    public void setToolItem(int icon, TextView item, int color, String text) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        item.setTextColor(ContextCompat.getColor(getContext(), color));
        item.setText(text);
    }

    public TextView getTvOne() {
        return tvOne;
    }

    public TextView getTvTwo() {
        return tvTwo;
    }

    public TextView getTvThree() {
        return tvThree;
    }

    public TextView getTvFour() {
        return tvFour;
    }

    public TextView getTvFive() {
        return tvFive;
    }

    public void setOneClickListener(View.OnClickListener listener) {
        tvOne.setOnClickListener(listener);
    }

    public void setTwoClickListener(View.OnClickListener listener) {
        tvTwo.setOnClickListener(listener);
    }

    public void setThreeClickListener(View.OnClickListener listener) {
        tvThree.setOnClickListener(listener);
    }

    /**
     * Sets the listener of the fourth button, like the other four setters.
     */
    public void setFourCarClickListener(View.OnClickListener listener) {
        tvFour.setOnClickListener(listener);
    }

    public void setFiveClickListener(View.OnClickListener listener) {
        tvFive.setOnClickListener(listener);
    }
}
