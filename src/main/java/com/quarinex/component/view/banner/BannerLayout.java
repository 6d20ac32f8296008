/*
 * Builds a banner from a ViewPager and a CircleIndicator dot row, laid out from attributes read
 * once at construction. The constructor reads the styled attributes and then creates the child
 * views, so indicatorLocation, isCircle and isAutoScroll take effect only through XML; changing
 * them afterwards does not rebuild the children. Content appears only after setBannerAdapter or
 * setBannerList. Each of these hands the adapter to the pager first and only then connects the
 * indicator, which counts the adapter's items. isInitialized guards the setters that touch child
 * views.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.R;

import java.util.List;

import widget.item.ImageUrlProvider;
import widget.item.ItemClickListener;

public class BannerLayout extends RelativeLayout {

    public enum IndicatorLocation {
        OVERLAY,
        BOTTOM
    }

    public Context mContext;
    public ViewPager mViewPager;
    public CircleIndicator mIndicator;
    public float density;
    public boolean isInitialized;
    public boolean isAutoScroll = true;
    public boolean isCircle = true;
    public boolean isIndicatorVisible = true;
    /**
     * Fallback when the indicatorLocation attribute is absent; its ordinal is the default passed
     * to TypedArray.getInt.
     */
    public final IndicatorLocation DEFAULT_LAYOUT = IndicatorLocation.OVERLAY;

    public IndicatorLocation indicatorLocation = DEFAULT_LAYOUT;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does nothing before the child views exist. With BOTTOM, only the pager's height is set, so
     * the indicator keeps its own height below it. With OVERLAY, the whole banner takes the height
     * because the indicator sits on top of the pager. Missing layout params are first created with
     * MATCH_PARENT width, so the height assignment has an object to write to.
     */
    public void setContentHeight(int contentHeight) {
        if(!isInitialized){
            return;
        }
        if (indicatorLocation == IndicatorLocation.BOTTOM) {
            if (mViewPager.getLayoutParams() == null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        contentHeight);
                mViewPager.setLayoutParams(layoutParams);
            }

            mViewPager.getLayoutParams().height = contentHeight;

        } else {
            if (getLayoutParams() == null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        contentHeight);
                setLayoutParams(layoutParams);
            }
            getLayoutParams().height = contentHeight;
        }
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Without attrs, as when the banner is created in code, the field defaults stay. The integer
     * attribute maps by ordinal (0 is OVERLAY, 1 is BOTTOM), and each boolean attribute defaults
     * to true.
     */
    private void handleTypedArray(Context context, AttributeSet attrs){
        if(attrs == null){
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        int layoutMode = typedArray.getInt(R.styleable.BannerLayout_indicatorLocation, DEFAULT_LAYOUT.ordinal());
        indicatorLocation = IndicatorLocation.values()[layoutMode];

        isAutoScroll = typedArray.getBoolean(R.styleable.BannerLayout_autoScroll, true);
        isCircle = typedArray.getBoolean(R.styleable.BannerLayout_isCircle, true);
        isIndicatorVisible = typedArray.getBoolean(R.styleable.BannerLayout_indicatorVisible, true);
        // Returns the TypedArray to the system pool; it must not be read after this.
        typedArray.recycle();
    }
    /**
     * Initialize the layout using different factors
     *
     * @param context The context for the banner
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // Attributes must be read before initViews, which picks the pager type and layout from
        // isCircle, isAutoScroll and indicatorLocation.
        handleTypedArray(context, attrs);
        density = getResources().getDisplayMetrics().density;

        initViews();
    }

    private void initViews() {

        // The looping pager is used when isCircle is set, and only it receives the auto-scroll
        // flag. A plain ViewPager leaves isAutoScroll without effect.
        if(isCircle){
            mViewPager = new KidsLoopViewPager(mContext);
            ((KidsLoopViewPager)mViewPager).setAutoScroll(isAutoScroll);
        }else{
            mViewPager = new ViewPager(mContext);
        }

        mIndicator = new CircleIndicator(mContext);

        // create a default indicator using relative layout
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom rule matters only in the OVERLAY branch, where the indicator is a direct
        // child of this RelativeLayout; LinearLayout ignores RelativeLayout rules.
        params.addRule(ALIGN_PARENT_BOTTOM);

        // Padding is 10dp left and right and 5dp top and bottom, converted to pixels: at density 2
        // that is 20, 10, 20, 10 px.
        mIndicator.setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));


        // BOTTOM stacks pager and indicator vertically. The pager gets height 0 with weight 1, so
        // it fills whatever the wrap-content indicator leaves, and the dots are centered.
        if(indicatorLocation == IndicatorLocation.BOTTOM){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params1.weight = 1;
            linearLayout.addView(mViewPager, params1);
            linearLayout.addView(mIndicator, params);
            mIndicator.setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.CENTER);
            addView(linearLayout, layoutParams);
        }else {
            // OVERLAY lets the pager fill the banner. The indicator is added afterwards so it
            // draws over the pager's bottom edge, with its dots at the right.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mViewPager, layoutParams);
            addView(mIndicator, params);
            mIndicator.setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.RIGHT);
        }
        // Set last, so setContentHeight and setIndicatorPadding act only once both children exist.
        isInitialized = true;
    }

    /**
     * add another OnPageChangeListener
     *
     * @param onPageChangeListener
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
        if (mViewPager != null){
            mViewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * get current current position item
     *
     * @return current position item
     */
    public int getCurrentItem(){
        if (mViewPager != null){
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * get default indicator
     *
     * @return indicator
     */
    public CircleIndicator getIndicator(){
        return mIndicator;
    }

    /**
     * get current content view. maybe null
     *
     * @return mViewPager
     */
    public ViewPager getViewPager(){
        return mViewPager;
    }

    /**
     * set indicator padding
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setIndicatorPadding(int left, int top, int right, int bottom){
        if(!isInitialized){
            return;
        }
        mIndicator.setPadding(left, top, right, bottom);
    }

    /**
     * set current current position
     *
     * @param item
     */
    public void setCurrentItem(int item){
        if (mViewPager != null){
            mViewPager.setCurrentItem(item, true);
        }
    }

    /**
     * set indicator location
     *
     * @param layout
     */
    public void setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity layout){
        mIndicator.setIndicatorLayoutGravity(layout);
    }

    /**
     * a flexible method for set you own banner adapter
     *
     * @param adapter
     * @param <T>
     */
    public <T extends ImageUrlProvider> void setBannerAdapter(BaseBannerAdapter<T> adapter){
        // The adapter must be on the pager before setViewPager, because the indicator reads its
        // item count to decide whether to build dots or hide itself.
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        // Runs after setViewPager, so isIndicatorVisible decides the final visibility over
        // whatever setViewPager chose.
        mIndicator.setVisibility(isIndicatorVisible ? VISIBLE : GONE);
    }

    public <T extends ImageUrlProvider> void setBannerList(List<T> data, ItemClickListener<T> onItemClickListener){
        // Each call wraps the list in a new DefaultBannerAdapter, then follows the same wiring as
        // setBannerAdapter.
        DefaultBannerAdapter<T> adapter = new DefaultBannerAdapter<>(data, onItemClickListener);
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setVisibility(isIndicatorVisible ? VISIBLE : GONE);
    }

}
