/*
 * Builds a horizontal row of action views from ActionItems, and sends each view's clicks back to
 * the item that built it. createActionView asks the item for its view, stores the item as the
 * view's tag and registers this row as the click listener. The add methods then attach the view
 * with layout params from the caller, from the item, or from a default sized by actionWidth.
 * Lookup, show, hide and remove find a view through the view cached in the item's attributes, or
 * else through the tag. The custom measure and layout place the children that are not GONE from
 * left to right, each centred vertically.
 */
package com.quarinex.component.view.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import action.ActionItem;

public class TitleActionView extends LinearLayout implements View.OnClickListener {
    public TitleActionView(Context context) {
        super(context);
        initView();
    }

    public TitleActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Width in pixels for any action whose item supplies no layout params, where 0 means wrap
     * content. Only views added after it is set read it.
     */
    public int actionWidth;

    public void setActionWidth(int actionWidth) {
        this.actionWidth = actionWidth;
    }

    /**
     * Every constructor ends here, so each instance starts as a horizontal row with its children
     * centred vertically.
     */
    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    /**
     * A child counts only while it is still parented here and not GONE, so INVISIBLE children keep
     * their space in measure and layout.
     */
    private boolean isVisibleChild(View view) {
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }

    private View createActionView(ActionItem actionItem) {
        if (actionItem == null) {
            return null;
        }

        // The item builds its view, given this row's parent. The tag set below is what onClick
        // reads back and what findViewWithTag matches.
        View view = actionItem.getActionView((ViewGroup) getParent());
        if (view != null) {
            view.setTag(actionItem);
            view.setOnClickListener(this);
        }

        return view;
    }

    public View addAction(ActionItem actionItem) {
        // getChildCount is one past the last index, so this appends at the end.
        return this.addActionAt(actionItem, this.getChildCount());
    }

    public View addActionAt(ActionItem actionItem, int index) {
        View view = this.createActionView(actionItem);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = actionItem.getLayoutParams();
            if (layoutParams == null) {
                // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. With actionWidth 0 the action wraps
                // its content, and with actionWidth 120 it is 120 px wide; in both cases it fills
                // the row's height.
                layoutParams = new LayoutParams(this.actionWidth == 0 ? -2 : this.actionWidth, -1);
            }

            // A view may have only one parent and addView throws if it already has one, so the
            // view is detached first.
            ViewParent par = view.getParent();
            if (par != null) {
                ((ViewGroup) par).removeView(view);
            }

            this.addView(view, index, layoutParams);
        }

        return view;
    }

    public View addActionWithParams(ActionItem actionItem, ViewGroup.LayoutParams layoutParams) {
        View view = this.createActionView(actionItem);
        if (view != null) {
            // Explicit params take priority over the item's own params, which take priority over
            // the actionWidth default. The view is appended at the end.
            if (layoutParams == null) {
                layoutParams = actionItem.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(this.actionWidth == 0 ? -2 : this.actionWidth, -1);
                }
            }

            ViewParent par = view.getParent();
            if (par != null) {
                ((ViewGroup) par).removeView(view);
            }

            this.addView(view, layoutParams);
        }

        return view;
    }

    public View findActionView(ActionItem actionItem) {
        if (actionItem == null) {
            return null;
        } else {
            // The view cached in the item's attributes is preferred. Otherwise the item is matched
            // as a tag against this row and its descendants.
            return actionItem.actionAttrs != null && actionItem.actionAttrs.getActionView() != null ? actionItem.actionAttrs.getActionView() : this.findViewWithTag(actionItem);
        }
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void hideAction(ActionItem actionItem) {
        View actionView = this.findActionView(actionItem);
        if (actionView != null) {
            actionView.setVisibility(GONE);
        }
    }

    public void removeAction(ActionItem actionItem) {
        View actionView = this.findActionView(actionItem);
        if (actionView != null) {
            this.removeView(actionView);
        }
    }

    public void removeActionAt(int index) {
        this.removeViewAt(index);
    }

    public void removeAllActions() {
        this.removeAllViews();
    }

    public void showAction(ActionItem actionItem) {
        View actionView = this.findActionView(actionItem);
        if (actionView != null) {
            actionView.setVisibility(VISIBLE);
        }
    }

    public void onClick(View view) {
        // For views wired by createActionView, the tag is the ActionItem that built them.
        ActionItem actionItem = (ActionItem) view.getTag();
        actionItem.performAction(view);
    }

    /**
     * The given bounds and padding are not used: x starts at 0 and each visible child follows the
     * previous one. With a row height of 56 and a child height of 40, top is 8 and bottom is 48.
     */
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (this.isVisibleChild(child)) {
                int top = (this.getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), this.getMeasuredHeight() - top);
                left += child.getMeasuredWidth();
            }
        }

    }

    /**
     * Each visible child is measured against the parent's specs and their widths are summed.
     * Actions of 48 and 72 px give a width of 120, and GONE children add nothing.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        int width = 0;

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (this.isVisibleChild(child)) {
                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width += child.getMeasuredWidth();
            }
        }

        this.setMeasuredDimension(width, heightMeasureSpec);
    }
}
