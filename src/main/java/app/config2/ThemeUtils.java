/*
 * Reads theme attributes and applies them to views, falling back to a theme built from the style
 * named by APP_THEME_NAME. Each attribute method first resolves on the context's own theme; when
 * both resourceId and data come back zero it builds a fresh fallback theme and tries once more.
 * Every attribute method catches all exceptions and then either returns a default or leaves the
 * view as it was. applyCustomTheme instead overlays that style onto the context's own theme, after
 * which the first lookup may already succeed.
 */
package app.config2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AnyRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 主题属性读取工具
 */

public class ThemeUtils {
    /**
     * Looked up by getIdentifier both for the overlay and for the fallback theme, so a style with
     * this exact name must exist in the app package for either to take effect.
     */
    public static final String APP_THEME_NAME = "App_Custom_Theme";

    /**
     * 应用style theme
     * @param context 上下文
     * @param style theme style name
     * @param force 是否强制覆盖原有属性
     */
    public static void applyStyle2(Context context, String style, boolean force) {
        // getIdentifier returns 0 for an unknown name, so a missing style is skipped without
        // error.
        int resId = context.getResources().getIdentifier(style, "style", context.getPackageName());
        if (resId > 0){
            context.getTheme().applyStyle(resId, force);
        }
    }

    public static void applyCustomTheme(Context context,boolean force) {
        applyStyle2(context, APP_THEME_NAME, force);
    }

    /**
     * 加载主题风格，从中获取属性
     * @param context 上下文
     */
    public static Resources.Theme createCustomTheme(Context context){
        // The fallback is built from the application context's resources as a new theme, so
        // overlays applied to an activity's theme by applyStyle2 are not part of it.
        try{
            Resources resources = context.getApplicationContext().getResources();
            Resources.Theme theme = resources.newTheme();
            theme.applyStyle(resources.getIdentifier(APP_THEME_NAME, "style", context.getPackageName()),true);
            return theme;
        } catch (Exception e){
            //如果没有这个style,抛出异常
        }
        // Null here makes the callers' resolveAttribute call throw, and their outer catch then
        // ends them with no change.
        return null;
    }

    public static void setViewBackgroundAttr(Context context, View view, final int attrId) {
        try {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, a reference is followed: a nonzero resourceId means the
            // attribute names a resource, otherwise data holds the literal value; a literal of 0,
            // such as the color 0x00000000, counts as unset and goes to the fallback.
            context.getTheme().resolveAttribute(attrId, typedValue, true);
            if (typedValue.resourceId != 0) {
                view.setBackgroundResource(typedValue.resourceId);
            } else if (typedValue.data != 0) {
                view.setBackgroundColor(typedValue.data);
            }else{
                Resources.Theme customTheme = createCustomTheme(context);
                customTheme.resolveAttribute(attrId, typedValue, true);
                if (typedValue.resourceId != 0) {
                    view.setBackgroundResource(typedValue.resourceId);
                } else if (typedValue.data != 0) {
                    view.setBackgroundColor(typedValue.data);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when neither theme resolves the attribute or when any step throws.
     */
    public static int getColorAttr(Context context, final int attrId) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(attrId, typedValue, true);
            if (typedValue.resourceId != 0) {
                return context.getResources().getColor(typedValue.resourceId);
            } else if (typedValue.data != 0) {
                return typedValue.data;
            }else {
                Resources.Theme customTheme = createCustomTheme(context);
                customTheme.resolveAttribute(attrId, typedValue, true);
                if (typedValue.resourceId != 0) {
                    return context.getResources().getColor(typedValue.resourceId);
                } else if (typedValue.data != 0) {
                    return typedValue.data;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The result is a resource id when one is present, otherwise the raw data value, so callers
     * must know which kind their attribute holds; -1 means neither theme gave a nonzero value or a
     * step threw.
     */
    public static @AnyRes
    int getResourceAttr(Context context,final int styleableRes) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(styleableRes, typedValue, true);
            if (typedValue.resourceId != 0) {
                return typedValue.resourceId;
            } else if (typedValue.data != 0) {
                return typedValue.data;
            } else {
                Resources.Theme customTheme = createCustomTheme(context);
                customTheme.resolveAttribute(styleableRes, typedValue, true);
                if (typedValue.resourceId != 0) {
                    return typedValue.resourceId;
                } else if (typedValue.data != 0) {
                    return typedValue.data;
                }
            }
        } catch (Exception e) {

        }
        return -1;
    }


    /**
     * Either branch passes a single color, so the refresh spinner gets a one-color scheme.
     */
    public static void setSwipeColorAttr(Context context, SwipeRefreshLayout refreshLayout, final int colorAttrId) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(colorAttrId, typedValue, true);
            if (typedValue.resourceId != 0) {
                refreshLayout.setColorSchemeResources(typedValue.resourceId);
            } else if (typedValue.data != 0) {
                refreshLayout.setColorSchemeColors(typedValue.data);
            }else{
                Resources.Theme customTheme = createCustomTheme(context);
                customTheme.resolveAttribute(colorAttrId, typedValue, true);
                if (typedValue.resourceId != 0) {
                    refreshLayout.setColorSchemeResources(typedValue.resourceId);
                } else if (typedValue.data != 0) {
                    refreshLayout.setColorSchemeColors(typedValue.data);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A resource reference is turned into one color with getColor before it is set.
     */
    public static void setTextColorAttr(Context context, TextView textView, final int colorAttrId) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(colorAttrId, typedValue, true);
            if (typedValue.resourceId != 0) {
                textView.setTextColor(context.getResources().getColor(typedValue.resourceId));
            } else if (typedValue.data != 0) {
                textView.setTextColor(typedValue.data);
            } else {
                Resources.Theme customTheme = createCustomTheme(context);
                customTheme.resolveAttribute(colorAttrId, typedValue, true);
                if (typedValue.resourceId != 0) {
                    textView.setTextColor(context.getResources().getColor(typedValue.resourceId));
                } else if (typedValue.data != 0) {
                    textView.setTextColor(typedValue.data);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The resource branch passes a pixel count to setTextSize with the pixel unit. The data branch
     * also sets the size explicitly in pixels.
     */
    public static void setTextSizeAttr(Context context, TextView textView, int styleableRes) {
        // Example: a literal 14sp on a display with scaled density 2 converts to 28 pixels, which
        // setTextSize then takes as an exact pixel size.
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(styleableRes, typedValue, true);

            if (typedValue.resourceId != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(typedValue.resourceId));
            } else if (typedValue.data != 0) {
                // Here the data value holds the encoded dimension and is converted to pixels.
                int textSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                Resources.Theme customTheme = createCustomTheme(context);
                customTheme.resolveAttribute(styleableRes, typedValue, true);
                if (typedValue.resourceId != 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(typedValue.resourceId));
                } else if (typedValue.data != 0) {
                    int textSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        } catch (Exception e) {

        }
    }
}
