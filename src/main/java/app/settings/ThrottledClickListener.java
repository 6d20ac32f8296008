/*
 * Drops any click that arrives within 1000 ms of the last accepted one and passes the rest to
 * onThrottledClick, which subclasses implement.
 */
package app.settings;

import android.view.View;

/**
 * 防止重复点击事件
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final int THROTTLE_INTERVAL = 1000;
    /**
     * Because this is static, the window is shared by every instance: an accepted click on one
     * view suppresses clicks on any other throttled view for the next second.
     */
    public static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < THROTTLE_INTERVAL) {
            return;
        }
        lastClickTime = currentTime;
        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
