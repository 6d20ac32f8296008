/*
 * FrameLayout that detects the soft keyboard on each global layout pass by comparing the screen
 * height with the bottom of the window's visible frame. One GlobalLayoutListener instance is
 * registered in the constructor, removed and re-added on attach so it is not registered twice, and
 * removed on detach. Each pass sets keyboardActive, and keyboardHeight too when the keyboard is
 * open, then reports to the optional KeyboardListener.
 */
package com.daldenia.component.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import util.InputPanel;

public class KeyboardLayout extends FrameLayout {
    public boolean keyboardActive = false;
    public int keyboardHeight = 0;
    public KeyboardListener keyboardListener;
    private final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener();

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first means the listener already added in the constructor is not registered a
        // second time.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean isActive, int screenHeight, int keyboardHeight);
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public int cachedScreenHeight = 0;

        @Override
        public void onGlobalLayout() {
            // The view's context must be an Activity, or the cast on the next line throws
            // ClassCastException.
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = resolveScreenHeight();
            // The hidden height is the screen height minus the bottom of the visible frame. For
            // example, with a screen of 2000 and a bottom of 1200 it is 800, which is above 2000/4
            // = 500, so the keyboard counts as active.
            int keyboardHeight = screenHeight - rect.bottom;
            boolean isKeyboardActive = false;
            // a hidden area larger than a quarter of the screen counts as an open keyboard
            if (Math.abs(keyboardHeight) > screenHeight / 4) {
                isKeyboardActive = true;
                // The field changes only while the keyboard is open, so after it closes it keeps
                // the last open height. The listener, though, receives the raw difference on every
                // pass.
                KeyboardLayout.this.keyboardHeight = keyboardHeight;
            }
            KeyboardLayout.this.keyboardActive = isKeyboardActive;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(isKeyboardActive, screenHeight, keyboardHeight);
            }
        }

        private int resolveScreenHeight() {
            // The screen height is asked for once and then cached. A result of 0 or less is not
            // cached and is asked for again on the next pass.
            if (cachedScreenHeight > 0) {
                return cachedScreenHeight;
            }
            return cachedScreenHeight = InputPanel.getScreenHeight();
        }
    }
}
