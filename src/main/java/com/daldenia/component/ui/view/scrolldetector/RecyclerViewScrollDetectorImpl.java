/*
 * Scroll detector that slides a target view down out of place when the list scrolls down, and back
 * when it scrolls up or stops at the top. The visible flag holds the requested state, so repeated
 * hide or show requests do nothing. The slide distance is the view's height plus its bottom
 * margin. An optional ShowHideListener is told of every scroll-driven show or hide, even when the
 * view was already in that state.
 */
package com.daldenia.component.ui.view.scrolldetector;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import go.ShowHideListener;

public class RecyclerViewScrollDetectorImpl extends RecyclerViewScrollDetector {

    public View targetView;
    public boolean visible;
    public ShowHideListener listener;

    public RecyclerViewScrollDetectorImpl(View view) {
        this.targetView = view;
        this.visible = true;
    }

    private int getBottomMargin() {
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        // Views whose layout params have no margins slide by their height alone.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        return 0;
    }

    private void setListener(ShowHideListener listener) {
        this.listener = listener;
    }

    private void setVisibleAnimated(boolean visible, boolean animated) {
        if (this.visible != visible) {
            this.visible = visible;
            // For a view 120 high with a bottom margin of 16, hiding moves it down by 136, which
            // is enough to clear its own margin.
            int translationY = visible ? 0 : (targetView.getHeight() + getBottomMargin());
            if (animated) {
                targetView.animate().translationY(translationY).setInterpolator(new AccelerateInterpolator()).start();
            } else {
                // Any running animation is cancelled so it cannot later override the translation
                // set directly here.
                targetView.animate().cancel();
                targetView.setTranslationY(translationY);
            }
        }
    }

    @Override
    public void onShow() {
        showDefault();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onHide() {
        hide();
        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Animates directly and marks the view as visible.
     */
    public void show() {
        // Unlike show(boolean), this skips the visible check and always starts an animation back
        // to 0.
        this.visible = true;
        targetView.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).start();
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animated) {
        setVisibleAnimated(false, animated);
    }

    public void showDefault() {
        show(true);
    }

    public void show(boolean animated) {
        setVisibleAnimated(true, animated);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 停止滚动且处于顶部时自动显示
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            showDefault();
        }
    }

}
