/*
 * Lays out twelve keys in four rows of three and forwards key taps to one listener. Digit keys
 * send their text, the last key sends a delete, and the blank key does nothing.
 */
package com.quarinex.pos.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit pad (1-9, 0 and delete) for entering a pay password.
 */
public class NumberKeyboardView extends LinearLayout {

    /**
     * Read row by row: index 9 is the blank key and index 11, the last, is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    public OnKeyClickListener onKeyClickListener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int col = 0; col < 3; col++) {
                // Row-major position into KEYS, e.g. row 3, col 2 gives 3*3+2 = 11, the delete
                // key.
                final int index = row * 3 + col;
                TextView key = new TextView(context);
                key.setText(KEYS[index]);
                key.setGravity(Gravity.CENTER);
                // Padding is in pixels, not dp.
                key.setPadding(0, 24, 0, 24);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before a listener is set, and taps on the blank key, are dropped.
                        if (onKeyClickListener == null || KEYS[index].isEmpty()) {
                            return;
                        }
                        // The delete key is found by its position, not by its label.
                        if (index == KEYS.length - 1) {
                            onKeyClickListener.onDelete();
                        } else {
                            onKeyClickListener.onNumber(KEYS[index]);
                        }
                    }
                });
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    public interface OnKeyClickListener {
        void onNumber(String number);

        void onDelete();
    }
}
