/*
 * Wraps a list of text tags into rows that break when the next tag would pass the available width.
 * setTags rebuilds one TextView per entry, padded by spacing and given the drawable set earlier as
 * background, and wires clicks to the listener with the tag's index. onMeasure and onLayout walk
 * the children with the same rule: a tag goes to a new line when the current line is not empty and
 * the tag would overflow it. The spacing gap separates both tags and lines.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags laid out left to right, wrapping onto a new line when a row is full.
 */
public class FlowLayout extends ViewGroup {

    public Drawable drawable;
    /**
     * 6dp converted to pixels; used between tags, between lines and, full or halved, as tag
     * padding.
     */
    public int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * The background of each tag added after this call.
     */
    public void setDrawable(Drawable drawable) {
        // Read only inside setTags, so it takes effect on the next call; tags already shown keep
        // their background.
        this.drawable = drawable;
    }

    /**
     * Shows one tag per entry; a click reports the tag to the listener, which may be null.
     */
    public void setTags(List<FlowLayoutDate> tags, final OnTagClickListener listener) {
        // Old tags are dropped first, so a null list leaves the layout empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            final FlowLayoutDate tag = tags.get(i);
            // Copied to a final local so the click reports the index this tag had when it was
            // built.
            final int position = i;
            TextView tagView = new TextView(getContext());
            tagView.setText(tag.text);
            tagView.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            if (drawable != null) {
                // Each tag gets its own instance from the constant state, so one tag's pressed or
                // selected state does not show on the others. Without a constant state, the one
                // drawable is shared.
                tagView.setBackground(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable);
            }
            tagView.setEnabled(tag.enabled);
            tagView.setSelected(tag.selected);
            if (listener != null) {
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTagClick(position, tag);
                    }
                });
            }
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // lineWidth already holds every earlier tag plus one gap each, so this tests the tag
            // together with the gap before it. The first tag on a line never wraps, even when
            // wider than the line, and an UNSPECIFIED width never wraps. Example: max 100, tags 40
            // wide, gap 6: 46+40 fits, then 92+40 breaks.
            if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > maxWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Subtracts the trailing gap so the widest line is measured without it.
            width = Math.max(width, lineWidth - spacing);
        }
        // Adds the last line, which the loop never closes.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Same break rule as onMeasure, with left counted from the padding in place of
            // lineWidth, so tags land on the lines that were measured.
            if (left > getPaddingLeft() && left + child.getMeasuredWidth() > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * One tag: its text and whether it is enabled and selected.
     */
    public static class FlowLayoutDate {
        public String text;
        public boolean enabled;
        public boolean selected;

        public FlowLayoutDate(String text, boolean enabled, boolean selected) {
            this.text = text;
            this.enabled = enabled;
            this.selected = selected;
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, FlowLayoutDate tag);
    }
}
