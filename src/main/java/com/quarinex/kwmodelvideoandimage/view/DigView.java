/*
 * Shows a small animated group anchored to the bottom-right corner: a music image, a transparent
 * click target, seven hidden background images and three hidden icons, all added in that order.
 * start() plays the music image and runs an Rx timer that calls animateIcon every 2000 ms on the
 * main thread with a running tick. Each tick flies one icon along a quadratic Bézier curve while
 * fading, rotating and scaling it. animateBubble sends a random background image along a cubic
 * curve. onSizeChanged stores the size and the start and end points that layout and both
 * animations read, so animations assume a size pass has already happened.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import com.quarinex.kwmodelvideoandimage.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DigView extends ViewGroup {

    /**
     * Handle of the icon timer. A live value makes start() return early; stop() disposes and
     * clears it, while pause() only disposes it.
     */
    public Disposable subscription;

    /**
     * Copied from the measured size in onSizeChanged. onLayout and both animation paths read these
     * instead of the layout bounds, so they stay 0 until the first size change.
     */
    public int width;
    public int height;
    /**
     * Measured size of child 0, the music image added first in init. animateBubble passes height -
     * itemHeight * 3 to nextInt, which rejects a bound of zero or less, so the view must be taller
     * than three item heights.
     */
    public int itemWidth;
    public int itemHeight;
    public Random random = new Random();
    public MusicImageView musicImage;

    public static int bgDrawables[] = {R.drawable.dig_bg_one, R.drawable.dig_bg_two, R.drawable.dig_bg_three, R.drawable.dig_four_bg,
            R.drawable.dig_bg_five, R.drawable.dig_bg_six, R.drawable.dig_bg_seven};
    public static int musicIcons[] = new int[]{R.drawable.music_icon1, R.drawable.music_icon1, R.drawable.music_icon_2};
    /**
     * One entry per bgDrawables element, in the same order. Each is added with alpha 0, so it
     * stays invisible until animateBubble shows it.
     */
    public List<ImageView> floatingViews = new ArrayList<>();
    public List<ImageView> iconViews = new ArrayList<>();
    /**
     * Parallel to iconViews: the set at index i is reused each time tick % iconViews.size()
     * selects icon i.
     */
    public List<AnimatorSet> animatorSets = new ArrayList<>();
    public List<Interpolator> interpolators;
    /**
     * Start of bubble paths and source of the icon start x. animateBubble uses only endPoint.y;
     * onSizeChanged fills in both points.
     */
    public PointF startPoint;
    public PointF endPoint;
    /**
     * Count of timer ticks. pause and stop reset it, so the next start begins again with icon 0.
     */
    public int tick = 0;
    public DigViewListener listener;


    public DigView(Context context) {
        this(context, null);
    }

    public DigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context) {
        interpolators = new ArrayList<>();
        startPoint = new PointF();
        endPoint = new PointF();

        interpolators.add(new LinearInterpolator());
        interpolators.add(new AccelerateDecelerateInterpolator());
        interpolators.add(new AccelerateInterpolator());
        interpolators.add(new DecelerateInterpolator());
        musicImage = new MusicImageView(context);
        // Added first, so it is child 0, whose measured size onSizeChanged takes as the item size.
        // getLayoutParams is non-null here because addView gives a child without params default
        // ones.
        addView(musicImage);
        ViewGroup.LayoutParams layoutParams = musicImage.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen._40);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen._40);
        musicImage.setImageResource(R.drawable.iv_dig);
        musicImage.setLayoutParams(layoutParams);
        // Transparent image with no drawable, sized separately from the music image, that forwards
        // clicks to the listener. The listener must be set before a click arrives.
        ImageView iGetEmpty = new ImageView(context);
        iGetEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDigClick();
            }
        });
        addView(iGetEmpty);
        ViewGroup.LayoutParams layoutIGet = iGetEmpty.getLayoutParams();
        layoutIGet.width = getResources().getDimensionPixelOffset(R.dimen._50);
        layoutIGet.height = getResources().getDimensionPixelOffset(R.dimen._80);
        iGetEmpty.setLayoutParams(layoutIGet);
        initViews();
    }

    private void initViews() {
        for (int res : bgDrawables) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(view);
            view.setImageResource(res);
            view.setAlpha(0f);
            floatingViews.add(view);
        }

        // Icons get a fixed square size through their params. Each gets its own AnimatorSet, so
        // runs of different icons do not interfere.
        for (int icon : musicIcons) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            view.setImageResource(icon);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen._13);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen._13);
            addView(view);
            view.setAlpha(0f);
            iconViews.add(view);
            animatorSets.add(new AnimatorSet());
        }

        invalidate();
    }

    public void stop() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.end();
        }
        musicImage.stop();
        tick = 0;
    }

    /**
     * Picks an icon by tick modulo the icon count and plays five animations together for 5000 ms.
     * The timer fires every 2000 ms and there are three icons, so an icon is reused every 6000 ms,
     * after its previous run has ended. For example, ticks 0 and 3 both use icon 0, at 0 ms and
     * 6000 ms.
     */
    public void animateIcon(final int tick) {
        final ImageView icon = iconViews.get(tick % iconViews.size());
        // Alpha goes 0 to 1 and back to 0, so the icon is fully visible at mid-run and invisible
        // at both ends.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f, 0f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(icon, "rotation", 0f, -90);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 0.5f, 1f);

        // The path starts at startPoint.x, _13 above the bottom, and ends _66 in from the
        // bottom-right corner. Its control point sits _58 left of the start at the same height, so
        // the icon first heads left before curving away.
        PointF endPoint = new PointF(width - getResources().getDimensionPixelOffset(R.dimen._66),
                height - getResources().getDimensionPixelOffset(R.dimen._66));
        PointF startPoint1 = new PointF(startPoint.x, height - getResources().getDimensionPixelOffset(R.dimen._13));
        PointF controlPoint = new PointF(startPoint.x - getResources().getDimensionPixelOffset(R.dimen._58),
                height - getResources().getDimensionPixelOffset(R.dimen._13));
        ValueAnimator bessel = ValueAnimator.ofObject(new BezierQuadEvaluator(controlPoint), startPoint1, endPoint);
        bessel.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF value = (PointF) animation.getAnimatedValue();
                icon.setX(value.x);
                icon.setY(value.y);
            }
        });

        AnimatorSet animatorSet = animatorSets.get(tick % iconViews.size());
        // Duration and linear interpolator set on the set apply to every child animator, including
        // the curve.
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(alpha, rotation, scaleX, scaleY, bessel);
        animatorSet.start();
    }

    /**
     * Makes a random background image fully visible and moves it over 2000 ms from startPoint to
     * endPoint.y, which onSizeChanged puts one item height above the top. The end and both control
     * points share the x value width - random, where random falls in [0, _80).
     */
    public void animateBubble() {
        int bgIndex = new Random().nextInt(bgDrawables.length);
        final ImageView bubble = floatingViews.get(bgIndex);
        bubble.setAlpha(1f);
        int random = this.random.nextInt(getResources().getDimensionPixelOffset(R.dimen._80));
        PointF endPoint = new PointF(width - random, this.endPoint.y);
        // Control heights are random in [0, height - itemHeight * 3), which is everything above
        // startPoint.y, so the curve can swing anywhere between the top and its start.
        PointF controlPoint1 = new PointF(width - random, this.random.nextInt(height - itemHeight * 3));
        PointF controlPoint2 = new PointF(width - random, this.random.nextInt(height - itemHeight * 3));
        ValueAnimator bessel = ValueAnimator.ofObject(new BezierCubicEvaluator(controlPoint1, controlPoint2), startPoint, endPoint);
        bessel.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                PointF value = (PointF) animation.getAnimatedValue();
                bubble.setX(value.x);
                bubble.setY(value.y);
            }
        });
        bessel.setDuration(2000);

        // Later alpha and setDuration calls on the same ViewPropertyAnimator replace earlier ones.
        // The result is a single fade to 0 over 1950 ms, ending just before the 2000 ms curve.
        ViewCompat.animate(bubble).alpha(1f).alpha(1f).setDuration(bessel.getDuration() - 100L)
                .alpha(0f).setDuration(bessel.getDuration() - 50L);
        bessel.start();
    }

    @SuppressLint("CheckResult")
    public void start() {
        // The music image is told to play on every call, even when the timer is already running
        // and the method returns early.
        musicImage.play();

        if (subscription != null && !subscription.isDisposed()) {
            return;
        }
        // An initial delay of 0 fires the first tick at once, then one every 2000 ms. observeOn
        // moves each tick to the main thread, because animateIcon changes views.
        subscription = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        animateIcon(tick);
                        tick++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Keeps the disposed handle and pauses rather than stops the music image; start still restarts
     * the timer, since it checks isDisposed. Ending each set jumps its icon to its final values,
     * where alpha is 0.
     */
    public void pause() {
        if (subscription != null) {
            subscription.dispose();
        }

        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.end();
        }

        musicImage.pause();
        tick = 0;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int w = childAt.getMeasuredWidth();
            int h = childAt.getMeasuredHeight();
            childAt.layout(width - w - getResources().getDimensionPixelOffset(R.dimen._13),
                    height -h - getResources().getDimensionPixelOffset(R.dimen._13),
                            width-getResources().getDimensionPixelOffset(R.dimen._13),
                            height-getResources().getDimensionPixelOffset(R.dimen._13));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        View lastChild = getChildAt(0);
        itemWidth = lastChild.getMeasuredWidth();
        itemHeight = lastChild.getMeasuredHeight();
        startPoint.x = width - getResources().getDimensionPixelOffset(R.dimen._40);
        startPoint.y = height - itemHeight*3;
        endPoint.x = (width - itemWidth) / 2;
        endPoint.y = 0 - itemHeight;
    }


    /**
     * Quadratic Bézier between the start and end values, pulled toward one control point.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public class BezierQuadEvaluator implements TypeEvaluator<PointF> {

        // 控制点
        public PointF controlPoint;

        public BezierQuadEvaluator(PointF controlPoint) {
            this.controlPoint = controlPoint;
        }

        /**
         * Computes (1-t)²·start + 2t(1-t)·control + t²·end per axis. At t = 0.5 the weights are
         * 0.25, 0.5 and 0.25, giving the point halfway between the control point and the midpoint
         * of start and end.
         */
        @Override
        public PointF evaluate(float t, PointF startValue,
                               PointF endValue) {
            PointF point = new PointF();
            point.x = startValue.x * (1 - t) * (1 - t)
                    + 2 * controlPoint.x * t * (1 - t) + endValue.x * t * t;
            point.y = startValue.y * (1 - t) * (1 - t)
                    + 2 * controlPoint.y * t * (1 - t) + endValue.y * t * t;
            return point;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public class BezierCubicEvaluator implements TypeEvaluator<PointF> {

        // 两个控制点
        public PointF controlPoint1;
        public PointF controlPoint2;

        public BezierCubicEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        @Override
        public PointF evaluate(float t, PointF startValue,
                               PointF endValue) {
            PointF point = new PointF();
            point.x = startValue.x * (1 - t) * (1 - t) * (1 - t)
                    + 3 * controlPoint1.x * t * (1 - t) * (1 - t) + 3
                    * controlPoint2.x * (1 - t) * t * t
                    + endValue.x * t * t * t;

            point.y = startValue.y * (1 - t) * (1 - t) * (1 - t)
                    + 3 * controlPoint1.y * t * (1 - t) * (1 - t) + 3
                    * controlPoint2.y * (1 - t) * t * t
                    + endValue.y * t * t * t;
            return point;
        }
    }

    /**
     * Null leaves the current image unchanged; true and false pick the selected or normal dig
     * image.
     */
    public void setDigBackground(Boolean isSelect) {
        if (isSelect == null) {
            return;
        } else if (isSelect) {
            musicImage.setImageResource(R.drawable.iv_dig_select);
        } else {
            musicImage.setImageResource(R.drawable.iv_dig);
        }
    }

    /**
     * Receives clicks on the transparent image added in init.
     */
    public interface DigViewListener {
        void onDigClick();
    }

    public void setDigViewListener(DigViewListener listener) {
        this.listener = listener;
    }
}
