/*
 * Renders a span's characters as a small outlined badge inside a line of text. The layout calls
 * getSize first, which measures the text, adds fixed padding and stores the total in badgeWidth.
 * draw then reads that stored width, so it relies on getSize having run for the same text. Drawing
 * outlines a rounded rectangle and then writes the text centred inside it, both in one colour
 * resource, by changing settings on the Paint it is given.
 */
package app.share2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.kwmoduleshare.R;

public class BadgeSpan extends ReplacementSpan {

    /**
     * Raw pixels, not scaled for screen density. It is added to the width in getSize and taken off
     * again for the border and the label centre, so it only leaves empty space after the badge.
     */
    private int paddingPx = 12;
    /**
     * Written only by getSize and read by both drawing steps; it stays 0 until getSize has run.
     */
    private int badgeWidth;
    private Context context;

    public BadgeSpan(Context context) {
        this.context = context;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start,
                       @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Example: text measuring 40.7 px is cast to 40, so badgeWidth becomes 52. The font
        // metrics argument is never changed, so the line height stays as the paint gives it.
        this.badgeWidth = (int) paint.measureText(text, start, end) + paddingPx;
        return badgeWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
                     @IntRange(from = 0) int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {

        // The border is drawn first because it reads the incoming paint's font metrics; drawLabel
        // then switches the same paint to the 10sp size.
        drawBorder(canvas, text, start, end, x, top, y, bottom, paint);

        drawLabel(canvas, text, start, end, x, top, y, bottom, paint);
    }

    private void drawBorder(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
                            @IntRange(from = 0) int end, float x, int top, int y, int bottom,
                            @NonNull Paint paint) {

        float strokeWidth = paint.getStrokeWidth();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        paint.setColor(context.getResources().getColor(R.color._FF397E));
        paint.setAntiAlias(true);
        // Vertically the box runs from the ascent to the descent around baseline y. Horizontally
        // it covers the measured text width, moved right by the stroke width plus half a pixel:
        // with badgeWidth 52 and stroke 1 it runs from x+1.5 to x+41.5.
        RectF rectF = new RectF(
                x + strokeWidth + 0.5f,
                y + fm.ascent,
                x + badgeWidth + strokeWidth + 0.5f - paddingPx,
                y + fm.descent
        );
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF, 1, 1, paint);
    }

    private void drawLabel(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
                           @IntRange(from = 0) int end, float x, int top, int y, int bottom,
                           @NonNull Paint paint) {

        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_10sp));
        paint.setColor(context.getResources().getColor(R.color._FF397E));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // The span's x plus half of the measured text width, with the 12 px padding removed.
        float xTarget = x + (badgeWidth - paddingPx) / 2f;
        int descent = fm.descent;
        // Centres the label between top and baseline using the metrics of the new size. Example:
        // top 0, y 30, ascent -10 and descent 3 give 0 + 37/2 (18 by integer division) + 3 = 21.
        int yTarget = top + (y - top - descent - fm.ascent) / 2 + descent;
        canvas.drawText(text.subSequence(start, end).toString(), xTarget, yTarget, paint);
    }

}
