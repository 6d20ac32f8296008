/*
 * Builds an order-printing screen with two pager tabs, one for orders waiting to print and one for
 * printed orders. It also adds a title-bar toggle that starts or stops a print service. onCreate
 * builds the tab adapter before super.onCreate, styles the inherited title bar, tabs and empty
 * view, then asks the server for the auto-print state. The server's reply decides whether the
 * toggle appears. The toggle's on/off state is kept in the preference key "extra_key_begin_print",
 * which the wait-print adapter also reads to label its rows. Request subscriptions are collected
 * in a CompositeDisposable that is disposed in onDestroy.
 */
package com.quarinex.lsgc.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.common2.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.base.BaseHeaderViewPagerActivity;
import com.quarinex.lsgc.order.base.EmptyViewLayout;
import com.quarinex.lsgc.order.event.PrintStatusChanged;
import com.quarinex.lsgc.order.fragment.LSOrderPrintedListFragment;
import com.quarinex.lsgc.order.fragment.LSOrderWaitPrintListFragment;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import di.TitleBarAction;

import api.OrderApiPaths;
import api.OrderListService;

import account.SessionManager;

import app.network2.RetrofitClient;

import app.util.AppMetaData;

import app.core2.ServiceHub;

import app.common3.PreferenceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSOrderAutoPrintActivity extends BaseHeaderViewPagerActivity {
    /**
     * Built before super.onCreate, so getPagerAdapter already returns it rather than null while
     * the base class sets up.
     */
    public ViewPagerTabAdapter tabAdapter;
    public OrderListService printService;
    /**
     * Created lazily by addDisposable. It stays null if no request was ever subscribed.
     */
    public CompositeDisposable disposables;
    /**
     * Built in onCreate but attached to the title bar only after loadAutoPrintState gets a reply.
     */
    public TitleBarAction actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The login route is opened without returning, so the rest of the screen is still built
        // while the login page opens.
        if (!SessionManager.getInstance().isLogin()) {
            Router.getInstance().openRouter(context, "login");
        }
        // Tab titles follow fragment order: index 0 is "not printed" (wait-print list) and index 1
        // is "printed".
        String[] indicators = new String[]{"未打印", "已打印"};
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(LSOrderWaitPrintListFragment.getInstance());
        fragments.add(LSOrderPrintedListFragment.getInstance());
        tabAdapter = new ViewPagerTabAdapter(getSupportFragmentManager(), fragments, indicators);
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        // Pull-to-refresh from the base layout is switched off for this screen.
        refreshLayout.setEnabled(false);
        titleBar.setTitle("订单打印");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color._4b4b57));
        titleBar.setIconResource(R.drawable.ls_icon_back);
        titleBar.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionButton = new TitleBarAction() {
            @Override
            public void onActionClick(View actionView) {
                // Flips the stored flag. With the false default, the first tap on a fresh install
                // turns printing on.
                PreferenceHelper.putBoolean("extra_key_begin_print", !PreferenceHelper.getBooleanOr("extra_key_begin_print", false));
                ServiceHub.register(new PrintStatusChanged(hashCode()));
                ((TextView) actionView).setText(PreferenceHelper.getBooleanOr("extra_key_begin_print", false) ? "结束打印" : "开始打印");
                // An explicit package is set because Android rejects implicit service intents on
                // startService from API 21 on. The package name comes from the BASE_APPLICATIONID
                // metadata value.
                Intent intent = new Intent();
                intent.setAction("com.quarinex.lsgc.print");
                intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));
                Bundle b = new Bundle();
                b.putString("print_type", "auto");
                intent.putExtras(b);
                // The flag is read again after the flip. True starts the service with print_type
                // "auto"; false stops it using the same intent.
                if (PreferenceHelper.getBooleanOr("extra_key_begin_print", false)) {
                    startService(intent);
                } else {
                    stopService(intent);
                }
            }

            @Override
            public View createActionView(Context context) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setTextColor(ContextCompat.getColor(context, R.color.ls_color_ffffff));
                textView.setTextSize(12);
                // The padding is in raw pixels, unlike the right margin below, which converts
                // 15dp.
                textView.setPadding(15, 10, 15, 10);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                if (PreferenceHelper.getBooleanOr("extra_key_begin_print", false)) {
                    textView.setText("结束打印");
                } else {
                    textView.setText("开始打印");
                }
                return textView;
            }

            @Override
            public ViewGroup.LayoutParams getActionLayoutParams() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 15), 0);
                return layoutParams;
            }
        };
        tabLayout.setTabMode(1);
        tabLayout.setSelectedTabIndicatorHeight(6);
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ls_main_darkblack));
        emptyView.setState(4);
        // Must run before loadAutoPrintState, which posts through printService at once.
        printService = RetrofitClient.create(OrderListService.class);
        loadAutoPrintState();
    }

    /**
     * 根据接口返回决定标题栏是否显示打印按钮
     */
    private void loadAutoPrintState() {
        Map<String, String> params = new HashMap<>();
        // If there is no login info, both fields are sent as empty strings, giving
        // {"platformNum":"","shopCode":""} rather than null values.
        params.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("shopCode", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        String json = JSON.toJSONString(params);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler, and results return to the main thread because the
        // callbacks change titleBar.
        printService.post(OrderApiPaths.autoPrintState, jsonBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering here lets onDestroy cancel a request that is still in
                        // flight.
                        addDisposable(disposable);
                    }
                }).subscribe(new Consumer<BaseDataEntity3<String>>() {
            @Override
            public void accept(BaseDataEntity3<String> stringBaseDataEntity3) throws Exception {
                // Only a reply whose data is exactly "1" hides the toggle. A null reply, any other
                // data, or an error (below) shows it.
                if (stringBaseDataEntity3 != null && TextUtils.equals(stringBaseDataEntity3.getData(), "1")) {
                    titleBar.removeRightAction(actionButton);
                } else {
                    titleBar.addRightAction(actionButton);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                titleBar.addRightAction(actionButton);
            }
        });
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is made
     * when the old one is null or disposed.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        return tabAdapter;
    }

    @Override
    public EmptyViewLayout getEmptyViewLayout() {
        return null;
    }

    @Override
    public int getIndicatorColor() {
        return getResources().getColor(R.color._ffb900);
    }

    @Override
    public int getTextSelectedColor() {
        return getResources().getColor(R.color._ffb900);
    }

    @Override
    public int getTextUnSelectColor() {
        return getResources().getColor(R.color.ls_color_ffffff);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when loadAutoPrintState never reached doOnSubscribe.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer is read from the "key_refer_url" extra and is null without an intent. It is
        // passed as the last argument to Monitor.onMonitorEnter, along with this class and the
        // method name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.lsgc.order.activity.LSOrderAutoPrintActivity", "com.quarinex.lsgc.order.activity.LSOrderAutoPrintActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
