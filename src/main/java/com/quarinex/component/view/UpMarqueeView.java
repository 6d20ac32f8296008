/*
 * Shows a list of strings as a vertical ticker. setMarqueeText rebuilds one single-line TextView
 * per string, and the ViewFlipper then steps through them every INTERVAL_MS with a slide-up
 * animation built once in the constructor.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time, each line moving up to make way for the next every few seconds.
 */
public class UpMarqueeView extends ViewFlipper {

    public static final int INTERVAL_MS = 3000;

    public UpMarqueeView(Context context) {
        this(context, null);
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        // The incoming line starts one view-height below (fromY 1) and comes to rest, while the
        // outgoing one moves up one height (toY -1), so the text scrolls upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        // Each slide lasts 500 ms, well inside the 3000 ms flip interval.
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeText(List<String> texts) {
        // Flipping stops and the old lines are removed first, so no stale line stays in the cycle.
        stopFlipping();
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setSingleLine();
            // A long line is cut with an ellipsis at its end instead of wrapping.
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With zero or one line nothing flips; cycling starts only from two lines up.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    /** The position of the line shown now. */
    public int getCurrentIndex() {
        return getDisplayedChild();
    }
}
