/*
 * Checks the network before an action and asks the user when needed. Callers set a title, two
 * messages and a Callback2 through the chained setters, then call show. On Wi-Fi it confirms at
 * once, on another connection it shows a confirm or cancel dialog, and with no connection it shows
 * a confirm-only dialog whose confirm lets the callback handle it or else opens wireless settings.
 */
package app.common3;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.base.KidBaseActivity;

import app.dialog.listener.DialogActionListener;
import network.NetworkMonitor;

public class WifiCheckBuilder {

    public String title;
    public String notWifiMsg;
    public String noNetMsg;
    public Callback2 callback;

    public static WifiCheckBuilder builder() {
        return new WifiCheckBuilder();
    }

    public void show(final KidBaseActivity activity) {
        // All three texts and the callback must be set before show, or it throws
        // IllegalArgumentException before any network check.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(notWifiMsg) || TextUtils.isEmpty(noNetMsg)) {
            throw new IllegalArgumentException("titleRes, notWiFiMsgRes, noNetMsgRes不能为空");
        }
        if (callback == null) {
            throw new IllegalArgumentException("netStateCheckCallback不能为null");
        }
        if (NetworkMonitor.getInstance().isAvailable()) {
            if (!NetworkMonitor.getInstance().isWiFi()) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener(title, notWifiMsg, true, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        callback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                }).show(activity.getSupportFragmentManager(), null);
            } else {
                // On Wi-Fi no dialog appears and onConfirm runs at once.
                callback.onConfirm();
            }
        } else {
            BaseConfirmDialog.ofTitleMessageCancelableWithListener(title, noNetMsg, true, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    // A false return means the callback did not handle it, so the system wireless
                    // settings screen opens.
                    if (!callback.handleNoNetwork()) {
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }

                // Cancel does nothing here, and setShowCancel(false) hides this dialog's cancel
                // button.
                @Override
                public void onCancel() {

                }
            }).setShowCancel(false).show(activity.getSupportFragmentManager(), null);
        }
    }

    public interface Callback2 {
        /**
         * 处理点击确认按钮的事件
         */
        void onConfirm();

        /**
         * 处理无网络时点击确认按钮的事件
         *
         * @return 是否已处理，未处理时打开无线设置
         */
        boolean handleNoNetwork();

        /**
         * 处理点击取消按钮的事件
         */
        void onCancel();
    }

    /**
     * Each setter returns this, so calls can be chained after builder().
     */
    public WifiCheckBuilder setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    public WifiCheckBuilder setNoNetMsg(String noNetMsg) {
        this.noNetMsg = noNetMsg;
        return this;
    }

    public WifiCheckBuilder setNotWifiMsg(String notWifiMsg) {
        this.notWifiMsg = notWifiMsg;
        return this;
    }

    public WifiCheckBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

}
