/*
 * Settings screen that, when created, sets up its rows from stored preferences and package or
 * config checks. On each resume it refreshes the printer labels, and each row tap goes to a routed
 * page, a dialog or a presenter call. The voice switch goes through the presenter both ways:
 * onCreate asks for the state, showSwitchState stores the answer in switchState, and a tap sends
 * the opposite value back. Logout goes through a confirm dialog and the presenter, while
 * showStatusError wipes the session and returns to the login page. Cloud printing needs fine
 * location permission, requested with a code that onRequestPermissionsResult must match. Several
 * handlers, plus onResume, report to Monitor with the starting intent's key_refer_url extra.
 */
package com.quarinex.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.cms.CmsConfig;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import com.google.gson.Gson;
import com.quarinex.bririnex.model.PrinterInfo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.dialog.WifiConfigDialog;
import com.quarinex.mine.presenter.LSSettingContract;
import com.quarinex.mine.presenter.LSSettingPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.printer.utils.PrintManagerUtil;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

import app.update2.UpdateManager;
import app.dialog.listener.DialogActionListener;
import app.common2.PackageUtils;
import app.config5.PackageChecker;
import app.config7.AppConfig;
import app.printer5.PrintUtils;
import app.printerfactory.PrinterFactory;
import printer5.BluetoothHelper;
import app.account.SdkRegistry;
import app.mock.CacheUtils;
import config.ConfigStore;

/**
 * Registers the screen under the route "setup", the same way the "feedback" route used below
 * reaches LSSuggestionActivity.
 */
