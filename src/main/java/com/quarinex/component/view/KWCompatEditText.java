/*
 * Tells the parent, on each touch, not to intercept touches while the text content can still
 * scroll up or down, so an enclosing scroll container does not take the drag; otherwise
 * interception is allowed again.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class KWCompatEditText extends AppCompatEditText {

    public KWCompatEditText(Context context) {
        super(context);
    }

    public KWCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is checked on every event, so the behaviour follows the content as it grows or
        // shrinks.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }
}
