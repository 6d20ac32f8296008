/*
 * Returns true only when PackageUtils.getPackageName2 for a non-null context equals one fixed
 * package identifier; otherwise false.
 */
package app.config5;

import android.content.Context;
import android.text.TextUtils;

import app.common2.PackageUtils;

public class PackageChecker {

    public static boolean isTargetPackage(Context context) {
        if (context != null) {
            return TextUtils.equals("com.dralezo.tmall", PackageUtils.getPackageName2(context));
        }
        return false;
    }

}
