/*
 * A title bar ViewGroup that places optional children with its own measure and layout: a
 * navigation icon, a close icon, a title text or custom title view, a right-aligned action row and
 * a bottom divider. The child views are created lazily by the ensure methods when a setter first
 * needs them. Most setters then add or remove the child, so being attached is what turns a part on
 * or off. Styled attributes read in the constructors fill the public fields, and applyDefaults
 * then replays those fields through the same setters. Actions are delegated to a TitleActionView,
 * and each ActionItem gets an ActionAttributes holding this bar's action styling and a
 * back-reference to its built view.
 */
package com.quarinex.component.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.quarinex.component.R;

import java.util.Iterator;

import action.ActionAttributes;
import action.ActionList;
import action.ActionItem;
import action.DisplayUtils;

public class TitleBarLayout extends ViewGroup {
    public TitleBarLayout(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * Only the XML path sets non-zero defaults such as the 16 dp title size or navigationEnable
     * true. The code-only constructor leaves every field at 0, null or false before applyDefaults
     * runs.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);

            titleText = a.getString(R.styleable.TitleBarLayout_titleBarText);
            titleTextSize = a.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarTextSize, DisplayUtils.dpToPx(16));
            titleTextColor = a.getColor(R.styleable.TitleBarLayout_titleBarTextColor, DEFAULT_TEXT_COLOR);

            dividerColor = a.getColor(R.styleable.TitleBarLayout_titleBarDividerColor, 0);
            dividerHeight = a.getDimensionPixelOffset(
                    R.styleable.TitleBarLayout_titleBarDividerHeight,
                    DEFAULT_DIVIDER_HEIGHT
            );
            dividerEnable =
                    a.getBoolean(R.styleable.TitleBarLayout_titleBarDividerEnable, true);

            actionTextSize = a.getDimensionPixelOffset(
                    R.styleable.TitleBarLayout_titleBarActionTextSize,
                    DisplayUtils.dpToPx(DEFAULT_TEXT_SIZE)
            );
            actionTextColor = a.getColor(
                    R.styleable.TitleBarLayout_titleBarActionTextColor,
                    DEFAULT_TEXT_COLOR
            );
            actionWidth =
                    a.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarActionWidth, 0);

            navigationWidth = a.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarNavigationWidth, 0);
            navigationIcon = a.getDrawable(R.styleable.TitleBarLayout_titleBarNavigationIcon);
            navigationEnable = a.getBoolean(R.styleable.TitleBarLayout_titleBarNavigationEnable, true);

            closeIcon = a.getDrawable(R.styleable.TitleBarLayout_titleBarCloseIcon);
            closeWidth = a.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarCloseWidth, 0);
            closeEnable = a.getBoolean(R.styleable.TitleBarLayout_titleBarCloseEnable, false);


            immersive = a.getBoolean(R.styleable.TitleBarLayout_titleBarImmersive, false);

            customViewId = a.getResourceId(R.styleable.TitleBarLayout_titleBarCustomView, 0);

            actionBackground = a.getResourceId(R.styleable.TitleBarLayout_titleBarActionBackground, 0);

            // A TypedArray must be recycled once read; no attribute may be read from it after this
            // call.
            a.recycle();
        }
        applyDefaults();
    }

    /**
     * Setters run in a fixed order: setTitle comes before setTitleCustomView, which calls
     * setTitle(null). So when both a title and a custom view are given, only the custom view
     * stays.
     */
    private void applyDefaults() {
        // Read once here, this is the right edge onLayout uses for the action row and the title,
        // rather than this view's own width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        if (this.getBackground() == null)
            this.setBackgroundColor(Color.WHITE);
        if (this.titleText != null)
            this.setTitle(titleText);
        if (this.navigationIcon != null)
            this.setNavigationIcon(navigationIcon);
        if (this.closeIcon != null)
            this.setCloseIcon(closeIcon);
        // The divider is built only when it is enabled and the colour is non-zero.
        if (this.dividerEnable && this.dividerColor != 0)
            this.setDividerColor(dividerColor);
        if (this.customViewId != 0)
            this.setTitleCustomView(customViewId);
        // Called even when not immersive, so statusBarHeight and the top padding always start in a
        // known state.
        this.setImmersive(immersive);
    }

    /**
     * The default bar height in dp, converted by onMeasure when the height spec is not EXACTLY.
     */
    public final static int DEFAULT_HEIGHT = 48;
    public final static int DEFAULT_GRAVITY = Gravity.CENTER_VERTICAL;
    public final static int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    public final static int DEFAULT_TEXT_SIZE = 14;
    public final static int DEFAULT_DIVIDER_HEIGHT = 1;
    /**
     * 0xFFFFFFFF is -1 as an int, the same value as ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public final static int MATCH_PARENT = 0xFFFFFFFF;

    public int titleTextColor;
    public int titleTextSize;
    public String titleText;
    public int titleGravity;
    public int navigationWidth;
    public int closeWidth;
    public int actionTextColor;
    public int actionTextSize;
    public int actionWidth;
    public int dividerColor;
    public int dividerHeight;
    public int screenWidth;
    /**
     * Added to the bar's height in onMeasure and used as the top padding; it is non-zero only
     * while immersive.
     */
    public int statusBarHeight;
    public int actionBackground;

    public Drawable navigationIcon;
    public boolean navigationEnable;

    public Drawable closeIcon;
    public boolean closeEnable;

    public boolean immersive;

    public boolean dividerEnable;
    public int customViewId;

    /**
     * These fields stay null until a setter or ensure method first needs them. A non-null field
     * may still be detached, which is why the checks below compare getParent with this.
     */
    public View dividerView;
    public ImageView navigationView;
    public ImageView closeView;
    public TextView titleView;
    public TitleActionView actionView;
    public View customView;

    /**
     * navigationWidth is read only when ensureNavigationView creates the view, so an existing
     * navigation view keeps its current layout width.
     */
    public void setNavigationWidth(int navigationWidth) {
        this.navigationWidth = navigationWidth;
        requestLayout();
        invalidate();
    }

    public void setTitleCloseWidth(int closeWidth){
        this.closeWidth = closeWidth;
        requestLayout();
        invalidate();
    }

    /**
     * Only changes the visibility of an existing close view; it creates none.
     */
    public void setTitleCloseEnable(boolean closeEnable) {
        this.closeEnable = closeEnable;
        if (closeView != null)
            closeView.setVisibility(closeEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the view without attaching it; setNavigationIcon adds it. A listener or colour
     * filter set earlier is kept for when it is attached.
     */
    private void ensureNavigationView() {
        if (navigationView == null) {
            navigationView = new ImageView(getContext());
            navigationView.setScaleType(ImageView.ScaleType.CENTER);

            ViewGroup.LayoutParams params = createDefaultLayoutParams();
            // A width of 0 means wrap the icon, otherwise it is a fixed width in pixels. The
            // height comes from createDefaultLayoutParams as MATCH_PARENT.
            if (navigationWidth == 0) {
                params.width = LayoutParams.WRAP_CONTENT;
            } else {
                params.width = navigationWidth;
            }
            navigationView.setLayoutParams(params);

            if (actionBackground != 0) {
                navigationView.setBackgroundResource(actionBackground);
            }
        }
    }

    private void ensureTitleView() {

        if (titleView == null) {

            Context context = getContext();

            titleView = new TextView(context);

            // With gravity 0 the text is centred both ways. Otherwise the chosen horizontal
            // gravity is joined with vertical centring, so LEFT becomes LEFT|CENTER_VERTICAL.
            titleView.setGravity(titleGravity == 0 ? Gravity.CENTER : titleGravity | Gravity.CENTER_VERTICAL);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            // A value of 0 means the attribute was not given, so the TextView keeps its own size
            // or colour.
            if (titleTextSize != 0)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

            if (titleTextColor != 0)
                titleView.setTextColor(titleTextColor);
        }
    }

    /**
     * Unlike the icon views, the action row is attached as soon as it is created, so any action
     * call makes it take part in measure and layout.
     */
    private void ensureActionView() {
        if (actionView == null) {
            actionView = new TitleActionView(getContext());
            // actionWidth is copied only at creation; later changes to the field do not reach the
            // row.
            actionView.setActionWidth(actionWidth);
            addView(actionView, createDefaultLayoutParams());
        }
    }

    private void ensureCloseView() {
        if (closeView == null) {
            closeView = new ImageView(getContext());
            closeView.setScaleType(ImageView.ScaleType.CENTER);

            ViewGroup.LayoutParams params = createDefaultLayoutParams();
            if (closeWidth == 0) {
                params.width = LayoutParams.WRAP_CONTENT;
            } else {
                params.width = closeWidth;
            }

            closeView.setLayoutParams(params);
            if (actionBackground != 0) {
                closeView.setBackgroundResource(actionBackground);
            }
        }
    }

    private boolean isChildAdded(View child) {
        return child.getParent() == this;
    }

    private boolean isVisibleChild(View view) {
        return view != null && view.getParent() == this && view.getVisibility() != View.GONE;
    }

    public TextView getmTitleTextView() {
        return titleView;
    }

    public View addAction(ActionItem action) {
        ensureActionView();

        // The attributes are attached to the item before its view is built. The built view, null
        // if the item makes none, is then cached back in them, and TitleActionView.findActionView
        // prefers that cached view.
        ActionAttributes attrs = createActionAttrs(action);
        View addedView = actionView.addAction(action);
        attrs.setActionView(addedView);

        return addedView;
    }

    public View addActionAt(ActionItem action, int index) {
        ensureActionView();

        ActionAttributes attrs = createActionAttrs(action);
        View addedView = actionView.addActionAt(action, index);
        attrs.setActionView(addedView);

        return addedView;
    }

    public View addActionWithParams(ActionItem action, ViewGroup.LayoutParams layoutParams) {
        ensureActionView();

        ActionAttributes attrs = createActionAttrs(action);
        View addedView = actionView.addActionWithParams(action, layoutParams);
        attrs.setActionView(addedView);

        return addedView;
    }

    /**
     * Each call gives the item a new attributes object, so adding an item again drops the view
     * cached for it before.
     */
    private ActionAttributes createActionAttrs(ActionItem actionItem) {
        ActionAttributes attrs = new ActionAttributes();

        attrs.setActionBackground(actionBackground);
        attrs.setActionTextColor(actionTextColor);
        attrs.setActionTextSize(actionTextSize);
        attrs.setActionWidth(actionWidth);

        actionItem.setActionAttrs(attrs);

        return attrs;
    }

    public void addActions(ActionList actions) {
        // The action row is created and attached even when the list is null or empty.
        ensureActionView();
        if (actions != null && actions.size() > 0) {
            Iterator<ActionItem> iterator = actions.iterator();
            while (iterator.hasNext()) {
                this.addAction(iterator.next());
            }
        }
    }


    public ViewGroup.LayoutParams createDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH_PARENT);
    }

    /**
     * Looks up the item only by tag, and does not use the view cached in its attributes.
     */
    public View findActionView(ActionItem actionItem) {
        ensureActionView();
        return actionView.findViewWithTag(actionItem);
    }

    public void hideAction(ActionItem actionItem) {
        ensureActionView();
        actionView.hideAction(actionItem);
    }

    /**
     * Left-side children begin after the left padding. top is the top padding, which equals
     * statusBarHeight when immersive, so children start below the status bar and reach the
     * measured height.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = getMeasuredHeight();

        if (isVisibleChild(navigationView)) {
            navigationView.layout(left, top, left + navigationView.getMeasuredWidth(), height);
            left += navigationView.getMeasuredWidth();
        }

        if (isVisibleChild(closeView)) {
            closeView.layout(
                    left,
                    top,
                    left + closeView.getMeasuredWidth(),
                    height
            );
            left += closeView.getMeasuredWidth();
        }

        if (isVisibleChild(actionView)) {
            // The action row is pinned to the screen's right edge, screenWidth, rather than to
            // this view's width.
            actionView.layout(screenWidth - actionView.getMeasuredWidth(), top, screenWidth, height);
        }

        // actionLeft is the action row's width. For the default and centre cases, whichever side
        // is wider is reserved on both sides, so the title box stays centred on the screen. With
        // navigation 48, actions 96 and screenWidth 1080, the title spans 96 to 984. With
        // navigation 144, it spans 144 to 936.
        if (isVisibleChild(titleView)) {
            int actionLeft = 0;
            if (isVisibleChild(actionView)) {
                actionLeft = actionView.getMeasuredWidth();
            }
            switch (this.titleGravity) {
                // LEFT and RIGHT use the same box, from after the icons to the start of the
                // actions. The TextView's own gravity then aligns the text inside that box.
                case Gravity.LEFT:
                    titleView.layout(left, top, screenWidth - actionLeft, height);
                    break;
                case Gravity.RIGHT:
                    titleView.layout(left, top, screenWidth - actionLeft, height);
                    break;
                case Gravity.CENTER:
                case Gravity.CENTER_HORIZONTAL:
                default:
                    if (left > actionLeft) {
                        titleView.layout(left, top, screenWidth - left, height);
                    } else {
                        titleView.layout(
                                actionLeft,
                                top,
                                screenWidth - actionLeft,
                                height
                        );
                    }
                    break;
            }
        }

        // The custom view follows the same rules as the title. setTitleCustomView removes the
        // title, so normally only one of them is attached.
        if (isVisibleChild(customView)) {
            int actionLeft = 0;
            if (isVisibleChild(actionView)) {
                actionLeft = actionView.getMeasuredWidth();
            }
            switch (this.titleGravity) {
                case Gravity.LEFT:
                    customView.layout(left, top, screenWidth - actionLeft, height);
                    break;
                case Gravity.RIGHT:
                    customView.layout(left, top, screenWidth - actionLeft, height);
                    break;
                case Gravity.CENTER:
                case Gravity.CENTER_HORIZONTAL:
                default:
                    if (left > actionLeft) {
                        customView.layout(left, top, screenWidth - left, height);
                    } else {
                        customView.layout(
                                actionLeft,
                                top,
                                screenWidth - actionLeft,
                                height
                        );
                    }
                    break;
            }
        }

        // The divider spans the full width along the bottom edge and overlaps the other children
        // instead of taking space of its own.
        if (isVisibleChild(dividerView)) {
            dividerView.layout(
                    0,
                    getMeasuredHeight() - dividerView.getMeasuredHeight(),
                    getMeasuredWidth(),
                    height
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;

        // An exact height of 56 with a status bar of 24 gives 80, and every child is then measured
        // with exactly 80. The width is always the spec's size, whatever its mode.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight;
        } else {
            height = DisplayUtils.dpToPx(DEFAULT_HEIGHT) + statusBarHeight;
        }

        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        if (isVisibleChild(navigationView)) {
            measureChild(navigationView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (isVisibleChild(closeView)) {
            measureChild(closeView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (isVisibleChild(actionView)) {
            measureChild(actionView, widthMeasureSpec, childHeightMeasureSpec);
        }

        if (isVisibleChild(titleView)) {
            measureChild(titleView, widthMeasureSpec, childHeightMeasureSpec);
        }
        if (isVisibleChild(customView)) {
            measureChild(customView, widthMeasureSpec, childHeightMeasureSpec);
        }
        if (isVisibleChild(dividerView)) {
            measureChild(dividerView, widthMeasureSpec, childHeightMeasureSpec);
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void removeAction(ActionItem actionItem) {
        // The action row is created if needed, even when the only purpose is to remove from it.
        ensureActionView();
        actionView.removeAction(actionItem);
    }

    public void removeActionAt(int index) {
        ensureActionView();
        actionView.removeActionAt(index);
    }

    public void removeAllActions() {
        ensureActionView();
        actionView.removeAllActions();
    }

    public void setCloseColorFilter(@ColorInt int color) {
        ensureCloseView();
        closeView.setColorFilter(color);
    }

    public void setCloseIcon(@DrawableRes int resId) {
        setCloseIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setCloseOnClickListener(View.OnClickListener listener) {
        ensureCloseView();
        closeView.setOnClickListener(listener);
    }

    public void setDividerColor(@ColorInt int color) {
        // The divider is created on the first non-zero colour and kept from then on; a later
        // colour of 0 only paints it that colour. A dividerHeight of 0 falls back to
        // DEFAULT_DIVIDER_HEIGHT, used directly as 1 pixel.
        if (color != 0 && dividerView == null) {
            dividerView = new View(getContext());

            if (dividerHeight == 0) {
                dividerHeight = DEFAULT_DIVIDER_HEIGHT;
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
            addView(dividerView, layoutParams);
        }

        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }

        this.dividerColor = color;
    }

    public void setImmersive(boolean enable) {
        // Below KitKat immersive is forced off and the padding is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            immersive = false;
            return;
        }
        if (enable) {
            statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
        } else {
            statusBarHeight = 0;
        }
        // The other paddings are reset to 0. onMeasure adds the same statusBarHeight, so the bar
        // grows instead of squeezing its content.
        setPadding(0, statusBarHeight, 0, 0);

        this.immersive = enable;
    }

    public void setNavigationColorFilter(@ColorInt int color) {
        ensureNavigationView();
        navigationView.setColorFilter(color);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        setNavigationIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        ensureNavigationView();
        navigationView.setOnClickListener(listener);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * A non-empty title attaches the title view at MATCH_PARENT width, while null or empty
     * detaches it but keeps the object. In both cases the custom view is removed, so the title and
     * the custom view never stay together.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            ensureTitleView();

            if (!isChildAdded(titleView)) {

                ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;

                addView(titleView, layoutParams);
            }

        } else if (titleView != null && isChildAdded(titleView)) {
            removeView(titleView);
        }

        if (customView != null && isChildAdded(customView)) {
            removeView(customView);
        }

        // The text is set even when detaching, which keeps the view in step with titleText.
        if (titleView != null)
            titleView.setText(title);

        this.titleText = title;
    }

    public void setTitleCustomView(View view) {
        if (view != null) {
            // remove title
            this.setTitle(null);
            // Without explicit params, the view keeps the params it already carries, such as those
            // set when it was inflated with this as root.
            addView(view);
        }
        this.customView = view;
    }

    public void setTitleCustomView(@LayoutRes int layoutResId) {
        if (layoutResId != 0) {
            // Inflated with this as root but not attached, so the layout's own size attributes
            // become its layout params. An id of 0 is only recorded.
            setTitleCustomView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
        }
        this.customViewId = layoutResId;
    }

    public void setTitleGravity(int gravity) {
        // The stored gravity also chooses the branch in onLayout. With no title view yet,
        // ensureTitleView applies it when it creates one.
        this.titleGravity = gravity;
        if (titleView != null) {
            titleView.setGravity(gravity | Gravity.CENTER_VERTICAL);
            requestLayout();
            invalidate();
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        this.titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(titleTextColor);
        }
    }

    public void setTitleTextSize(int sizeDp) {
        // The value is taken as sp and converted to pixels, so 16 at a scaled density of 2.0 gives
        // 32. It is stored in pixels and applied as COMPLEX_UNIT_PX.
        this.titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeDp, getResources().getDisplayMetrics());
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    public void showAction(ActionItem action) {
        ensureActionView();
        actionView.showAction(action);
    }

    public void setCloseIcon(@Nullable Drawable icon) {
        // A non-null icon attaches the close view if needed. Null detaches it but keeps the object
        // for reuse, and the image is cleared below.
        if (icon != null) {
            ensureCloseView();
            if (!isChildAdded(closeView)) {
                addView(closeView);
            }

        } else {
            if (closeView != null) {
                removeView(closeView);
            }
        }

        if (closeView != null) {
            closeView.setImageDrawable(icon);
        }

        this.closeIcon = icon;
    }

    public void setNavigationIcon(@Nullable Drawable icon) {
        // Works like setCloseIcon: a non-null icon attaches the view, and null detaches it and
        // clears its image.
        if (icon != null) {
            ensureNavigationView();
            if (!isChildAdded(navigationView)) {
                addView(navigationView);
            }
        } else {
            if (navigationView != null)
                removeView(navigationView);
        }

        if (navigationView != null)
            navigationView.setImageDrawable(icon);

        this.navigationIcon = icon;
    }

    /**
     * Returns the drawable last passed in, from XML or code, or null after it was cleared.
     */
    @Nullable
    public Drawable getNavigationIcon() {
        return navigationIcon;
    }


    @Nullable
    public Drawable getCloseIcon() {
        return closeIcon;
    }
}
