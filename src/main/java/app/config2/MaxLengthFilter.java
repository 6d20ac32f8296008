/*
 * Input filter that caps a text field at maxLength characters, cutting each insertion down to the
 * room left and showing a toast through ToastUtil only when no room is left at all.
 */
package app.config2;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import app.util.ToastUtil;

/**
 * 输入maxLength限制
 */
public class MaxLengthFilter implements InputFilter {

    public Context appContext;
    public int maxLength;
    public String toastMessage;

    public MaxLengthFilter(Context appContext, int maxLength, String toastMessage) {
        this.appContext = appContext.getApplicationContext();
        this.maxLength = maxLength;
        this.toastMessage = toastMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 替换选中内容后还能输入的字符数
        int keep = maxLength - (dest.length() - (dend - dstart));

        // Example: maxLength 10, field length 8 with 2 selected characters being replaced gives
        // keep = 10 - (8 - 2) = 4, so pasting 6 characters keeps the first 4 via subSequence; null
        // accepts the input unchanged and "" drops it.
        if (keep <= 0) {
            ToastUtil.showToast(appContext, toastMessage);
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    public int getMaxLength() {
        return maxLength;
    }
}
