package app.settings;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

import app.common2.NetworkUtils;

/**
 * The terminal's identity as the POS screens send it: the MAC address of its network card
 * (wlan0, else eth0), or the device id when the system hides the address.
 */
public class MacUtils {

    public static String getMac(Context context) {
        for (String name : new String[]{"wlan0", "eth0"}) {
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    byte[] mac = nif.getHardwareAddress();
                    if (!name.equalsIgnoreCase(nif.getName()) || mac == null || mac.length == 0) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            } catch (Exception ignored) {
            }
        }
        return NetworkUtils.getDeviceId(context);
    }

    public static String getMacAddress(Context context) {
        return getMac(context);
    }

    public static String getTerminalId(Context context) {
        return getMac(context);
    }

    public static String getDeviceId(Context context) {
        return NetworkUtils.getDeviceId(context);
    }
}
