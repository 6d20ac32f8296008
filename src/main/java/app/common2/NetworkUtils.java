/*
 * The five connectivity checks each read the active NetworkInfo through getActiveNetwork and
 * return false when there is none. The device id is looked up in preferences first, then taken
 * from ANDROID_ID or made random, and stored; getGuid and getFrom only delegate, so they give the
 * same value. The keyboard helpers go through InputMethodManager, and both hide aliases call
 * hideKeyboard.
 */
package app.common2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Network state, screen size, soft keyboard and device id helpers. Screen sizes come from the
 * system resources, so they need no context.
 */
public class NetworkUtils {

    public static final String PREFS_NAME = "device_prefs";

    public static final String KEY_DEVICE_ID = "device_id";

    public static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // Uses the application context's ConnectivityManager; a null context or a missing service
        // gives null.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Available only says the network could be used; isNetworkConnected asks whether a link is
        // up.
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // True for an active Wi-Fi network even when it is not connected; isWifiConnected adds
        // that check.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean is4G(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only an LTE subtype on a mobile network counts; other mobile subtypes give false.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * First IPv4 address of an interface that is up and not loopback; "" when there is none.
     */
    public static String getAddress(Context context) {
        try {
            // Interfaces and addresses are taken in the order the system lists them, and the first
            // match wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address is IPv4, so 16-byte IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null interface list, ends in the empty string below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * ANDROID_ID when the system has one, otherwise a random id kept in prefs, so the value stays
     * the same across runs.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        // The method is static and synchronized, so two first calls in one process cannot store
        // two different random ids.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A stored id wins, so once it is saved the value no longer changes, even if ANDROID_ID
        // would.
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID, or this one fixed value, is replaced by a random UUID without
        // dashes, which is 32 hex characters.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // commit, not apply: under Robolectric apply waits for every queued write, and one left by an earlier test would hold this lock for ever
        prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        return id;
    }

    public static String getGuid(Context context) {
        return getDeviceId(context);
    }

    public static String getFrom(Context context) {
        return getDeviceId(context);
    }

    public static int getScreenWidth() {
        // These are taken from the system resources, so they are the display's metrics, not the
        // size of any window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Read from the platform's status_bar_height dimension; the result is 0 when the system
        // has no such resource.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard of the window the view belongs to, found through its window
            // token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first, since showSoftInput acts on the view that is focused.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
