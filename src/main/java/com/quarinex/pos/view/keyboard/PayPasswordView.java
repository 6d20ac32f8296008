/*
 * Shows how many digits of a six-digit password have been typed, one dot per box. setKeyboardView
 * makes this view the keyboard's listener, so key taps arrive as onNumber and onDelete. The
 * listener is called only when the length reaches six.
 */
package com.quarinex.pos.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import password.OnPasswordChangedListener;

/**
 * Six boxes that show a dot per digit typed on the linked NumberKeyboardView. The listener gets
 * the password when the sixth digit is typed.
 */
public class PayPasswordView extends LinearLayout implements NumberKeyboardView.OnKeyClickListener {

    public static final int LENGTH = 6;

    /**
     * Holds the typed digits; refresh draws the boxes from its length.
     */
    public StringBuilder password = new StringBuilder();
    public TextView[] boxes = new TextView[LENGTH];
    public OnPasswordChangedListener onPasswordChangedListener;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setKeyboardView(NumberKeyboardView keyboardView) {
        // Replaces any listener the keyboard had before.
        keyboardView.setOnKeyClickListener(this);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.onPasswordChangedListener = listener;
    }

    public void clear() {
        password.setLength(0);
        refresh();
    }

    @Override
    public void onNumber(String number) {
        // Digits beyond six are ignored until onDelete or clear makes room.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(number);
        refresh();
        // Fires on reaching six exactly, e.g. delete one then type again and it fires a second
        // time with the new password.
        if (password.length() == LENGTH && onPasswordChangedListener != null) {
            onPasswordChangedListener.onPasswordChanged(password.toString());
        }
    }

    @Override
    public void onDelete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // With three digits typed, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }
}
