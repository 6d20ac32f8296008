/*
 * Shows index letters spread evenly down a view and turns touches into list jumps. onDraw splits
 * the height into one cell per letter. onTouchEvent maps the touch height to a cell, asks the
 * indexer for that cell's letter and that letter's row, then moves the bound list there. Until
 * letters, list and indexer are all set, touches only change the background.
 */
package com.quarinex.common.view.headlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A column of index letters beside a list: touching a letter moves the list to the row of that
 * letter.
 */
public class QuickScrollBar extends View {

    /** Finds the list row of a letter and the letter at an index of the bar. */
    public interface LetterIndexer {
        int positionOf(String letter);

        String letterAt(int position);
    }

    public String[] letters = new String[0];
    public int normalColor = Color.TRANSPARENT;
    public int pressedColor = Color.TRANSPARENT;
    public ListView listView;
    public LetterIndexer indexer;
    public boolean smoothScroll;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickScrollBar(Context context) {
        this(context, null);
    }

    public QuickScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    /** The bar's background while untouched and while touched (colour resources). */
    public void setColors(int normalColorRes, int pressedColorRes) {
        normalColor = getResources().getColor(normalColorRes);
        pressedColor = getResources().getColor(pressedColorRes);
        setBackgroundColor(normalColor);
    }

    public void bindListView(ListView listView, LetterIndexer indexer, boolean smoothScroll) {
        this.listView = listView;
        this.indexer = indexer;
        this.smoothScroll = smoothScroll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Centres each letter in its cell by moving the baseline down by half of
            // -(ascent+descent). Example: height 520 and 26 letters give 20-pixel cells, so letter
            // 3 centres at 70.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(normalColor);
            return true;
        }
        setBackgroundColor(pressedColor);
        if (letters.length > 0 && listView != null && indexer != null) {
            // Example: y 130 on a 520-pixel bar with 26 letters gives 6.5, truncated to 6; the
            // clamp keeps drags above or below the bar on the first or last letter.
            int index = (int) (event.getY() / getHeight() * letters.length);
            index = Math.max(0, Math.min(letters.length - 1, index));
            int position = indexer.positionOf(indexer.letterAt(index));
            // Negative rows are skipped, and the list stays where it is.
            if (position >= 0) {
                if (smoothScroll) {
                    listView.smoothScrollToPosition(position);
                } else {
                    listView.setSelection(position);
                }
            }
        }
        return true;
    }
}
