/*
 * Funnels the many title-bar methods into setStatusBar, which resolves the drawable resource and
 * hands it to setStatusBarAlpha. The colour methods go through setStatusBarStyle, setColor and
 * setColorForView, and the inset methods go through applyStatusBarInsetToView. Each path that
 * moves content below the status bar ends in addTopInset. addTopInset measures the bar from the
 * system status_bar_height dimension and records the view in a weak map, so repeated calls add
 * nothing. Icon colour switches through NotchUtils.setLightMode and setDarkMode, and darkening
 * goes through calculateStatusColor.
 */
package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

import id.NotchUtils;

/**
 * Status bar set-up for the screens. The usual call gives the title bar view, its background
 * (a drawable or colour resource), the background's alpha (0 to 255) and whether the screen is
 * immersive: then the status bar turns transparent, the content draws under it and the title bar
 * gets a top padding of the status bar's height, so the title bar's background fills the status
 * bar too. The padding is added once per view, so scroll-driven alpha changes can call again.
 */
public class StatusBarHelper {

    /** For applyStatusBarInset: dark icons on a light status bar; any other style gives light icons. */
    public static final int STYLE_LIGHT = 0;
    /** For applyStatusBarInsetToView: the inset goes into the view's top padding, otherwise its top margin. */
    public static final int INSET_PADDING = 0;

    /**
     * Views that already received their inset, so that addTopInset adds it once per view; weak
     * keys let a discarded view be collected instead of staying in the map.
     */
    private static final Map<View, Boolean> INSET_VIEWS = new WeakHashMap<>();

