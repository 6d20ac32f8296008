/*
 * Custom title bar that measures and places its children itself: a full-size background, a left
 * group holding the navigation icon, a centered title, a right group of action views and a
 * one-pixel bottom divider. Actions come from TitleBarAction objects. Each view created for an
 * action keeps that action as its tag, and onClick reads the action back from the clicked view.
 * onMeasure gives the title the width left after reserving the wider side group on both sides, and
 * onLayout places it there, so the title stays centered on screen. Top padding from
 * setStatusBarTranslucent moves the side groups and the title down.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.quarinex.component.view.font.TypeFaceTextView;

import di.TitleBarAction;
import di.StatusBarUtil;

import java.util.LinkedList;

public class TitleBarLayout extends ViewGroup implements View.OnClickListener {
    public LinearLayout backgroundLayout;
    public LinearLayout leftActionsLayout;
    public LinearLayout rightActionsLayout;
    public LinearLayout titleContainer;
    public TextView titleView;
    public View bottomDivider;
    public ImageView navIcon;

    /**
     * Default bar height when the parent does not fix one; action views and the navigation icon
     * use the same size by default. Both values are in dp.
     */
    public static final int BAR_HEIGHT_DP = 48;
    public static final int ACTION_SIZE_DP = 48;
    public static final int TITLE_TEXT_SIZE_SP = 18;
    public static final int SUBTITLE_TEXT_SIZE_SP = 15;
    public static final int TITLE_TEXT_COLOR = 0xFF333333;
    public static final int BACKGROUND_COLOR = 0xFFFFFFFF;

    /**
     * Read once at construction from the display. onMeasure and onLayout use it in place of this
     * view's own width, so the bar is laid out as if it spans the full screen.
     */
    public int screenWidth;
    public int actionWidth;
    public int actionHeight;

    public TitleBarLayout(Context context) {
        super(context);
        initViews();
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Uses the system display density and rounds to the nearest pixel by adding 0.5 before
     * truncating: 15 dp at density 1.5 is 22.5, plus 0.5 gives 23.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    private View createActionView(TitleBarAction action) {
        // A null view is returned unchanged, and callers then add nothing.
        View actionView = action.createView(getContext());
        if (actionView != null) {
            actionView.setTag(action);
            actionView.setOnClickListener(this);
        }

        return actionView;
    }

    private void initViews() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        actionWidth = dpToPx(ACTION_SIZE_DP);
        actionHeight = dpToPx(BAR_HEIGHT_DP);

        backgroundLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The side groups are measured with these params, so their width wraps their content and
        // their height fills the bar.
        ViewGroup.LayoutParams actionLp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        leftActionsLayout = new LinearLayout(getContext());
        navIcon = new ImageView(getContext());
        navIcon.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(actionWidth, actionHeight);
        // The icon is the first child of the left group and gets the default action size.
        leftActionsLayout.addView(navIcon, iconLp);

        titleContainer = new LinearLayout(getContext());
        titleContainer.setGravity(Gravity.CENTER);
        titleView = new TypeFaceTextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP);
        titleView.setTextColor(TITLE_TEXT_COLOR);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleContainer.addView(titleView, titleLp);

        rightActionsLayout = new LinearLayout(getContext());

        bottomDivider = new View(getContext());

        // Added first so it is drawn beneath the other children.
        addView(backgroundLayout, titleLp);
        addView(leftActionsLayout, actionLp);
        addView(titleContainer, actionLp);
        addView(rightActionsLayout, actionLp);
        // The divider is one raw pixel high, not 1 dp.
        addView(bottomDivider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void addRightActions(ActionList actions) {
        int size = actions.size();

        for (int i = 0; i < size; ++i) {
            TitleBarAction action = actions.get(i);
            addRightAction(action);
        }

    }

    public View addLeftAction(TitleBarAction action) {
        // Every left child is removed first, the navigation icon included, so the group then holds
        // only the new action at index 0.
        leftActionsLayout.removeAllViews();
        return addLeftActionAt(action, this.leftActionsLayout.getChildCount());
    }

    public View addLeftActionAt(TitleBarAction action, int index) {
        View view = createActionView(action);
        if (view != null) {
            ViewGroup.LayoutParams lp = action.getActionLayoutParams();
            // Actions without their own params get the default action size.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(actionWidth, actionHeight);
            }

            leftActionsLayout.addView(view, index, lp);
        }

        return view;
    }

    public View addRightAction(TitleBarAction action) {
        return addRightActionAt(action, this.rightActionsLayout.getChildCount());
    }

    public View addRightActionAt(TitleBarAction action, int index) {
        View view = createActionView(action);
        if (view != null) {
            ViewGroup.LayoutParams lp = action.getActionLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(actionWidth, actionHeight);
            }

            rightActionsLayout.addView(view, index, lp);
        }

        return view;
    }

    public View findActionView(TitleBarAction action) {
        return findViewWithTag(action);
    }

    public void removeRightAction(TitleBarAction action) {
        int childCount = rightActionsLayout.getChildCount();

        // Views are matched by equals on their tag. Walking backwards keeps the remaining indexes
        // valid after a child has been removed.
        for (int i = childCount - 1; i >= 0; --i) {
            View view = rightActionsLayout.getChildAt(i);
            if (view != null) {
                Object tag = view.getTag();
                if (tag instanceof TitleBarAction && tag.equals(action)) {
                    // Every child that matches the action is removed, not only the first one
                    // found.
                    rightActionsLayout.removeView(view);
                }
            }
        }
    }

    public void removeRightActionAt(int index) {
        // The index must be a valid child index of the right group.
        rightActionsLayout.removeViewAt(index);
    }

    public void clearRightActions() {
        rightActionsLayout.removeAllViews();
    }

    public TitleBarLayout setBarBackgroundColor(@ColorInt int color) {
        backgroundLayout.setBackgroundColor(color);
        return this;
    }

    public void setBackgroundLayoutAlpha(float alpha) {
        backgroundLayout.setAlpha(alpha);
    }

    public TitleBarLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TitleBarLayout setTitleRes(int titleResId) {
        titleView.setText(getResources().getString(titleResId));
        return this;
    }

    public TitleBarLayout setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * The custom view replaces titleView inside the container, so later setTitle calls change a
     * view that is no longer shown. A null view leaves the title as it is.
     */
    public TitleBarLayout setCustomTitle(View titleView) {
        if (titleView != null) {
            titleContainer.removeAllViews();
            titleContainer.addView(titleView);
        }
        return this;
    }

    public TitleBarLayout setIconResource(int icRes) {
        navIcon.setImageResource(icRes);
        return this;
    }

    public TitleBarLayout setIconVisibility(int visibility) {
        navIcon.setVisibility(visibility);
        return this;
    }

    public TitleBarLayout setIconClickListener(View.OnClickListener listener) {
        navIcon.setOnClickListener(listener);
        return this;
    }

    public TitleBarLayout setStatusBarTranslucent(boolean translucent) {
        // Below API 19 the padding is left as it is.
        if (Build.VERSION.SDK_INT < 19) {
            return this;
        }

        if (translucent) {
            // When the parent does not fix the height, onMeasure adds top padding to the 48 dp
            // height, so the bar grows by the status bar height.
            this.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        } else {
            this.setPadding(0, 0, 0, 0);
        }
        this.requestLayout();
        return this;
    }

    @Override
    public void onClick(View view) {
        // This listener is set only in createActionView, on views whose tag is their action.
        TitleBarAction action = (TitleBarAction) view.getTag();
        action.onClick(view);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The background fills the whole bar, top padding included, while the side groups and the
        // title start below the padding.
        backgroundLayout.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        leftActionsLayout.layout(0, getPaddingTop(), leftActionsLayout.getMeasuredWidth(), leftActionsLayout.getMeasuredHeight() + getPaddingTop());
        // The right group is placed against screenWidth, not this view's measured width.
        rightActionsLayout.layout(screenWidth - rightActionsLayout.getMeasuredWidth(), getPaddingTop(), screenWidth, rightActionsLayout.getMeasuredHeight() + getPaddingTop());
        // The title is inset by the wider side group on both sides.
        if (leftActionsLayout.getMeasuredWidth() > rightActionsLayout.getMeasuredWidth()) {
            titleContainer.layout(leftActionsLayout.getMeasuredWidth(), getPaddingTop(), screenWidth - leftActionsLayout.getMeasuredWidth(), getMeasuredHeight());
        } else {
            titleContainer.layout(rightActionsLayout.getMeasuredWidth(), getPaddingTop(), screenWidth - rightActionsLayout.getMeasuredWidth(), getMeasuredHeight());
        }
        bottomDivider.layout(0, getMeasuredHeight() - bottomDivider.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // When the parent gives no exact height, the bar takes the action height plus its vertical
        // padding and passes that to its children as an exact spec. Example: 144 px plus 63 px of
        // top padding gives 207.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = actionHeight + getPaddingBottom() + getPaddingTop();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        measureChild(leftActionsLayout, widthMeasureSpec, heightMeasureSpec);
        measureChild(rightActionsLayout, widthMeasureSpec, heightMeasureSpec);
        if (leftActionsLayout.getMeasuredWidth() > rightActionsLayout.getMeasuredWidth()) {
            // Title width is screenWidth minus twice the wider side group. Example: screenWidth
            // 1080, left 144 and right 288 give 504, which onLayout places from 288 to 792,
            // centered at 540.
            titleContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth - leftActionsLayout.getMeasuredWidth() * 2, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            titleContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth - rightActionsLayout.getMeasuredWidth() * 2, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        measureChild(bottomDivider, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Named list type taken by addRightActions, which appends its actions in list order.
     */
    public static class ActionList extends LinkedList<TitleBarAction> {
    }
}
