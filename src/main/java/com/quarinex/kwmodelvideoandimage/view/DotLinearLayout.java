/*
 * Shows a horizontal row of dot images, one per ViewPager page, with the selected drawable on the
 * current page. setPageCount builds the dots, and setViewPager registers a page listener that
 * moves the highlight through setPageScroll. When the auto-scroll attribute is true, setViewPager
 * also starts a 5-second main-thread timer that advances the pager. Calling setPageCount before
 * pages change is required, because setPageScroll reads pageCount children.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.common2.DisplayUtil;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmodelvideoandimage.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 一个LinearLayout绑定ViewPager，显示ViewPager的页面position
 * 可以通过设置drawable自定义选择状态样式
 */
public class DotLinearLayout extends LinearLayout {

    /**
     * Bound pager. setPageScroll follows its page changes, and the auto-scroll timer reads and
     * moves it.
     */
    public ViewPager viewPager;
    /**
     * Page the timer last saw or set. A mismatch with the pager's current item marks a manual page
     * change.
     */
    public int currentPage;
    /**
     * Values of dotGravity that align dots to start or end. Any other value, including the
     * Gravity.CENTER default, centres them.
     */
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;

    /**
     * Number of dots built by setPageCount. setPageScroll casts that many children to ImageView.
     */
    public int pageCount;
    /**
     * Survives setPageCount, so rebuilt dots keep the current highlight while it stays in range.
     */
    public int selectedPage = 0;
    public Drawable selectedDrawable;
    public Drawable defaultDrawable;
    public int dotGravity;
    public boolean autoScroll;

    /**
     * Without attributes both drawables are null, dotGravity is 0 so the dots are centred, and
     * auto-scroll is off.
     */
    public DotLinearLayout(Context context) {
        super(context);
    }

    public DotLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout);
        selectedDrawable = attributes.getDrawable(R.styleable.DotLinearLayout_dot_select_img);
        defaultDrawable = attributes.getDrawable(R.styleable.DotLinearLayout_dot_default_img);
        dotGravity = attributes.getInt(R.styleable.DotLinearLayout_dot_gravity, Gravity.CENTER); // 居中显示
        autoScroll = attributes.getBoolean(R.styleable.DotLinearLayout_dot_auto_scroll, false);
        attributes.recycle();// 释放资源
    }

    /**
     * A null pager registers nothing; otherwise each selected page moves the highlight.
     */
    private void bindPageListener() {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setPageScroll(position);
                }
            });
        }
    }

    /**
     * Advances the pager one page every 5 seconds on the main thread, wrapping to 0 after the last
     * page. The subscription ends when the host activity is destroyed. This requires the context
     * to be a KidBaseActivity, or the cast throws.
     */
    private void startAutoScroll() {
        Observable
                .interval(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // Skips ticks while the pager has no adapter or no pages, so later steps
                        // never read a null adapter.
                        return viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0;
                    }
                })
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // If the user changed page since the last tick, this tick only resyncs
                        // currentPage and is dropped. The next advance then comes a full period
                        // after the manual change.
                        boolean flag = currentPage == viewPager.getCurrentItem();
                        if (!flag) {
                            currentPage = viewPager.getCurrentItem();
                        }
                        return flag;
                    }
                })
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // The next page wraps: with 4 pages and current item 3, (3 + 1) % 4 = 0.
                        int totalPage = Math.max(1, viewPager.getAdapter().getCount());
                        return (viewPager.getCurrentItem() + 1) % totalPage;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(((KidBaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Recording the target keeps the second filter from treating this
                        // automatic move as a manual one.
                        viewPager.setCurrentItem(integer, true);
                        currentPage = integer;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    // 设置页数
    public void setPageCount(int count) {
        // Removing all views first lets repeated calls rebuild the row. Each dot gets 3 dp margins
        // on both sides, so neighbours sit 6 dp apart.
        this.pageCount = count;
        removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DisplayUtil.dpToPx(getContext(), 3);
            lp.rightMargin = DisplayUtil.dpToPx(getContext(), 3);
            iv.setLayoutParams(lp);
            if (i == selectedPage)
                iv.setImageDrawable(selectedDrawable);
            else
                iv.setImageDrawable(defaultDrawable);
            addView(iv);//添加布局
        }
        setOrientation(LinearLayout.HORIZONTAL);
        if (dotGravity == GRAVITY_LEFT) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (dotGravity == GRAVITY_RIGHT) {
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    public void setPageScroll(int position) {
        // A position outside 0 to pageCount - 1 leaves every dot on the default drawable.
        selectedPage = position;
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == position) {
                imageView.setImageDrawable(selectedDrawable);
            } else {
                imageView.setImageDrawable(defaultDrawable);
            }
        }
    }

    /**
     * Auto-scroll starts only when the pager is non-null and the auto_scroll attribute was true.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        bindPageListener();
        if (viewPager != null && autoScroll) {
            startAutoScroll();
        }
    }
}
