package widget.item;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed at a point of a view that draws it itself, optionally with a paint of its own
 * (an indicator dot, for example).
 */
public class DrawableItem {

    public final Drawable drawable;
    public Paint paint;
    public float x;
    public float y;

    public DrawableItem(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** Gives the drawable its bounds at this size, from its own origin. */
    public void setSize(float width, float height) {
        drawable.setBounds(0, 0, (int) width, (int) height);
    }
}
