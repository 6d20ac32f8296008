/*
 * Null-tolerant string tests: isEmpty treats null as empty, and equals compares text across
 * CharSequence types, with two nulls equal.
 */
package com.quarinex.router.util;

/**
 * String checks that need no Android framework.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
