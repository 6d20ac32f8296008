/*
 * Builds a toast by hand: a vertical centred layout holds an ImageView with the given icon
 * resource over a TextView, and the toast is shown short in the middle of the screen.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short centred toast with an icon above its text.
 */
public class CustomToast {

    public static void showShort(Context context, String text, int iconRes) {
        // A null context or empty text shows nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The views and the toast use the application context, not the one passed in.
        Context app = context.getApplicationContext();
        LinearLayout content = new LinearLayout(app);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(app);
        icon.setImageResource(iconRes);
        content.addView(icon);
        TextView message = new TextView(app);
        message.setText(text);
        content.addView(message);
        Toast toast = new Toast(app);
        toast.setView(content);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
