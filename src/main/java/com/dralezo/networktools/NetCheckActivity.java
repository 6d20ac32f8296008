/*
 * Runs a network diagnostic screen that fills a scrolling log each time a check starts, once when
 * the screen opens and again on each tap of the ping button. Each check first writes device and
 * connection details, then pings a list of hosts on a worker thread and finally preloads two image
 * URLs through Glide. Ping and image results go to PingResultCallback and PingListener, which
 * receive this activity and the host. appendLog moves text onto the UI thread from any thread. The
 * checking flag stops the button from starting a second run until the host loop ends.
 */
package com.dralezo.networktools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import account.SessionManager;

import app.common3.TitleBarHelper;

import app.util.AppMetaData;

import com.quarinex.component.view.titlebar.TitleBarLayout;

import statusbar.StatusBarHelper;

import pingtools.HostPinger;
import pingtools.PingListener;
import pingtools.PingResultCallback;

import com.bumptech.glide.Glide;

import router.RoutePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Ping功能
 */
@RoutePath(path = "net_check")
public class NetCheckActivity extends AppCompatActivity {


    public TitleBarLayout titleBar;
    public TextView infoView;
    public ScrollView scrollView;
    public TextView pingButton;
    public TextView networkText;

    /**
     * Set on the UI thread by startCheck and cleared by the worker thread after it has walked the
     * host list; while it is true, button taps are ignored.
     */
    public boolean checking = false;

    /**
     * Preloads each URL through Glide with a PingListener attached for that address; no finish
     * listener is passed to pingHost here.
     */
    private void loadImages() {
        List<String> list = new ArrayList<>();
        list.add("https://cdn.example/100100/7c360c50-e287-11e9-b0ee-69cdebb1a9f9_size_250x250");
        list.add("https://cdn.example/100100/8707abc0-e287-11e9-b0ee-69cdebb1a9f9_size_152x152");
        for (String str : list) {
            pingHost(str, null);
        }

    }

    /**
     * Builds the host list in a fixed order; the BASE_HOST entry is used as is, so startCheck
     * skips it if it is empty, while the prefixed entries can never be empty strings.
     */
    private List<String> getHosts() {
        List<String> list = new ArrayList<>();
        list.add("www.baidu.com");
        list.add("www.qq.com");
        list.add(AppMetaData.getString("BASE_HOST"));
        list.add("miniapi." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("minprg3rd." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("cms." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("minih5." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("pay." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("bapi." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("b." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("paymix." + AppMetaData.getString("BASE_BASEHOST"));
        list.add("msgBox." + AppMetaData.getString("BASE_BASEHOST"));
        return list;
    }

    /**
     * Only the active network counts: connected Wi-Fi gives "wifi", any other connected type gives
     * the mobile label, and a missing or unconnected network gives the no-network label.
     */
    private String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != networkInfo && networkInfo.isConnected()) {
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "移动网络";
        }
        return "无网络";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ping_activity_check_net);
        titleBar = findViewById(R.id.title_bar);

        StatusBarHelper.applyBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "网络检测", null, true);

        pingButton = findViewById(R.id.ping);
        networkText = findViewById(R.id.network);

        infoView = findViewById(R.id.info);
        scrollView = findViewById(R.id.scroll_view);

        infoView.setMovementMethod(new ScrollingMovementMethod());
        // Taps while a check is running do nothing, so the button cannot start a second host loop
        // alongside the first.
        pingButton.setOnClickListener((View v) -> {
                if (checking) {
                    return;
                }
                startCheck();
            }
        );
        // The first check starts as soon as the screen opens, without waiting for a tap.
        startCheck();
    }

    /**
     * Does nothing once the activity is finishing; otherwise the Glide request is posted to the UI
     * thread, because the caller runs on the worker thread.
     */
    private void pingHost(String host, OnFinishListener listener) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> Glide.with(this).load(host).listener(new PingListener(NetCheckActivity.this, host)).preload());
    }

    @SuppressLint("CheckResult")
    private void startCheck() {
        // Clearing the log first leaves only the current run's output on screen.
        infoView.setText(null);
        checking = true;

        appendLog("员工编号：" + SessionManager.getInstance().getLsLoginInfoModel().getEmpId() + "\n\n");

        appendLog("设备型号：" + Build.MODEL + " ");
        appendLog("Android版本：" + Build.VERSION.RELEASE + " ");
        appendLog("设备号：" + Build.SERIAL + "\n\n");

        appendLog("网络类型：" + getNetworkType() + "\n\n");

        // Host pings run off the UI thread; the loop breaks early if the activity starts
        // finishing.
        new Thread(() -> {
            for (String str : getHosts()) {
                if (isFinishing()) {
                    break;
                }
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                if (str.startsWith("https://")) {
                    str = str.replaceFirst("https://", "");
                }
                if (str.startsWith("http://")) {
                    str = str.replaceFirst("http://", "");
                }
                if (str.endsWith("/")) {
                    str = str.substring(0, str.length() - 1);
                }
                // Each host gets a 1000 ms timeout and its own callback built from this activity
                // and the cleaned host.
                HostPinger.forHost(str).setTimeoutMillis(1000).start(new PingResultCallback(NetCheckActivity.this, str));
            }
            // Cleared once every host has been handed to HostPinger, after which the image URLs
            // are preloaded.
            checking = false;
            loadImages();
        }).start();
    }

    /**
     * Can be called from the worker thread: the text is posted to the UI thread and dropped if the
     * activity is finishing, and the scroll to the bottom is posted again so it runs after the
     * append.
     */
    public synchronized void appendLog(String log) {
        runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                infoView.append(log);
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Single-callback listener type that pingHost accepts as its second argument.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