    /**
     * The drawable is resolved only when there is a title bar to put it on. A zero resource leaves
     * the title bar's background unchanged but still applies immersion and the inset.
     */
    public static void setStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        if (activity == null) {
            return;
        }
        Drawable background = null;
        if (titleBar != null && backgroundRes != 0) {
            background = ContextCompat.getDrawable(activity, backgroundRes);
        }
        setStatusBarAlpha(activity, titleBar, background, alpha, immersive);
    }

    public static void setStatusBarAlpha(Activity activity, View titleBar, Drawable background, int alpha, boolean immersive) {
        if (activity == null) {
            return;
        }
        // The window is made translucent before the null check, so an immersive call without a
        // title bar still changes the status bar.
        if (immersive) {
            NotchUtils.applyTranslucentStatus(activity);
        }
        if (titleBar == null) {
            return;
        }
        if (background != null) {
            // mutate gives this view its own drawable state, so changing the alpha here does not
            // change other drawables loaded from the same resource.
            background = background.mutate();
            // Alpha is clamped to 0..255: 300 becomes 255 and -5 becomes 0.
            background.setAlpha(Math.max(0, Math.min(255, alpha)));
            titleBar.setBackground(background);
        }
        if (immersive) {
            // Only immersive screens get the inset. A later call with a new alpha updates the
            // background, but it finds the view in INSET_VIEWS and does not pad it again.
            addTopInset(titleBar, INSET_PADDING);
        }
    }

    public static void setStatusBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    /**
     * Same as the five-argument form with alpha 255, a fully opaque background.
     */
    public static void setStatusBarBackground(Activity activity, View titleBar, int backgroundRes, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, 255, immersive);
    }

    public static void setStatusBarColor(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    /** Immersive status bar in the given colour resource; a non-null view gets the top inset. */
    public static void setStatusBarColor(Activity activity, int alpha, int colorRes, View view) {
        // Forwards to the four-argument setStatusBarStyle, not to setStatusBar.
        setStatusBarStyle(activity, alpha, colorRes, view);
    }

    public static void setStatusBarStyle(Activity activity, int alpha, int colorRes, View view) {
        if (activity == null) {
            return;
        }
        NotchUtils.applyTranslucentStatus(activity);
        // A zero colour resource keeps the window's status bar colour, which is how
        // initStatusBarStyle applies only immersion and the inset.
        if (colorRes != 0) {
            int color = ContextCompat.getColor(activity, colorRes);
            // The colour is darkened by alpha through calculateStatusColor, so alpha 0 uses it as
            // is.
            activity.getWindow().setStatusBarColor(calculateStatusColor(color, alpha));
        }
        if (view != null) {
            addTopInset(view, INSET_PADDING);
        }
    }

    public static void setStatusBarStyle(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void initStatusBarStyle(Activity activity, View view) {
        setStatusBarStyle(activity, 0, 0, view);
    }

    public static void setStatusBarDrawable(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void setTitleBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void setTitleBarBackground(Activity activity, View titleBar, int backgroundRes, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, 255, immersive);
    }

    public static void setTitleBarAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void applyTitleBarBackground(Activity activity, View titleBar, int backgroundRes, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, 255, immersive);
    }

    public static void setStatusBarWithFlag(Activity activity, View titleBar, int backgroundRes, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, 255, immersive);
    }

    public static void setStatusBarWithAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void setStatusBarView(Activity activity, View statusBarView, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, statusBarView, backgroundRes, alpha, immersive);
    }

    public static void applyStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void applyBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void setupStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void applyTitleBarStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void applyStatusBarStyle(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void applyTitleBarStyle(Activity activity, View titleBar, int backgroundRes, int alpha, boolean immersive) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, immersive);
    }

    public static void setLightMode(Activity activity) {
        NotchUtils.setLightMode(activity);
    }

    public static void setDarkMode(Activity activity) {
        NotchUtils.setDarkMode(activity);
    }

    /** Status bar in color, darkened by alpha (0 keeps the colour as it is). */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        // Sets only the window colour: the window is not made translucent and no view gets an
        // inset.
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, alpha));
    }

    /** Transparent status bar over view, which takes the colour and the top inset. */
    public static void setColorForView(Activity activity, int color, int alpha, View view) {
        if (activity == null) {
            return;
        }
        NotchUtils.applyTranslucentStatus(activity);
        if (view != null) {
            // The colour goes on the view, which shows through the transparent status bar together
            // with its added top padding.
            view.setBackgroundColor(calculateStatusColor(color, alpha));
            addTopInset(view, INSET_PADDING);
        }
    }

    /** Transparent status bar; the activity's content moves down by its height. */
    public static void applyStatusBarInset(Activity activity, int statusBarStyle, int type) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The inset goes on the first child of android.R.id.content, or on content itself when it
        // has no children. A missing content view passes null, so no inset is added.
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
        applyStatusBarInsetToView(activity, statusBarStyle, type, root);
    }

    public static void applyStatusBarInsetToView(Activity activity, int statusBarStyle, int type, View view) {
        if (activity == null) {
            return;
        }
        NotchUtils.applyTranslucentStatus(activity);
        if (statusBarStyle == STYLE_LIGHT) {
            NotchUtils.setLightMode(activity);
        } else {
            NotchUtils.setDarkMode(activity);
        }
        if (view != null) {
            addTopInset(view, type);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The height is read from the platform's status_bar_height dimension by name; when the
        // lookup fails the result is 0 and addTopInset shifts nothing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void addTopInset(View view, int type) {
        // Keyed by the view object, so a second call is ignored even if it asks for the other
        // inset type.
        if (INSET_VIEWS.containsKey(view)) {
            return;
        }
        // The view is marked before its layout params are checked. A view without
        // MarginLayoutParams that asks for a margin is therefore marked but never shifted.
        INSET_VIEWS.put(view, Boolean.TRUE);
        int inset = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (type == INSET_PADDING) {
            // The status bar height is added on top of the padding the layout already set: 8 px
            // plus a 72 px bar gives 80 px.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + inset, view.getPaddingRight(), view.getPaddingBottom());
            // A fixed height grows with the padding, so the view's own content keeps its room.
            if (lp != null && lp.height > 0) {
                // lp.height > 0 skips MATCH_PARENT and WRAP_CONTENT, which are negative; a fixed
                // 144 px bar with a 72 px inset becomes 216 px.
                lp.height += inset;
                view.setLayoutParams(lp);
            }
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += inset;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Darkens the colour towards black by alpha/255 and returns it fully opaque; alpha 0 or less
     * returns the colour unchanged, its own alpha included.
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // With colour (200, 100, 50) and alpha 51, a is 0.8 and the result is (160, 80, 40); alpha
        // 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
