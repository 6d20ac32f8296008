/*
 * Draws one dot per ViewPager page plus a highlighted dot that moves to the current page.
 * setViewPager is the entry point. When the adapter's item count has changed, it rebuilds the dot
 * list, creates the moving dot and registers a page listener, or it hides the view when there are
 * at most one page. The listener stores position and offset through setScrollPosition, which
 * requests a layout; onLayout then places every dot and the moving dot, and onDraw paints them.
 * Radius, spacing, drawables, gravity and mode come from XML attributes, with library defaults for
 * any left unset.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

import widget.item.DrawableItem;

/**
 * An indicator with circle shapes. It can be used as ViewPager indicator in your project
 */
public class CircleIndicator extends View {
    public enum IndicatorMode {
        SCROLL, NORMAL
    }
    public enum IndicatorGravity {
        LEFT, CENTER, RIGHT
    }

    /**
     * Default radius (dotWidth) and spacing (dotHeight) in dp, multiplied by density when the
     * attributes give 0.
     */
    public final int dotWidth = 4;
    public final int dotHeight = 4;

    /**
     * Left, center (default) or right alignment
     */
    public IndicatorGravity gravity;

    /**
     * Ordinal defaults passed to TypedArray.getInt and used to index values(), namely CENTER here
     * and NORMAL below.
     */
    public final int defaultGravity = IndicatorGravity.CENTER.ordinal();

    /**
     * Normal or scroll mode
     */
    public IndicatorMode mode;

    public final int defaultMode = IndicatorMode.NORMAL.ordinal();

    /**
     * Current selected indicator position
     */
    public int currentPosition;

    /**
     * Current position offset
     */
    public float positionOffset;

    /**
     * Drawables which used for circle and selected circle
     */
    public Drawable circleDrawable;
    public Drawable selectedDrawable;

    /**
     * Indicator's radius and margin
     */
    public float spacing;
    public float radius;

    /**
     * Paint
     */
    public List<DrawableItem> indicators;
    /**
     * Selected dot, drawn after the others so it sits on top; null until setViewPager builds it.
     */
    public DrawableItem moveIndicator;

    /**
     * Page indicator data ViewPager
     */
    public ViewPager viewPager;

    /**
     * Density
     */
    public float density;

    /**
     * Last known item count
     */
    public int lastItemCount = 0;


    public CircleIndicator(Context context) {
        super(context);
        initDefaults(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults(context, attrs);
    }

    /**
     * Density is read before the attributes because the default radius and spacing are multiplied
     * by it.
     */
    private void initDefaults(Context context, AttributeSet attrs) {

        // Density
        density = getResources().getDisplayMetrics().density;

        // Indicators
        indicators = new ArrayList<>();

        // Load attributes
        initAttributes(context, attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // Without attrs, radius and spacing stay 0 and drawables, gravity and mode stay null, so
        // loadDefaultDrawables supplies all of them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
            circleDrawable = typedArray.getDrawable(R.styleable.CircleIndicator_circle_background);
            selectedDrawable = typedArray.getDrawable(R.styleable.CircleIndicator_circle_selected_background);
            radius = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_radius, 0);
            spacing = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_margin, 0);
            int gravityIndex = typedArray.getInt(R.styleable.CircleIndicator_gravity, defaultGravity);
            gravity = IndicatorGravity.values()[gravityIndex];
            int modeIndex = typedArray.getInt(R.styleable.CircleIndicator_mode, defaultMode);
            mode = IndicatorMode.values()[modeIndex];
            typedArray.recycle();
        }

        // Default circle indicator
        loadDefaultDrawables();

