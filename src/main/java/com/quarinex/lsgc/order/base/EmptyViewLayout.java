/*
 * Builds its children in code: a centred progress bar, and a centred vertical column with an image
 * above a text. setState is the one place that maps a state to what is visible. Clicks anywhere on
 * the layout call the reload listener only while the state is error. The empty text is kept in a
 * field, so it survives a switch to error and back.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it has nothing to show: state 1 loading, 2 empty, 3 failed (a tap reloads),
 * 4 hidden.
 */
public class EmptyViewLayout extends FrameLayout {

    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_HIDE = 4;

    public interface OnReloadListener {
        void onReload(int state);
    }

    public ProgressBar progressBar;
    public LinearLayout messageLayout;
    public ImageView imageView;
    public TextView textView;
    public String emptyText = "暂无数据";
    /**
     * state holds one of the four constants, as set by setState.
     */
    public int state;
    public OnReloadListener onReloadListener;

    public EmptyViewLayout(Context context) {
        this(context, null);
    }

    public EmptyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        messageLayout.addView(imageView);
        textView = new TextView(context);
        messageLayout.addView(textView);
        addView(messageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in the loading or empty state are ignored, so the listener only ever gets
                // STATE_ERROR.
                if (state == STATE_ERROR && onReloadListener != null) {
                    onReloadListener.onReload(state);
                }
            }
        });
        // The layout starts hidden and stays GONE until a caller picks a state.
        setState(STATE_HIDE);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setEmptyImageRes(int resId) {
        imageView.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        // In the other states the text view is hidden or shows the error message, so the new text
        // appears when setState next shows the empty state.
        if (state == STATE_EMPTY) {
            textView.setText(text);
        }
    }

    public void setState(int state) {
        this.state = state;
        // Hiding sets the whole layout to GONE, so it takes no space and gets no clicks.
        setVisibility(state == STATE_HIDE ? GONE : VISIBLE);
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        messageLayout.setVisibility(state == STATE_EMPTY || state == STATE_ERROR ? VISIBLE : GONE);
        // The error state shows the text without the image.
        imageView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        // The text is set for every state, even hidden ones: error gets a fixed message and every
        // other state gets the current emptyText.
        textView.setText(state == STATE_ERROR ? "加载失败，点击重试" : emptyText);
    }
}