@RoutePath(path = "setup")
public class LSSettingActivity extends BSBaseActivity<LSSettingContract.View, LSSettingPresenter> implements LSSettingContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.addressreturn)
    public RelativeLayout addressreturn;
    @BindView(R2.id.tv_submit)
    public TypeFaceTextView tvSubmit;
    @BindView(R2.id.updatepass)
    public RelativeLayout updatepass;
    @BindView(R2.id.rb_push_speak)
    public RadioButton rbPushSpeak;
    @BindView(R2.id.pushspeak)
    public View pushSpeakView;
    @BindView(R2.id.rb_print)
    public RadioButton rbPrint;
    @BindView(R2.id.tv_version)
    public TypeFaceTextView tvVersion;
    @BindView(R2.id.tv_wifi_ip)
    public TypeFaceTextView tvWifiIp;
    @BindView(R2.id.tv_hide)
    public TypeFaceTextView tvHide;
    /**
     * Bound to the cloud print row (rl_cloud_print); tapping it runs settingEvlaTra.
     */
    @BindView(R2.id.rl_cloud_print)
    public RelativeLayout rlEvlaTra;
    @BindView(R2.id.tv_cloud_name)
    public TextView tvCloudName;
    @BindView(R2.id.rl_print)
    public RelativeLayout rlPrint;
    /**
     * Bound to the rl_bluetooth_setting row, whose tap opens the bluetooth setting page through
     * printerPaperWidth.
     */
    @BindView(R2.id.rl_bluetooth_setting)
    public RelativeLayout rlPrintPaperWidth;
    @BindView(R2.id.rl_wifi_print)
    public RelativeLayout rlWifiPrint;

    @BindView(R2.id.tv_label_printer_name)
    public TypeFaceTextView tvLabelPrinterName;
    @BindView(R2.id.rl_label_printer_select)
    public RelativeLayout rl_label_printer_select;

    /**
     * Last voice notification state reported through showSwitchState; it stays 0 until that
     * callback arrives, so a tap before it sends 1.
     */
    public int switchState;

    /**
     * Tap count and largest gap in milliseconds that handleHideTap uses before opening the hidden
     * page.
     */
    public final int clickTarget = 5;
    public final int clickIntervalMillis = 1000;
    /**
     * Uptime of the last counted tap, where 0 means no sequence is in progress, and the number of
     * taps counted so far.
     */
    public long lastClickTime = 0L;
    public int clickCount = 0;

    @Override
    public LSSettingPresenter createPresenter() {
        return new LSSettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 0xFF, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "设置", null, true);

        // For the target package the voice row is always hidden; otherwise AppConfig decides, and
        // a shown switch starts from the stored preference, which defaults to on.
        if(PackageChecker.isTargetPackage(mContext)){
            pushSpeakView.setVisibility(View.GONE);
        } else {
            if(AppConfig.isHideSettingVoiceSwitch()){
                pushSpeakView.setVisibility(View.GONE);
            } else {
                pushSpeakView.setVisibility(View.VISIBLE);
                rbPushSpeak.setChecked(PreferenceHelper.getBooleanOr("extra_open_push_speak", true));
            }
        }
        // Auto print defaults to off when nothing is stored.
        rbPrint.setChecked(PreferenceHelper.getBooleanOr("key_auto_print", false));

        String name = PackageUtils.getVersionName3(mContext);
        // Shows the version name with a v prefix, so 2.3.1 becomes v2.3.1.
        tvVersion.setText(String.format("v%s", name));

        if (PackageChecker.isTargetPackage(mContext)){
            rlPrint.setVisibility(View.GONE);
            rlPrintPaperWidth.setVisibility(View.GONE);
            rlWifiPrint.setVisibility(View.GONE);
            rlEvlaTra.setVisibility(View.GONE);
        } else {
            // The print rows are only ever made visible here; when the flag is false they keep
            // whatever visibility the layout gives them.
            if(AppConfig.getSettingPrintShow()) {
                rlPrint.setVisibility(View.VISIBLE);
                rlPrintPaperWidth.setVisibility(View.VISIBLE);
                rlWifiPrint.setVisibility(View.VISIBLE);
                rlEvlaTra.setVisibility(View.VISIBLE);
            }
        }
        // The switch state is fetched only for other packages, where the voice row can be shown;
        // the answer comes back in showSwitchState.
        if(!PackageChecker.isTargetPackage(mContext)){
            mPresenter.getSwitchState();
        }
        rbPushSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the cached state: 1 becomes 0, while 0 or any other value
                // becomes 1. switchState and the checked state are updated in showSwitchState, not
                // here.
                mPresenter.setSwitchState(switchState == 1 ? 0 : 1);
            }
        });

        rbPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag, then reads it back, so the radio button and the print
                // service both follow the stored value rather than the button's own toggle.
                PreferenceHelper.putBoolean("key_auto_print", !PreferenceHelper.getBooleanOr("key_auto_print", false));
                rbPrint.setChecked(PreferenceHelper.getBooleanOr("key_auto_print", false));
                PrintManagerUtil.managerPrintService(mContext,(PreferenceHelper.getBooleanOr("key_auto_print", false)));
            }
        });

        // The WiFi printer address is filled in as ip:port only when PrintUtils reports a selected
        // printer.
        if (PrintUtils.isSelected()) {
            tvWifiIp.setText(PrintUtils.getIp() + ":" + PrintUtils.getPort());
        }
        // Taps on tvHide are counted by handleHideTap to reach the hidden page.
        tvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LSSettingActivity.this.handleHideTap();
            }
        });
    }

    // Opens the hidden page after five taps, each within the interval of the previous one
    public void handleHideTap() {
        // Uptime is used, so changes to the wall clock cannot affect the gap check.
        long now = SystemClock.uptimeMillis();
        // A gap longer than clickIntervalMillis after a counted tap restarts the count at 1 and
        // clears lastClickTime, so the next tap is counted as the second whatever its delay.
        if (now - lastClickTime > clickIntervalMillis && lastClickTime != 0L) {
            clickCount = 1;
            lastClickTime = 0L;
            return;
        }

        // Example: taps at relative times 0, 400, 800, 1200 and 1600 ms each come 400 ms apart, so
        // clickCount reaches 5 on the fifth tap.
        lastClickTime = now;
        clickCount++;

        if (clickCount == clickTarget) {
            // Both counters are reset before navigating, so the next sequence starts from zero.
            clickCount = 0;
            lastClickTime = 0L;
            Router.getInstance().build("lshide").navigation(mContext);
        }
    }


    /**
     * Answer to the location request made in settingEvlaTra; the code 10086 must match the one
     * used there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After the base class has handled the result, other request codes are ignored here.
        if (requestCode == 10086) {
            for (int i = 0; i < permissions.length; i++) {
                // A grant result of 0 is PackageManager.PERMISSION_GRANTED; any entry that is not
                // a granted fine location permission shows the 请授权 prompt instead.
                if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == 0) {
                    Router.getInstance().build("settingcloudprint").navigation(mContext);
                } else {
                    showToast("请授权");
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cloud printer is stored as JSON; Gson returns null for a null or empty string, which
        // falls through to the 未配置 label.
        PrinterInfo printerInfo = new Gson().fromJson(ConfigStore.getString("key_cloud_printer"), PrinterInfo.class);
        // Needs both a brand model and a non-empty device id; the label is then the printer name
        // and the device id, separated by two spaces.
        if (printerInfo != null && printerInfo.getBrandModel() != null && !TextUtils.isEmpty(printerInfo.getDeviceId())) {
            tvCloudName.setText(printerInfo.getBrandModel().getPname() + "  " + printerInfo.getDeviceId());
        } else {
            tvCloudName.setText("未配置");
        }
        // Read on every resume rather than once in onCreate, so changes made on other pages show
        // when the user returns.
        tvLabelPrinterName.setText(BluetoothHelper.getLabelPrinterName());
        // The refer URL is an optional intent extra and stays null when it is absent.
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSSettingActivity",
                "com.quarinex.mine.activity.LSSettingActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "01", null, null, null, refer_url);
    }

    @OnClick(R2.id.addressreturn)
    public void updateAgreeReturn() {
        Router.getInstance().build("feedback").navigation(mContext);
    }

    @OnClick({R2.id.tv_submit})
    public void exitLogin() {
        // Logout runs only on confirm, which records a 登出 behavior event and then calls the
        // presenter; cancel does nothing.
        BaseConfirmDialog dialog = BaseConfirmDialog.ofMessageCancelableWithListener("确定退出账号吗?", true, new
                DialogActionListener() {

            @Override
            public void onConfirm() {
                SdkRegistry.getInstance().getBehaviorTrack().onTrack(new BehaviorTrackModel("登出", "", ""));
                mPresenter.refreshStatus();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "logout_dialog");

        // The Monitor report is sent as soon as the dialog opens, whether or not the user
        // confirms.
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity",
                "com.quarinex.mine.activity.LSSettingActivity", "exitLogin", false, new Object[0], null, void.class, 0,
                null, String.valueOf(20361), "01", null, null, null, refer_url);
    }

    @Override
    public void showSwitchState(int switchState) {
        // Caches the state so the next tap can send its opposite; the button is checked only for
        // exactly 1.
        this.switchState = switchState;
        rbPushSpeak.setChecked(switchState == 1);
        // Formats the track_value resource with the Voicenotificationtype key and the state, then
        // passes the result to trackSwitchState.
        trackSwitchState(String.format(getString(R.string.track_value), "Voicenotificationtype", String.valueOf(switchState)));
    }

    /**
     * Reports the formatted value to Monitor, both as an argument and as a separate field, along
     * with the refer URL.
     */
    private void trackSwitchState(String value) {
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity",
                "com.quarinex.mine.activity.LSSettingActivity", "trackSwitchState", false, new Object[]{value},
                new Class[]{String.class}, void.class, 0, null, String.valueOf(20358), "01", null, String.valueOf(value),
                null, refer_url);
    }

    @Override
    public void showStatusError() {
        // Removes the per-user preference keyed userId_platform, for example 42_platform, before
        // the session is dropped; this step is skipped when there is no user id.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getUserId())) {
            PreferenceHelper.remove(SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "_" + "platform");
        }
        // The login info is cleared before routing to login, and finish removes this screen from
        // the back stack.
        SessionManager.getInstance().setLsLoginInfoModel(null);
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }
    @OnClick({R2.id.updatepass})
    public void updatePassWord() {
        // The page opens first and the Monitor report follows.
        Router.getInstance().build("lsupdate").navigation(mContext);
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity",
                "com.quarinex.mine.activity.LSSettingActivity", "updatePassWord", false, new Object[0], null,
                void.class, 0, null, String.valueOf(20355), "01", null, null, null, refer_url);
    }



    @OnClick({R2.id.rl_check_net})
    public void checkNet() {
        // Opens the network check page before reporting the tap to Monitor.
        Router.getInstance().build("net_check").navigation(mContext);

        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity",
                "com.quarinex.mine.activity.LSSettingActivity", "checkNet", false, new Object[0], null, void.class, 0,
                null, String.valueOf(20360), "01", null, null, null, refer_url);
    }

    @OnClick({R2.id.rl_clean_cache})
    @SuppressLint("CheckResult")
    public void cleanCache() {
        BaseConfirmDialog dialog = BaseConfirmDialog.ofMessageCancelableWithListener("是否清除缓存?", true, new
                DialogActionListener() {

            @Override
            public void onConfirm() {
                // Clearing the cache and initialising CmsConfig again both run in one step on an
                // IO thread. The result moves back to the main thread for the toast, and an
                // exception from either call goes to the error consumer, which shows the failure
                // toast.
                Observable.just("清除缓存")
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) throws Exception {
                                CacheUtils.clearCache(mContext);
                                CmsConfig.getInstance().init(mContext);
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                showToast("清除缓存成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showToast("清除缓存失败");
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "cache_dialog");
        // As with logout, the report goes out when the dialog opens, before any answer.
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity",
                "com.quarinex.mine.activity.LSSettingActivity", "cleanCache", false, new Object[0], null, void.class, 0,
                null, String.valueOf(20357), "01", null, null, null, refer_url);
    }

    @OnClick({R2.id.tv_version})
    public void checkUpdate() {
        UpdateManager.requestUpdateInfo(this, true);
    }


    @OnClick({R2.id.tv_wifi_ip})
    public void configWifiPrint() {
        // The dialog opens with the currently stored address; the listener reads the address back
        // from PrintUtils once the dialog reports a click.
        WifiConfigDialog.newInstance(PrintUtils.getIp(), PrintUtils.getPort(), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (TextUtils.isEmpty(PrintUtils.getIp()) && TextUtils.isEmpty(PrintUtils.getPort())) {
                                    tvWifiIp.setText("");
                                } else {
                                    tvWifiIp.setText(PrintUtils.getIp() + ":" + PrintUtils.getPort());
                                }
                                // The current WiFi printer from PrinterFactory is destroyed after
                                // the label is updated.
                                PrinterFactory.getWifiPrinter().destroyPrinter();
                            }
                        })
                .show(getSupportFragmentManager(), "wifi_print");
    }

    @OnClick({R2.id.rl_cloud_print})
    public void settingEvlaTra() {
        // -1 is PackageManager.PERMISSION_DENIED; in that case the answer arrives in
        // onRequestPermissionsResult with code 10086, otherwise the cloud print page opens
        // directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    10086);
        } else {
            Router.getInstance().build("settingcloudprint").navigation(mContext);
        }
    }

    @OnClick({R2.id.rl_bluetooth_setting})
    public void printerPaperWidth() {
        Router.getInstance().build("bluetoothsetting").navigation(this);
    }

    @OnClick({R2.id.rl_label_printer_select})
    public void selectLabelPrinter() {
        // Opens the printer settings page with printer_type set to LABEL.
        Router.getInstance().build("printersetting").withString("printer_type", "LABEL").navigation(this);
    }


}
