/*
 * A text view that can be folded to collapseLines lines and unfolded to show all of its text. Each
 * measure pass reads the full line count. When the count exceeds collapseLines, the pass reapplies
 * the limit for the current expanded flag and measures again. The listener then gets both the full
 * count (measuredLineCount) and the lines now shown, so a caller can tell whether a toggle is
 * needed. expand and collapse change the limit at once and report the new flag.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.component.view.font.TypeFaceTextView;

public class ExpandableTextView extends TypeFaceTextView {
    public static final int DEFAULT_COLLAPSE_LINES = 3;
    public static final int MAX_LINES_UNLIMITED = Integer.MAX_VALUE;
    public int collapseLines = DEFAULT_COLLAPSE_LINES;
    public boolean expanded = false;
    public OnExpandListener expandListener;
    /**
     * Full line count of the current text. A read equal to collapseLines is not stored, so a
     * capped measure does not replace it. For a 7-line text with collapseLines 3, the first
     * measure reads 7, the text is cut to 3 lines, and the listener gets 7 and 3.
     */
    public int measuredLineCount;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void collapse() {
        expanded = false;
        setMaxLines(collapseLines);
        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }
    }

    public void expand() {
        expanded = true;
        setMaxLines(MAX_LINES_UNLIMITED);
        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }
    }

    public void toggle() {
        if (this.expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public ExpandableTextView setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
        return this;
    }

    public int getCollapseLines() {
        return collapseLines;
    }

    /**
     * Does not reapply the limit; the new value is used from the next measure.
     */
    public void setCollapseLines(int collapseLines) {
        this.collapseLines = collapseLines;
    }

    /**
     * Stores the flag only. The limit changes at the next measure, and only when the text has more
     * lines than collapseLines; no listener is called.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text is measured without the old line limit; a count equal to collapseLines is kept.
        setMaxLines(MAX_LINES_UNLIMITED);
        measuredLineCount = collapseLines;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int linesCount = getLineCount();
        if (linesCount != collapseLines) {
            measuredLineCount = linesCount;
        }
        if (linesCount > collapseLines) {
            if (expanded) {
                setMaxLines(MAX_LINES_UNLIMITED);

            } else {
                setMaxLines(collapseLines);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

        if (expandListener != null) {
            expandListener.onTextLayout(this, expanded, measuredLineCount, getLineCount());
        }
    }

    public interface OnExpandListener {
        /*
         * 返回当前的一些状态
         * */
        void onTextLayout(ExpandableTextView expandableTextView, boolean expand, int measuredLineCount,
                          int lineCount);

        void onExpandChanged(boolean expand);
    }
}
