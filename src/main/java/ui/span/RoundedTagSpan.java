/*
 * Draws a span of text as a tag: a rounded rectangle in backgroundColor with the text centered
 * inside in textColor, slightly smaller than the surrounding text. getSize must run before draw,
 * because it stores the width that draw uses.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import ui.scroll.DensityUtils;

public class RoundedTagSpan extends ReplacementSpan {
    public int backgroundColor;
    public int textColor;
    public int radius;
    public int width;

    public float savedTextSize;

    public RoundedTagSpan(int backgroundColor, int textColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);

        RectF rect = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text size is saved here and restored at the end, so text drawn after the span keeps
        // its size.
        savedTextSize = paint.getTextSize();
        paint.setTextSize(paint.getTextSize() - DensityUtils.dpToPxGlobal(2.0F));
        float textWidth = paint.measureText(text, start, end);
        // Centers the smaller text. With a full-size text width of 40 and radius 6, width is 52;
        // if the text measures 34 at the reduced size, space is 52 - 46 = 6, and drawing starts at
        // x + 9.
        float space = width - (int) (textWidth + radius * 2);
        canvas.drawText(text, start, end, x + radius + space / 2, y, paint);
        paint.setTextSize(savedTextSize);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Measured at the full text size, plus the radius as padding on each side; the font
        // metrics are left untouched, so line height is unaffected.
        width = (int) (paint.measureText(text, start, end) + radius * 2);
        return width;
    }
}
