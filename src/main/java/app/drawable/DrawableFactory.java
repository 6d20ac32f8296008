package app.drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The form's drawables by number, each a plain shape: 2014 is a row background (white, grey
 * while pressed), 1002 the row's arrow mark (a grey square). Width and height are in pixels; -1
 * leaves a size to the view.
 */
public final class DrawableFactory {

    public static final int ROW_BACKGROUND = 2014;
    public static final int ARROW = 1002;

    private static DrawableFactory instance;
    public final Context context;

    private DrawableFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DrawableFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DrawableFactory(context);
        }
        return instance;
    }

    public Drawable getDrawable(int id, int width, int height) {
        Drawable drawable;
        if (id == ROW_BACKGROUND) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEEEEEE));
            states.addState(new int[0], new ColorDrawable(0xFFFFFFFF));
            drawable = states;
        } else if (id == ARROW) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFF999999);
            drawable = shape;
        } else {
            throw new IllegalArgumentException("no drawable " + id);
        }
        if (width > 0 && height > 0) {
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }
}
