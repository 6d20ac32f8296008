/*
 * canShowFragment answers false for every manager and tag; enabled is a bare static flag.
 */
package app.member;

import androidx.fragment.app.FragmentManager;

public class FragmentUtil {
    public static boolean canShowFragment(FragmentManager manager, String tag) {
        return false;
    }

    public static boolean enabled;

}
