/*
 * Routed H5 screen that adds store-specific title handling and its own title-bar styling to the
 * base web page activity. It pairs ServiceHub.release in onCreate with ServiceHub.delete in
 * onDestroy, and on destroy it also closes the held Bluetooth connection. Two onEventMainThread
 * handlers read a JSON string from an event and copy its storeName into the title. The second
 * handler also decides whether the title shows a trailing icon and whether a click opens the
 * "biselectstore" route. setStatusBarColor replaces the base styling and chooses colors from the
 * statusBarColor field.
 */
package com.quarinex.common.h5;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinex.common.R;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.UpdateTitleEvent;
import com.quarinex.router.Router;

import app.config2.StatusBarUtils;

import statusbar.StatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.ServiceHub;

import printer.bluetooth.BluetoothConnectionHolder;

import router.RoutePath;

import app.config7.AppConfig;

@RoutePath(path = "kwh5")
public class AppH5Activity extends BaseH5Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup, including its first call to the overriding
        // setStatusBarColor below, has already happened.
        ServiceHub.release(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Bluetooth connection after the base teardown has destroyed the WebView.
        BluetoothConnectionHolder.closeConnection();
        // Counterpart of the ServiceHub.release call in onCreate.
        ServiceHub.delete(this);
    }

    /**
     * Sets the title to the storeName found in the event's JSON params. A null event, empty
     * params, a missing or empty storeName, or malformed JSON leave the title unchanged, and a
     * parse error is dropped silently.
     */
    public void onEventMainThread(LSMenuAddEvent event) {
        if (event == null || TextUtils.isEmpty(event.getParams()))
            return;
        try {
            JSONObject object = new JSONObject(event.getParams());
            if (!TextUtils.isEmpty(object.optString("storeName"))) {
                tvH5Title.setText(object.optString("storeName"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * While the statusBarColor field is empty, the look follows getStatusState. State 16 gives
     * white icons and title on the bzui background. State 256 only applies the transparent light
     * bar and leaves icon colors as they were. Any other state defers to the system dark-title
     * setting.
     */
    @Override
    public void setStatusBarColor(String statusBarColor) {
        if (TextUtils.isEmpty(this.statusBarColor)) {
            int statusState = getStatusState();
            if (statusState == 16) {
                mIvClose.setColorFilter(Color.WHITE);
                ivH5Share.setColorFilter(Color.WHITE);
                ivH5Back.setColorFilter(Color.WHITE);
                tvH5Title.setTextColor(Color.WHITE);
                titleBottomLine.setVisibility(View.GONE);
                titleBottomLine.setBackgroundResource(R.drawable.bzui_titlebar_background);
                StatusBarUtils.setDarkViewMode(this, llTitle, R.drawable.bzui_titlebar_background, true);
            } else if (statusState == 256) {
                StatusBarUtils.setLightViewMode(this, llTitle, com.daldenia.component.R.drawable.titlebar_transparent_bg, true);
            } else {
                // A non-empty system dark-title setting gives black icons with the light bar; an
                // empty one gives white icons with the dark bar, matching state 16.
                if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
                    mIvClose.setColorFilter(Color.BLACK);
                    ivH5Share.setColorFilter(Color.BLACK);
                    ivH5Back.setColorFilter(Color.BLACK);
                    tvH5Title.setTextColor(Color.BLACK);
                    StatusBarUtils.setLightViewMode(this, llTitle, R.drawable.bzui_titlebar_background, true);
                } else {
                    mIvClose.setColorFilter(Color.WHITE);
                    ivH5Share.setColorFilter(Color.WHITE);
                    ivH5Back.setColorFilter(Color.WHITE);
                    tvH5Title.setTextColor(Color.WHITE);
                    StatusBarUtils.setDarkViewMode(this, llTitle, R.drawable.bzui_titlebar_background, true);
                }
                titleBottomLine.setVisibility(View.GONE);
                titleBottomLine.setBackgroundResource(R.drawable.bzui_titlebar_background);
            }
        } else {
            // With a non-empty field, icons are always white on the bzui background. The value "1"
            // then selects StatusBarHelper.setDarkMode, and any other value, such as "0", selects
            // setLightMode.
            mIvClose.setColorFilter(Color.WHITE);
            ivH5Share.setColorFilter(Color.WHITE);
            ivH5Back.setColorFilter(Color.WHITE);
            tvH5Title.setTextColor(Color.WHITE);
            titleBottomLine.setVisibility(View.GONE);
            titleBottomLine.setBackgroundResource(R.drawable.bzui_titlebar_background);
            StatusBarUtils.setDarkViewMode(this, llTitle, R.drawable.bzui_titlebar_background, true);
            if ("1".equals(this.statusBarColor)) {
                StatusBarHelper.setDarkMode(this);
            } else {
                StatusBarHelper.setLightMode(this);
            }
        }
    }


    /**
     * Rebuilds the title from the event. The change icon appears at the right end only when type
     * is 1 and isShow is true. storeName from the optional JSON param replaces the title only when
     * isShow is true.
     */
    public void onEventMainThread(UpdateTitleEvent event) {
        if (event == null)
            return;
        Drawable mIv = ContextCompat.getDrawable(this, R.drawable.material_icon_change);
        // Compound drawables need bounds before they are drawn; the intrinsic size draws the icon
        // at its natural dimensions.
        mIv.setBounds(0, 0, mIv.getIntrinsicWidth(), mIv.getIntrinsicHeight());
        tvH5Title.setCompoundDrawables(null, null, event.getType() == 1 && event.isShow() ? mIv : null, null);

        if (!TextUtils.isEmpty(event.getParam())) {
            try {
                JSONObject object = new JSONObject(event.getParam());
                if (!TextUtils.isEmpty(object.optString("storeName"))) {
                    if(event.isShow()){
                        tvH5Title.setText(object.optString("storeName"));
                    }
                }
            } catch (JSONException e) {
            }
        }
        // Each event installs a new listener that replaces the previous one, so clicks act on the
        // latest event's type, isShow, method and uniqueID. Type 0, or isShow false, makes a click
        // do nothing. A type other than 0 or 1 with isShow true still navigates, even though no
        // icon is drawn.
        tvH5Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event.getType() == 0) return;
                if (!event.isShow()) return;
                // Navigates to the "biselectstore" route, passing the event's method name as
                // "callback" and its uniqueID, along with fixed "all" and "changeLoc" values.
                Router.getInstance().build("biselectstore")
                        .withString("all", "0")
                        .withString("callback", event.getMethod())
                        .withString("changeLoc", "2")
                        .withString("uniqueID", event.getUniqueID())
                        .navigation(AppH5Activity.this);
            }
        });
    }
}
