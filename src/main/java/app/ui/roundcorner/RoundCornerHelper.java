/*
 * Clips a view's drawing to a rounded rectangle or a circle and strokes an optional border along
 * that outline. loadAttributes reads radii, stroke and circle settings from XML and creates the
 * shared Path, RectF, Region and Paint, so it must run before the other methods. onSizeChanged
 * records the view size and rebuilds the clip path through updatePath. draw then paints the border
 * and erases everything outside the path with Porter-Duff modes. updateStrokeColor maps the view's
 * current states to a color from the stroke ColorStateList.
 */
package app.ui.roundcorner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.daldenia.component.R;

import java.util.ArrayList;

public class RoundCornerHelper {

    public interface StateListener {
        void onStateChanged(View view, boolean isEnabled);
    }

    public int defaultStrokeColor;
    public int strokeWidth;
    /**
     * Eight values in Path.addRoundRect order: an x and a y radius for top-left, top-right,
     * bottom-right and bottom-left.
     */
    public float[] radii = new float[8];
    public Path clipPath;
    /**
     * Full view size anchored at (0,0), set by onSizeChanged. updatePath reads its width and
     * height, and draw uses them for the mask rectangle.
     */
    public RectF contentRect;
    public ColorStateList strokeColorStateList;
    public Paint paint;
    /**
     * Color draw uses for the border; loadAttributes sets it to the state list's default color.
     */
    public int fallbackStrokeColor;
    public boolean clipBackground;
    public Region clipRegion;
    public boolean dirty;
    public boolean roundAsCircle = false;
    public StateListener stateListener;

    public RoundCornerHelper() {
    }

