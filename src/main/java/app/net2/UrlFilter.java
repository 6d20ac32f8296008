/*
 * Matches URLs against fixed host-and-path fragments and maps a match to an integer type code.
 */
package app.net2;

import android.net.Uri;
import android.text.TextUtils;

public class UrlFilter {
    public static String HOSTS[] = new String[]{"vc.shop.example/sendverifycode4app", "user.shop.example/user4app", "recvaddr.shop.example/recvaddr4app", "user.store.example/user4app"};
    /**
     * Parallel to HOSTS: index i of HOSTS maps to HOST_TYPES[i], so the second and fourth
     * fragments share code 2.
     */
    public static int HOST_TYPES[] = new int[]{1, 2, 3, 2};

    public static boolean isKnownHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The query is removed first, so a fragment that appears only inside a parameter value
        // does not count as a match.
        url = uri.buildUpon().clearQuery().build().toString();
        for (String host : HOSTS) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }

    public static int findHostType(String url) {
        for (int i = 0; i < HOSTS.length; i++) {
            if (url.contains(HOSTS[i])) {
                return HOST_TYPES[i];
            }
        }
        // Returns -1 when no fragment matches.
        return -1;
    }
}
