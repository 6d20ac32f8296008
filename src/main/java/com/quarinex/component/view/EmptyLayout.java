/*
 * A full-size overlay that shows one of four states over its parent: a loading spinner, an error
 * message with a retry button, an empty-content image and text, or nothing. setErrorType switches
 * between them. It records the state in errorState, toggles the child views and, for hide, fades
 * the overlay out before marking it gone. The setVisibility override keeps errorState in step, so
 * a view made GONE by any route reads back as STATE_HIDE. Taps on the content area and on the
 * button go to listeners set by the caller.
 */
package com.quarinex.component.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common2.NetworkUtils;

import com.quarinex.component.R;

public class EmptyLayout extends FrameLayout {

    public static final int STATE_ERROR = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_CONTENT = 3;
    public static final int STATE_HIDE = 4;
    public View.OnClickListener layoutClickListener;
    public View.OnClickListener buttonClickListener;
    public final Context context;
    public LinearLayout contentLayout;
    public TextView errorText;
    public TextView errorButton;
    public ProgressBar progressBar;
    public ImageView errorImage;
    public int errorState = STATE_HIDE;
    /**
     * An empty string means the built-in no-data message is used.
     */
    public String noDataText = "";
    /**
     * Zero or a negative id means the built-in no-data image is used.
     */
    public int noDataImageRes;
    public boolean buttonVisible = false;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Static accessor for the layout click listener. It is read at tap time, so a listener set
     * after construction is still used and a null one just ignores the tap.
     */
    public static OnClickListener getLayoutClickListener(
            EmptyLayout emptyLayout) {
        return emptyLayout.layoutClickListener;
    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 100 dp at density 2.625 gives 262.5 + 0.5 = 263.
        return (int) ((dp * scale) + 0.5f);
    }

    private void initView() {
        // Being clickable, the overlay consumes touches so they do not reach the views beneath it.
        setClickable(true);
        setBackgroundResource(R.color.windowBackground);

        View view = inflate(context, R.layout.bbs_view_error_layout, this);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        errorImage = (ImageView) view.findViewById(R.id.img_error_layout);
        errorText = (TextView) view.findViewById(R.id.tv_error_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.animProgress);
        errorButton = (TextView) view.findViewById(R.id.tv_error_button);

        contentLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (getLayoutClickListener(EmptyLayout.this) != null) {
                    getLayoutClickListener(EmptyLayout.this).onClick(v);
                }
            }
        });

        // The button sends taps to its own listener, or to the layout click listener when none is set.
        errorButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(v);
                } else if (getLayoutClickListener(EmptyLayout.this) != null) {
                    getLayoutClickListener(EmptyLayout.this).onClick(v);
                }
            }
        });
    }

    public void hide() {
        setErrorType(STATE_HIDE);
    }

    public void updateNoDataImage() {
        if (noDataImageRes > 0) {
            errorImage.setBackgroundResource(noDataImageRes);
        } else {
            errorImage.setBackgroundResource(R.drawable.bbs_empty_common);
        }
    }

    public void updateNoDataText() {
        if (!noDataText.equals("")) {
            errorText.setText(noDataText);
        } else {
            errorText.setText(R.string.bbs_error_view_no_data);
        }
    }

    public int getErrorState() {
        return errorState;
    }

    public boolean isHide() {
        return errorState == STATE_HIDE;
    }

    public boolean isLoadError() {
        return errorState == STATE_ERROR;
    }

    public boolean isLoading() {
        return errorState == STATE_LOADING;
    }

    public void setButtonText(String t) {
        if (!TextUtils.isEmpty(t)) {
            errorButton.setText(t);
        }
    }

    /**
     * Takes effect only at the next setErrorType(STATE_CONTENT); the button is not shown or hidden
     * here.
     */
    public void setButtonVisiable(boolean b) {
        this.buttonVisible = b;
    }

    public void setContentClickable(boolean clickable) {
        contentLayout.setClickable(clickable);
    }

    /**
     * Only Gravity.TOP is handled specially, placing the content at the top centre with a 100 dp
     * margin. Every other value centres it with no margin. The existing layout params are changed
     * in place.
     */
    public void setContentGravity(int gravity) {
        if (gravity == Gravity.TOP) {
            FrameLayout.LayoutParams params = (LayoutParams) contentLayout
                    .getLayoutParams();
            params.gravity = Gravity.TOP
                    | Gravity.CENTER_HORIZONTAL;
            params.topMargin = dp2px(context, 100);
        } else {
            FrameLayout.LayoutParams params = (LayoutParams) contentLayout
                    .getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.topMargin = 0;
        }

    }

    /**
     * An unknown state value is still stored in errorState but changes no views.
     */
    public void setErrorType(int i) {

        // Stops any running fade before the new state is stored and applied, so an earlier hide
        // cannot complete over a newly shown state.
        this.animate().cancel();
        errorState = i;

        switch (i) {
            case STATE_LOADING:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                errorButton.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                // The retry message depends on connectivity at the moment of the call, which tells
                // a load error apart from a network error. Both use the common empty image.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    errorText.setText(R.string.bbs_error_view_load_error_click_to_refresh);
                } else {
                    errorText.setText(R.string.bbs_error_view_network_error_click_to_refresh);
                }
                errorImage.setBackgroundResource(R.drawable.bbs_empty_common);
                setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorButton.setVisibility(View.VISIBLE);
                break;
            case STATE_CONTENT:
                setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // In the no-data state the button follows the buttonVisible flag, while in the
                // error state it is always shown.
                errorButton.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
                // The custom no-data image and text are applied each time this state is entered,
                // so setters called earlier take effect here.
                updateNoDataImage();
                updateNoDataText();
                break;
            case STATE_HIDE:
                // Fades out over 300 ms, then marks the view gone and restores full alpha so the
                // next visible state is not transparent. errorState already reads STATE_HIDE
                // during the fade. The fade is skipped when the view is already gone.
                if (getVisibility() != View.GONE) {
                    animate().alpha(0).setDuration(300).setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setVisibility(View.GONE);
                                    setAlpha(1f);
                                }
                            }).start();
                }
                break;
        }
    }

    /**
     * Changes the image right away; entering STATE_ERROR or STATE_CONTENT later overwrites it.
     */
    public void setImage(int img) {
        errorImage.setBackgroundResource(img);
    }

    /**
     * Replaces the message right away; a later STATE_ERROR or STATE_CONTENT call sets its own
     * text.
     */
    public void setMessage(String m) {
        errorText.setText(m);
    }

    public void setNoDataContent(String noDataContent) {
        this.noDataText = noDataContent;
    }

    public void setNoDataImage(int noDataRes) {
        this.noDataImageRes = noDataRes;
    }

    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        this.buttonClickListener = onClickListener;
    }

    public void setOnLayoutClickListener(View.OnClickListener l) {
        layoutClickListener = l;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            errorState = STATE_HIDE;
        }
        super.setVisibility(visibility);
    }
}
