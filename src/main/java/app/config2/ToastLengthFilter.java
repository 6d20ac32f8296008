/*
 * Input filter that caps a field at maxLength characters, trimming insertions to the room left and
 * showing a short Android Toast only when nothing more fits.
 */
package app.config2;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 输入maxLength限制
 */
public class ToastLengthFilter implements InputFilter {

    public Context appContext;
    public int maxLength;
    public String toastMessage;

    public ToastLengthFilter(Context appContext, int maxLen, String toastMessage) {
        this.appContext = appContext.getApplicationContext();
        maxLength = maxLen;
        this.toastMessage = toastMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 替换选中内容后还能输入的字符数
        int keep = maxLength - (dest.length() - (dend - dstart));

        // Example: maxLength 5 and field "abcde" with no selection gives keep 0, so typing shows
        // the toast and is dropped; deleting one character gives keep 1 with an empty source, so
        // null lets the deletion through.
        if (keep <= 0) {
            Toast.makeText(appContext, toastMessage, Toast.LENGTH_SHORT).show();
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