    public void updateStrokeColor(View view) {
        if (view instanceof RoundCornerView) {
            ArrayList states = new ArrayList();
            if (view instanceof Checkable) {
                states.add(Integer.valueOf(android.R.attr.state_checkable));
                if (((Checkable) view).isChecked()) {
                    states.add(Integer.valueOf(android.R.attr.state_checked));
                }
            }

            if (view.isEnabled()) {
                states.add(Integer.valueOf(android.R.attr.state_enabled));
            }

            if (view.isFocused()) {
                states.add(Integer.valueOf(android.R.attr.state_focused));
            }

            if (view.isPressed()) {
                states.add(Integer.valueOf(android.R.attr.state_pressed));
            }

            if (view.isHovered()) {
                states.add(Integer.valueOf(android.R.attr.state_hovered));
            }

            if (view.isSelected()) {
                states.add(Integer.valueOf(android.R.attr.state_selected));
            }

            if (view.isActivated()) {
                states.add(Integer.valueOf(android.R.attr.state_activated));
            }

            if (view.hasWindowFocus()) {
                states.add(Integer.valueOf(android.R.attr.state_window_focused));
            }

            // The view's color is changed only when the list varies by state. For example, an
            // enabled, pressed, non-Checkable view yields the set {state_enabled, state_pressed}.
            // getColorForState then returns the first list entry that matches that set, or
            // defaultStrokeColor if none matches.
            if (this.strokeColorStateList != null && this.strokeColorStateList.isStateful()) {
                int[] states1 = new int[states.size()];
                for (int i = 0; i < states.size(); i++) {
                    states1[i] = ((Integer) states.get(i)).intValue();
                }
                int color = this.strokeColorStateList.getColorForState(states1, this.defaultStrokeColor);
                ((RoundCornerView) view).setStrokeColor(color);
            }
        }
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        this.strokeColorStateList = ta.getColorStateList(R.styleable.RCAttrs_stroke_color);
        if (this.strokeColorStateList != null) {
            this.fallbackStrokeColor = this.strokeColorStateList.getDefaultColor();
            this.defaultStrokeColor = this.strokeColorStateList.getDefaultColor();
        } else {
            this.defaultStrokeColor = -1;
            this.fallbackStrokeColor = -1;
        }

        this.strokeWidth = ta.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        this.clipBackground = ta.getBoolean(R.styleable.RCAttrs_clip_background, false);
        // round_corner is the base radius, and each per-corner attribute falls back to it. For
        // example, round_corner 8px with round_corner_top_left 16px gives radii
        // {16,16,8,8,8,8,8,8}.
        int topLeftRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        int topRightRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, topLeftRadius);
        int bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, topLeftRadius);
        int bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, topLeftRadius);
        int bottomRightRadius1 = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, topLeftRadius);
        ta.recycle();
        // By slot, the top_left attribute fills radii 0-1, top_right 2-3, bottom_right 4-5 and
        // bottom_left 6-7. Each pair gets equal x and y values, so every corner is a circular arc.
        this.radii[0] = this.radii[1] = (float) topRightRadius;
        this.radii[2] = this.radii[3] = (float) bottomRightRadius;
        this.radii[4] = this.radii[5] = (float) bottomRightRadius1;
        this.radii[6] = this.radii[7] = (float) bottomLeftRadius;
        this.contentRect = new RectF();
        this.clipPath = new Path();
        this.clipRegion = new Region();
        this.paint = new Paint();
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        // The stroke is drawn at twice strokeWidth because a path stroke straddles its edge. With
        // strokeWidth 3, the 6px band covers 3px inside and 3px outside, and the mask below
        // removes the outer half. DST_OUT first clears that band, so a translucent stroke color is
        // not blended with the content underneath.
        if (this.strokeWidth > 0) {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            this.paint.setColor(-1);
            this.paint.setStrokeWidth((float) (this.strokeWidth * 2));
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.clipPath, this.paint);
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            this.paint.setColor(this.fallbackStrokeColor);
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.clipPath, this.paint);
        }
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
        // Both branches keep only the pixels inside clipPath. At API level 27 and below this is a
        // DST_IN fill of the path. Above that, the view rectangle minus the path is built and
        // erased with DST_OUT.
        if (Build.VERSION.SDK_INT <= 27) {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(this.clipPath, this.paint);
        } else {
            // clear everything outside the clip path
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path absolutePath = new Path();
            absolutePath.addRect(0F, 0F, (int) this.contentRect.width(), (int) this.contentRect.height(), Path.Direction.CW);
            absolutePath.op(this.clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(absolutePath, paint);
        }
    }

    public void onSizeChanged(View view, int w, int h) {
        this.contentRect.set(0.0F, 0.0F, (float) w, (float) h);
        this.updatePath(view);
    }

    public void updatePath(View view) {
        int w = (int) contentRect.width();
        int h = (int) contentRect.height();
        // This local rect shadows the field: it is the view size inset by padding, and both the
        // path and the region use it.
        RectF contentRect = new RectF();
        contentRect.left = view.getPaddingLeft();
        contentRect.top = view.getPaddingTop();
        contentRect.right = w - view.getPaddingRight();
        contentRect.bottom = h - view.getPaddingBottom();
        this.clipPath.reset();
        if (roundAsCircle) {
            // The radius is half the shorter side of the padded rectangle, but the centre is the
            // middle of the whole view, computed with integer division. For example, a 101x60 view
            // with 10px padding gives an 81x40 padded rect, radius 20 and centre (50,30).
            float radius = contentRect.width() >= contentRect.height() ? contentRect.height() / 2.0f : contentRect.width() / 2.0f;
            PointF center = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= 27) {
                clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                this.clipPath.moveTo(0F, 0F);
                this.clipPath.moveTo(w, h);
            } else {
                clipPath.moveTo(contentRect.left, center.y - radius);
                // The y expression reduces to center.y, so this branch adds the same circle as the
                // one above.
                clipPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            this.clipPath.addRoundRect(contentRect, this.radii, Path.Direction.CW);
        }
        Region region = new Region((int) contentRect.left, (int) contentRect.top, (int) contentRect.right, (int) contentRect.bottom);
        this.clipRegion.setPath(this.clipPath, region);
    }
}
