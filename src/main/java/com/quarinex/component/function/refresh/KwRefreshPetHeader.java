/*
 * Pull-to-refresh header for SmartRefreshLayout that stacks a title text, a Lottie animation and a
 * "second floor" label, and measures and positions all three by hand. The refresh layout drives it
 * through callbacks. onMoving scales the animation with the pull distance, and onStateChanged
 * swaps the texts and starts, restarts or rewinds the animation. While playing, an update listener
 * jumps the animation back to its middle near the end, so refreshing shows a continuous loop.
 * Callers outside the layout switch between the title view and the label view with showTitleState
 * and showSecondFloorState.
 */
package com.quarinex.component.function.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.airbnb.lottie.LottieAnimationView;
import com.quarinex.component.R;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class KwRefreshPetHeader extends SimpleComponent implements RefreshHeader {
    public TextView titleView;
    public TextView secondFloorView;
    public LottieAnimationView animationView;
    /**
     * Pixel height of the animation area, taken from the 60dp dimension; it is the divisor in
     * updateScale and the vertical anchor for the second-floor label in onLayout.
     */
    public int headerHeight;


    public KwRefreshPetHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwRefreshPetHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = new TextView(getContext());
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color._E8C2C8));
        titleView.setText(R.string.release_to_refresh);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);

        secondFloorView = new TextView(getContext());
        secondFloorView.setGravity(Gravity.CENTER);
        secondFloorView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.solid_pet_header_secfloor));
        secondFloorView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        secondFloorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        secondFloorView.setText(R.string.refreshing_header);
        animationView = new LottieAnimationView(getContext());

        headerHeight = getResources().getDimensionPixelOffset(R.dimen._60dp);
        // Child order is title, animation, label; onMeasure and onLayout address the children by
        // field, so this order only sets drawing order, with the label drawn on top.
        addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(animationView, ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        addView(secondFloorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The label starts GONE, yet onMeasure and onLayout still size and place it, so making it
        // visible later needs no new layout pass to find its spot.
        secondFloorView.setVisibility(GONE);
        initAnimation();
    }

    private void initAnimation() {
        animationView.setImageAssetsFolder("refresh");
        animationView.setAnimation("refresh.json");
        // Once playback passes 90% of the timeline it is set back to 35%, so the 35%–90% segment
        // repeats; for example a frame at fraction 0.92 jumps to progress 0.35 and keeps playing,
        // and playback is restarted if it had stopped.
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 播放接近结束时回到中段循环
                if (animation.getAnimatedFraction() > .9f) {
                    getAnimationView(KwRefreshPetHeader.this).setProgress(.35f);
                    if (!getAnimationView(KwRefreshPetHeader.this).isAnimating()) {
                        getAnimationView(KwRefreshPetHeader.this).playAnimation();
                    }
                }
            }
        });
    }

    /**
     * Scale grows linearly with the pull offset and is capped at 1; with headerHeight 180px, an
     * offset of 45 gives 0.25, and an offset of 300 gives 1, while an offset of 0 shrinks the
     * animation to nothing.
     */
    private void updateScale(int offset) {
        if (animationView != null) {
            float scale = offset * 1.0f / headerHeight;
            if (scale > 1) {
                scale = 1;
            }
            animationView.setScaleX(scale);
            animationView.setScaleY(scale);
        }
    }

    /**
     * Does nothing when the animation is already stopped, so callers that need a known state must
     * also reset it themselves, as the None case does.
     */
    private void resetAnimation() {
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Cancels a running playback first, so a call while animating starts a new playback instead of
     * continuing the old one.
     */
    private void playAnimation() {
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Rewinds to the first frame only if playback is running; a stopped animation keeps its
     * current frame.
     */
    private void resetProgress() {
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
            animationView.setProgress(0);
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        switch (newState) {
            // The explicit cancel, rewind and clear run even when resetAnimation skipped its work
            // because nothing was playing, so the header always returns to its first frame.
            case None:
                resetAnimation();
                animationView.cancelAnimation();
                animationView.setProgress(0);
                animationView.clearAnimation();
                break;
            case PullDownToRefresh:
                titleView.setText(R.string.pull_down_to_refresh);
                secondFloorView.setText(R.string.pull_down_to_secfloor);
                break;
            case ReleaseToRefresh:
                titleView.setText(R.string.release_to_refresh);
                break;
            // Restarts from a clean state, after which the update listener keeps the playback
            // looping until the state changes.
            case Refreshing:
                titleView.setText(R.string.refreshing);
                resetAnimation();
                playAnimation();
                break;
            case ReleaseToTwoLevel:
                secondFloorView.setText(R.string.release_to_surprise);
                break;
            // Stops and rewinds the loop, asks the layout to collapse the header, and blanks the
            // title so no stale text shows while it closes.
            case RefreshFinish:
                resetProgress();
                layout.closeHeaderOrFooter();
                titleView.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 0 asks the layout for no extra delay before it finishes.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only the offset is used; percent and the drag flags are ignored, so scaling depends on
        // absolute pixels alone.
        updateScale(offset);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel layout, int refreshKeepHeader, int height) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int titleHeight = titleView.getMeasuredHeight();
        int titleWidth = titleView.getMeasuredWidth();
        int animationViewWidth = animationView.getMeasuredWidth();
        int secondFloorHeight = secondFloorView.getMeasuredHeight();
        int secondFloorWidth = secondFloorView.getMeasuredWidth();
        // Centers the label horizontally over the animation; with an animation width of 1080 and a
        // label width of 200, left is 440.
        int left = (animationViewWidth - secondFloorWidth) / 2;
        titleView.layout(0, 0, titleWidth, titleHeight);
        // The animation sits 10px below the title and is always headerHeight tall, whatever height
        // it reported in onMeasure.
        animationView.layout(0, titleView.getMeasuredHeight() + 10, animationViewWidth, headerHeight + titleView.getMeasuredHeight() + 10);
        // Vertically centers the label on the line y = headerHeight; with headerHeight 180 and a
        // label height of 40, it spans from 160 to 200.
        secondFloorView.layout(left, headerHeight - secondFloorHeight / 2, left + secondFloorWidth, headerHeight + secondFloorHeight / 2);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Title and animation get the parent's width constraint but an unbounded height, so each
        // reports its natural height.
        titleView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));//需要重新计算宽度从新布局
        animationView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));//需要重新计算宽度从新布局
        // Unbounded in both directions, so the label wraps tightly around its text and background,
        // which onLayout relies on to center it.
        secondFloorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The total height is headerHeight plus the title's height, such as 180 + 30 = 210.
        setMeasuredDimension(widthMeasureSpec, headerHeight + titleView.getMeasuredHeight());
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    /**
     * Static accessor used by the update listener to reach the animation of the enclosing header.
     */
    public static LottieAnimationView getAnimationView(KwRefreshPetHeader view) {
        return view.animationView;
    }

    /**
     * INVISIBLE rather than GONE keeps each view sized, so switching states does not shift
     * anything.
     */
    public void showTitleState() {
        titleView.setVisibility(VISIBLE);
        animationView.setVisibility(VISIBLE);
        secondFloorView.setVisibility(INVISIBLE);
    }

    public void showSecondFloorState() {
        titleView.setVisibility(INVISIBLE);
        animationView.setVisibility(INVISIBLE);
        secondFloorView.setVisibility(VISIBLE);
    }

    /**
     * Later PullDownToRefresh and ReleaseToTwoLevel states overwrite this label text with their
     * own strings.
     */
    public void updateSecondFloorText() {
        if (secondFloorView != null) {
            secondFloorView.setText(getResources().getString(R.string.click_to_surprise));
        }
    }
}
