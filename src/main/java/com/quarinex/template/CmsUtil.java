/*
 * Turns design-side template values into Android values. Sizes are halved before dp or sp
 * conversion, and color strings in short hex, long hex, bare hex or rgba form become hex strings
 * or color ints. Width and height are read from the suffix after the last underscore of an image
 * URL, report fields are joined into one underscore-separated string, and the class also chunks
 * lists and parses dates. Every method is static; parse reads the two pattern fields, and
 * convertColorHex hands rgba strings to parse.
 */
package com.quarinex.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.common2.DisplayUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsUtil {

    /**
     * Captures three integer channels and, as group 4, the alpha text up to the closing
     * parenthesis, with whitespace allowed around each part.
     */
    public static String rgbaPattern = "rgba\\s*\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*([^\\)]+)\\)";
    /**
     * Used with String.matches, so it must cover the whole string: any text that starts with '#'
     * and has at least one more character counts as hex.
     */
    public static String hexPattern = "#.+";

    /**
     * Halves the size, rounding .5 up for non-negative input, then converts the result as dp. For
     * example, 25 gives 12.5 + 0.5, which truncates to 13 dp.
     */
    public static int convertPx(@NonNull Context context, int size) {
        return DisplayUtil.dpToPx(context, (int) (size / 2f + 0.5f));
    }

    /**
     * Only halves and rounds, with no density scaling. For example, 25 gives 13.
     */
    public static int convertSp(int size) {
        return (int) (size / 2f + 0.5f);
    }

    /**
     * Uses the same halving as convertPx, but the result is converted as sp, so the user's font
     * scale also applies.
     */
    public static int convertPaintPx(@NonNull Context context, int size) {
        return DisplayUtil.spToPx(context, (int) (size / 2f + 0.5f));
    }

    /**
     * Hex input is returned untouched, and text that is neither hex nor rgba is also returned as
     * is. An rgba string becomes #rrggbb with its alpha dropped: "rgba(255, 0, 16, 0.5)" gives
     * "#ff0010". A null argument throws from matches.
     */
    public static String parse(String rgba) {
        if (rgba.matches(hexPattern)) {
            return rgba;
        }
        Pattern pattern = Pattern.compile(rgbaPattern);
        Matcher matcher = pattern.matcher(rgba);
        if (matcher != null && matcher.matches()) {
            int count = matcher.groupCount();
            if (count != 4) {
                return rgba;
            }
            int red = Integer.parseInt(matcher.group(1));
            int green = Integer.parseInt(matcher.group(2));
            int blue = Integer.parseInt(matcher.group(3));
            return String.format("#%02x%02x%02x", red, green, blue);
        }
        return rgba;
    }

    /**
     * Returns a string, not an int. "#abc" expands to "#aabbcc", and 7- or 9-character '#' strings
     * come back lowercased. Other '#' lengths yield "". Text starting with "rgba" goes to parse,
     * and anything else gets a '#' prefix, so "FF0000" becomes "#FF0000". Empty input, or input
     * that throws, is returned unchanged.
     */
    public static String convertColorHex(String colorStr) {
        try {
            String retColorStr = "";
            if (TextUtils.isEmpty(colorStr)) {
                return colorStr;
            }
            // The lowercased copy is used only for the checks; the rgba and prefix branches pass
            // on the original casing.
            String color = colorStr.toLowerCase();
            char ca = color.charAt(0);
            if (ca == '#') {
                if (color.length() == 4) {
                    retColorStr = retColorStr.concat("#")
                            .concat(String.valueOf(color.charAt(1))).concat(String.valueOf(color.charAt(1)))
                            .concat(String.valueOf(color.charAt(2))).concat(String.valueOf(color.charAt(2)))
                            .concat(String.valueOf(color.charAt(3))).concat(String.valueOf(color.charAt(3)));
                } else if (color.length() == 7 || color.length() == 9) {
                    retColorStr = color;
                }
                return retColorStr;
            } else if (color.startsWith("rgba")) {
                return parse(colorStr);
            } else {
                return "#".concat(colorStr);
            }
        } catch (Exception e) { e.printStackTrace(); }
        return colorStr;
    }

    /**
     * The catch is reached when defaultColor itself cannot be parsed, because the int overload
     * catches its own errors. In that case colorStr is never tried and #333333 is returned.
     */
    public static int convertColor(String colorStr, @NonNull String defaultColor) {
        int nDefaultColor = Color.parseColor("#333333");
        try {
            nDefaultColor = Color.parseColor(defaultColor);
            return convertColor(colorStr, nDefaultColor);
        } catch (Exception e) {
            return Color.parseColor("#333333");
        }
    }

    /**
     * Short and long hex forms follow convertColorHex. An unsupported '#' length leaves "", which
     * Color.parseColor rejects, so the default is returned. "rgb(1,2,3)" does not start with
     * "rgba", becomes "#rgb(1,2,3)", fails to parse and also yields the default.
     */
    public static int convertColor(String colorStr, @ColorInt int defaultColor) {

        try {
            if (TextUtils.isEmpty(colorStr)) {
                return defaultColor;
            }
            String retColorStr = "";
            String color = colorStr.toLowerCase();
            char ca = color.charAt(0);
            if (ca == '#') {
                if (color.length() == 4) {
                    retColorStr = retColorStr.concat("#")
                            .concat(String.valueOf(color.charAt(1))).concat(String.valueOf(color.charAt(1)))
                            .concat(String.valueOf(color.charAt(2))).concat(String.valueOf(color.charAt(2)))
                            .concat(String.valueOf(color.charAt(3))).concat(String.valueOf(color.charAt(3)));
                } else if (color.length() == 7 || color.length() == 9) {
                    retColorStr = color;
                }
                return Color.parseColor(retColorStr);
            } else if (!color.startsWith("rgba")) {
                return Color.parseColor("#".concat(colorStr));
            } else {
                // Strips the prefix, parentheses and spaces, so "rgba(255, 0, 0, 0.5)" becomes
                // "255,0,0,0.5".
                String colorTemp = color.replace("rgba", "")
                        .replace("(", "").replace(")", "").replace(" ", "");
                String[] split = colorTemp.split(",");
                if (split.length == 4) {
                    // The alpha fraction is scaled to 0..255 and rounded: 0.5 × 255 + 0.5 = 128.
                    // Values above 255 are capped; a split without exactly four parts falls
                    // through to the default.
                    int alpha = (int) (Float.parseFloat(split[3]) * 255f + 0.5f);
                    return Color.argb(alpha > 255 ? 255 : alpha, Integer.parseInt(split[0]),
                            Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        return defaultColor;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.heightPixels;
    }

    /**
     * Reads metrics from the application context's default display, so the result does not depend
     * on which activity calls it.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static float[] calculateWH(String url) {
        float[] ratio = new float[2];
        if (TextUtils.isEmpty(url)) {
            return ratio;
        }
        try {
            // 去除 query 和 fragment，避免影响获取后缀
            URI uri = new URI(url);
            if (uri.getPath() == null) {
                return ratio;
            }
            // If the URI cannot be parsed, the raw url is kept and scanned as is.
            url = uri.getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        int index = url.lastIndexOf("_");
        if (index == -1) {
            return ratio;
        }
        try {
            // The separator may be lowercase or uppercase x; a suffix with a file extension such
            // as "420.jpg" fails in Float.valueOf.
            String[] temp = url.substring(index + 1).split("[xX]");
            if (temp.length != 2) {
                return ratio;
            }
            ratio[0] = Float.valueOf(temp[0]);
            ratio[1] = Float.valueOf(temp[1]);
        } catch (Exception e) { e.printStackTrace(); }
        return ratio;
    }

    /**
     * Scans the raw url with no query stripping. For "a_200x100" it gives 0.5, or 2.0 when revert
     * is true, and 0 on any parse failure. A zero divisor produces Infinity or NaN rather than an
     * exception.
     */
    public static float calculateRatio(String url, boolean revert) {
        try {
            if (TextUtils.isEmpty(url)) {
                return 0f;
            }
            int index = url.lastIndexOf("_");
            if (index == -1) {
                return 0f;
            }
            String[] temp = url.substring(index + 1).split("[xX]");
            if (temp.length != 2) {
                return 0f;
            }
            float width = Float.valueOf(temp[0]);
            float height = Float.valueOf(temp[1]);
            return revert ? width / height : height / width;
        } catch (Exception e) { e.printStackTrace(); }
        return 0f;
    }

    /**
     * Dashes and underscores are removed from params1 and params4 so they cannot be mistaken for
     * separators. The three inner underscores are always written, while params1's dash and
     * params5's underscore appear only when those values are non-empty.
     * ("home","a-b","x","","c_d",null) gives "home-ab_x__cd".
     */
    public static String getReportParams(String params0,
                                         String params1,
                                         String params2,
                                         String params3,
                                         String params4,
                                         String params5) {
        if (!TextUtils.isEmpty(params1)) {
            params1 = params1.replaceAll("[-_]", "");
        }
        if (!TextUtils.isEmpty(params4)) {
            params4 = params4.replaceAll("[-_]", "");
        }
        String info = "";
        info = info.concat(TextUtils.isEmpty(params0) ? "" : params0);
        info = info.concat(TextUtils.isEmpty(params1)? "" : "-".concat(TextUtils.isEmpty(params1)? "" : params1))
                .concat("_").concat(TextUtils.isEmpty(params2) ? "" : params2)
                .concat("_").concat(TextUtils.isEmpty(params3) ? "" : params3)
                .concat("_").concat(TextUtils.isEmpty(params4) ? "" : params4);
        info = info.concat(TextUtils.isEmpty(params5) ? "" : "_".concat(params5));
        return info;
    }

    /**
     * Cuts the list into consecutive chunks of num items, and the last chunk may be shorter: five
     * items with num 2 give [[a,b],[c,d],[e]]. A null or empty list, or num 0, returns an empty
     * outer list.
     */
    public static <T> List<List<T>> splitList(List<T> list, int num) {
        List<List<T>> subList = new ArrayList<>();
        if (list == null || list.isEmpty() || num == 0) {
            return subList;
        }
        List<T> tempList = null;
        for (int k = 0, i = list.size(); k < i; k++) {
            // Index 0 always opens a chunk, so tempList is set before the first add.
            if (k % num == 0) {
                tempList = new ArrayList<>();
                subList.add(tempList);
            }
            tempList.add(list.get(k));
        }
        return subList;
    }

    /**
     * Expects "yyyy/MM/dd HH:mm". Any parse failure, including null input, returns the current
     * time instead. A new formatter is created on every call.
     */
    public static Date getDateFromString(String time) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        try {
            return formatter.parse(time);
        } catch (Exception e) {
            return new Date();
        }
    }
}