        // Even sizes
        normalizeSizes();
    }

    /**
     * Returns 0 when the app package has no drawable with that name.
     */
    private int getDrawableId(String resName) {
        return getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
    }

    /**
     * A drawable named indicator_circle_dot_normal or indicator_circle_dot_focused in the app
     * takes precedence over the bundled banner_dot drawables, and the bundled one is used if
     * loading it throws. A zero radius or spacing becomes 4dp, e.g. 12 px at density 3.
     */
    private void loadDefaultDrawables() {
        if (circleDrawable == null) {
            int id = getDrawableId("indicator_circle_dot_normal");
            if(id > 0){
                try {
                    circleDrawable = getResources().getDrawable(id);
                } catch (Exception e) {
                    circleDrawable = getResources().getDrawable(R.drawable.banner_dot_normal);
                }
            }else{
                circleDrawable = getResources().getDrawable(R.drawable.banner_dot_normal);
            }
        }
        if (selectedDrawable == null) {
            int id = getDrawableId("indicator_circle_dot_focused");
            if(id > 0){
                try {
                    selectedDrawable = getResources().getDrawable(id);
                } catch (Exception e) {
                    selectedDrawable = getResources().getDrawable(R.drawable.banner_dot_focused);
                }
            }else{
                selectedDrawable = getResources().getDrawable(R.drawable.banner_dot_focused);
            }
        }

        if (radius == 0) {
            radius = density * dotWidth;
        }
        if (spacing == 0) {
            spacing = density * dotHeight;
        }

        if (gravity == null) {
            gravity = IndicatorGravity.values()[defaultGravity];
        }
        if (mode == null) {
            mode = IndicatorMode.values()[defaultMode];
        }
    }

    /**
     * Rounds odd or fractional values up to an even integer. At density 0.75 the default radius 3
     * becomes (1 + 1) × 2 = 4, and 10.5 becomes (5 + 1) × 2 = 12. Values set later through
     * setIndicatorRadius or setIndicatorMargin are not rounded.
     */
    private void normalizeSizes() {
        // Round odd sizes up to even
        if (radius % 2 != 0) {
            radius = ((int) radius / 2 + 1) * 2;
        }
        if (spacing % 2 != 0) {
            spacing = ((int) spacing / 2 + 1) * 2;
        }
    }

    /**
     * Returns true if the adapter's item count changed since the last check
     */
    private boolean itemCountChanged() {
        // Stores the new count as a side effect, so a second call with the same adapter returns
        // false. With no pager, the count is 0.
        int newCount = 0;
        if (viewPager != null) {
            newCount = viewPager.getAdapter().getCount();
        }

        if (newCount != lastItemCount) {
            lastItemCount = newCount;
            return true;
        }

        return false;
    }

    /**
     * Decides both hiding in setViewPager and skipping layout in onLayout; a single page shows no
     * dots.
     */
    private boolean hasMultiplePages() {
        return viewPager != null && viewPager.getAdapter().getCount() > 1;
    }

    /**
     * Kept together with the pager it was added to, so the next rebuild can detach it first and
     * listeners do not stack up.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager listenerPager;

    private void addPageChangeListener() {

        if (listenerPager != null && pageChangeListener != null) {
            listenerPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // SCROLL mode follows the drag with the fractional offset. NORMAL mode ignores
                // scrolling and jumps once a page is selected, using offset 0.
                if (mode != IndicatorMode.NORMAL) {
                    setScrollPosition(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mode == IndicatorMode.NORMAL) {
                    setScrollPosition(position, 0);
                }
            }
        };
        listenerPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Create drawable indicators(The circle at the background)
     */
    private void createIndicators() {
        // Appends one dot per adapter item to the list that setViewPager has just emptied. A
        // ColorDrawable gets a Paint of its color, so onDraw paints an anti-aliased circle instead
        // of drawing the drawable. Each dot is sized to the diameter, e.g. 16 × 16 for radius 8.
        DrawableItem indicator = null;
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            indicator = new DrawableItem(circleDrawable);
            if(circleDrawable instanceof ColorDrawable){
                indicator.setPaint(createPaint((ColorDrawable)circleDrawable));
            }
            indicators.add(indicator);
            indicator.setSize(radius * 2, radius * 2);
        }
    }

    private Paint createPaint(ColorDrawable colorDrawable) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(colorDrawable.getColor());
        return paint;
    }

    /**
     * Create the move drawable indicator(The circle at the top of the background)
     */
    private void createMoveIndicator() {
        // Built from selectedDrawable the same way as the normal dots.
        moveIndicator = new DrawableItem(selectedDrawable);
        if(selectedDrawable instanceof ColorDrawable){
            moveIndicator.setPaint(createPaint((ColorDrawable)selectedDrawable));
        }
        moveIndicator.setSize(radius * 2, radius * 2);
    }

    /**
     * Returns the x of the first dot; LEFT uses only the left padding. Otherwise the row width is
     * count × (2·radius + spacing) − spacing, so 3 dots of radius 8 and spacing 8 give 3 × 24 − 8
     * = 64. CENTER in a 300 px view starts at (300 − 64) / 2 = 118. RIGHT with 20 px right padding
     * gives 84 and starts at 300 − 84 = 216. A row wider than the view starts at 0.
     */
    private float computeStartOffset(int width) {
        if (gravity == IndicatorGravity.LEFT)
            return getPaddingLeft();
        // total indicators
        float indicatorCount = indicators.size();
        float diameter = radius * 2 + spacing;
        // total indicators margin offset
        float compensation = indicatorCount * diameter - spacing;

        //add the padding compensation
        if (gravity == IndicatorGravity.RIGHT)
            compensation += getPaddingRight();

        if (width < compensation)
            return 0;

        if (gravity == IndicatorGravity.CENTER) {
            return (width - compensation) / 2f;
        }

        // IndicatorGravity.RIGHT
        return width - compensation;
    }

    private void layoutIndicators(int w, int h) {
        if (indicators == null) {
            throw new IllegalStateException("forget to create indicators?");
        }

        // Layout indicator
        float vOffset = h * 0.5f;
        float startOffset = computeStartOffset(w);
        for (int i = 0, n = indicators.size(); i < n; i++) {
            DrawableItem item = indicators.get(i);
            // Centers each dot vertically: its top is half the height minus the radius.
            item.setY(vOffset - radius);
            // Dots are one pitch of 2·radius + spacing apart, e.g. 0, 24, 48 after the start
            // offset for radius 8 and spacing 8.
            item.setX(startOffset + i * (radius * 2 + spacing));
        }
    }

    /**
     * Update move indicator at the position
     *
     * @param position       Selected position
     * @param positionOffset Offset of position
     */
    private void updateMoveIndicator(int position, float positionOffset) {
        if (moveIndicator == null) {
            throw new IllegalStateException("forget to create moveIndicator?");
        }
        // Positions past the last dot are clamped to it.
        if (position > indicators.size() - 1) {
            position = indicators.size() - 1;
        }
        DrawableItem currentDrawItem = indicators.get(position);

        // Move move indicator
        float moveX = currentDrawItem.getX() + (radius * 2 + spacing) * positionOffset;
        // The moving dot sits on the current dot, shifted by the offset fraction of one pitch:
        // offset 0.5 with pitch 24 puts it 12 px to the right, halfway to the next dot.
        moveIndicator.setX(moveX);
        moveIndicator.setY(currentDrawItem.getY());
    }

    /**
     * Set indicator's position that used in ScrollView.
     * The setter method called by ViewPager OnPageChangeListener
     *
     * @param position Current position
     * @param offset   Scroll offset
     */
    public void setScrollPosition(int position, float offset) {
        // Only stores the values. The moving dot is placed in onLayout, hence requestLayout, and
        // invalidate redraws it.
        currentPosition = position;
        positionOffset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws into an offscreen layer the size of the view, which restoreToCount merges back at
        // the end.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (DrawableItem item : indicators) {
            // Saving and restoring around each item keeps one item's translate from shifting the
            // next.
            canvas.save();
            if(item.getPaint() != null){
                // drawCircle takes a center, so the stored top-left corner is shifted by the
                // radius.
                canvas.drawCircle(item.getX() + radius, item.getY() + radius, radius, item.getPaint());
            }else{
                canvas.translate(item.getX(), item.getY());
                item.getDrawable().draw(canvas);
            }
            canvas.restore();
        }
        if (moveIndicator != null) {
            canvas.save();
            if(moveIndicator.getPaint() != null){
                canvas.drawCircle(moveIndicator.getX() + radius, moveIndicator.getY() + radius, radius, moveIndicator.getPaint());
            }else {
                canvas.translate(moveIndicator.getX(), moveIndicator.getY());
                moveIndicator.getDrawable().draw(canvas);
            }
            canvas.restore();
        }

        canvas.restoreToCount(saveCount);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // No dots exist for zero or one page, so layout stops here.
        if (!hasMultiplePages()) return;

        int w = getWidth();
        int h = getHeight();

        layoutIndicators(w, h);
        updateMoveIndicator(currentPosition, positionOffset);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the diameter plus vertical padding plus 1, then rounded up to even. Radius 8
        // with 5 px padding on each side gives 16 + 10 + 1 = 27, which becomes 28.
        int measuredHeight = (int) ( radius * 2 + getPaddingTop() + getPaddingBottom()+1);
        measuredHeight = makeEven(measuredHeight);
        setMeasuredDimension(widthMeasureSpec, measuredHeight);
    }

    /**
     * Convert the measured height to an evenly divisible value
     *
     * @param measuredHeight Raw measured height
     * @return Even adjusted height
     */
    public static int makeEven(int measuredHeight) {
        if (measuredHeight % 2 != 0) {
            measuredHeight += 1;
        }

        return measuredHeight;
    }

    /**
     * 设置indictor 背景图
     *
     * @param resID
     */
    public void setIndicatorBackground(int resID) {
        // Only dots created afterwards use the new drawable. Existing dots keep theirs until
        // setViewPager sees a different item count.
        circleDrawable = getResources().getDrawable(resID);
    }

    /**
     * 设置indictor 位置
     *
     * @param gravity
     */
    public void setIndicatorLayoutGravity(IndicatorGravity gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置indictor 边距
     *
     * @param margin
     */
    public void setIndicatorMargin(float margin) {
        spacing = margin;
    }

    /**
     * 设置 选择模式
     *
     * @param mode
     */
    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
    }

    /**
     * 设置indictor 半径
     *
     * @param radius
     */
    public void setIndicatorRadius(float radius) {
        // Read directly by layout and drawing, and not rounded to even as attribute values are.
        this.radius = radius;
    }

    /**
     * 设置indictor 选中的背景
     *
     * @param resID
     */
    public void setIndicatorSelectedBackground(int resID) {
        // As with the normal background, the moving dot keeps its old drawable until it is
        // rebuilt.
        this.selectedDrawable = getResources().getDrawable(resID);
    }

    /**
     * 设置viewpage
     *
     * @param v
     */
    public void setViewPager(ViewPager v) {
        viewPager = v;

        // Rebuilds only when the item count differs from the last call; with the same count
        // nothing is rebuilt.
        if (itemCountChanged()) {
            // Reset data data
            indicators = new ArrayList<>();
            moveIndicator = null;

            // At most one page hides the indicator and returns before any dots or listener are
            // created.
            if (!hasMultiplePages()) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }

            // Initialize data
            createIndicators();
            // Dots are created before the moving dot and the listener. requestLayout then lets
            // onLayout position them all.
            createMoveIndicator();
            addPageChangeListener();
            requestLayout();
        }
    }

    public static IndicatorMode getIndicatorMode(CircleIndicator circleIndicator){
        return  circleIndicator.mode;
    }
}
