/*
 * Pull-to-refresh header that shows an arrow and a title while pulling, and a progress view while
 * refreshing. As the pull crosses the release point, the refresh layout calls onReleaseReady or
 * onReleaseCancelled, which flip the arrow up or back with a 150 ms rotation. onRefreshing then
 * swaps in the progress view, and reset returns the view to its starting pull state. The distance
 * passed to onPull does not change the view.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.lsgc.order.R;

import di.PullRefreshHeader;

public class RefreshView extends LinearLayout implements PullRefreshHeader {

    public RotateAnimation flipUpAnimation;
    public RotateAnimation flipDownAnimation;
    public View arrowView;
    public View progressView;
    public TextView titleText;

    public RefreshView(Context context) {
        super(context);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initAnimations() {
        // Rotates about the arrow's center. setFillAfter keeps the arrow at -180 degrees after the
        // animation ends, so it stays flipped while the pull is held.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);
        // Starts from -180 so it continues from where flipUpAnimation left the arrow.
        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);
    }

    private void initView() {
        // The animations must exist before setPullState runs, and the layout must be inflated
        // before its views are looked up.
        initAnimations();
        inflate(getContext(), R.layout.baselib_refresh_header, this);
        arrowView = findViewById(R.id.refresh_arrow);
        titleText = (TextView) findViewById(R.id.refresh_title);
        progressView = findViewById(R.id.progress);
        setPullState();
    }

    private void setPullState() {
        titleText.setText(R.string.refresh_pull);
        progressView.setVisibility(View.INVISIBLE);
        // Clearing the animation drops any held flip, so the arrow points in its resting direction
        // again.
        arrowView.clearAnimation();
        arrowView.setVisibility(View.VISIBLE);
    }

    private void setRefreshingState() {
        titleText.setText(R.string.refreshing);
        progressView.setVisibility(View.VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
    }

    private void setRefreshTitle(boolean readyToFlip) {
        if (readyToFlip) {
            titleText.setText(R.string.refresh_release);
            // The running or held animation is cleared before the new one starts.
            arrowView.clearAnimation();
            arrowView.startAnimation(flipUpAnimation);
        } else {
            titleText.setText(R.string.refresh_pull);
            arrowView.clearAnimation();
            arrowView.startAnimation(flipDownAnimation);
        }
    }



    @Override
    public void onReleaseCancelled() {
        setRefreshTitle(false);
    }

    @Override
    public void onPull(float releaseHeight, float totalHeight) {

    }

    @Override
    public void onReleaseReady() {
        setRefreshTitle(true);
    }

    @Override
    public void onRefreshing() {
        setRefreshingState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void reset() {
        setPullState();
    }
}
