/*
 * Infers soft-keyboard changes from this layout's own height changes. A shrink larger than
 * minHeight (150dp by default) is taken as the keyboard showing, and a growth that large as the
 * keyboard hiding. Smaller changes adjust the recorded keyboardHeight. The listener gets
 * onPreMeasure before each measure pass and onKeyboardChanged after each size change, except for
 * the first layout.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common2.DisplayUtil;

public class ResizeLayout extends RelativeLayout {
    public static final String TAG = "ResizeLayout";

    public static final byte KEYBOARD_HIDE = -3;
    public static final byte KEYBOARD_SHOW = -2;
    public static final byte KEYBOARD_DEFAULT = -1;

    /**
     * Static, so every instance reads and writes one shared value; it holds whatever the last size
     * change in any instance left.
     */
    public static int keyboardHeight = 0;


    /**----布局以外的变量----**/
    public int keyboardState = -1;
    public int scratchInt = 0;
    public int scratchIntTwo = 0;

    public int minHeight = 0;

    public KeyBoardChangeListener listener;

    public boolean isKeyboardShowing() {
        // KEYBOARD_DEFAULT also counts as showing, so this returns true before any change has been
        // detected.
        return keyboardState!=KEYBOARD_HIDE;
    }

    public ResizeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        minHeight = DisplayUtil.dpToPx(getContext(), 150.0F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {//防止异常
            listener.onPreMeasure();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, going from 1800 to 1000 px with minHeight at 450 gives oldh - h = 800,
        // which is more than 450, so the state becomes SHOW with keyboardHeight 800.
        int heightDiff = h - oldh;
        if (heightDiff > minHeight) {
            // On the first layout oldh is 0, and the jump from 0 would look like the keyboard
            // hiding, so it is not counted.
            if (oldh > 0) {
                keyboardState = KEYBOARD_HIDE;
                keyboardHeight = Math.abs(heightDiff);
            }
        } else if (oldh - h > minHeight) {
            keyboardState = KEYBOARD_SHOW;
            keyboardHeight = Math.abs(heightDiff);
        } else {
            // Small changes adjust the height in the opposite direction: shrinking by 20 px gives
            // heightDiff -20, which adds 20 to keyboardHeight.
            keyboardHeight -= heightDiff;
        }

        // The first layout, where oldh is 0, is never reported.
        if (listener != null && oldh > 0) {//防止其他地方触发
            listener.onKeyboardChanged(keyboardState, h, oldh, keyboardHeight);
        }
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setOnKeyBoradChangeListener(KeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface KeyBoardChangeListener {
        void onPreMeasure();

        void onKeyboardChanged(int keyboardState, int height, int oldh, int keyboardHeight);
    }

    public interface SizeChangeListener {
        void onSizeChanged2(int w, int h, int oldw, int oldh);
    }


}
