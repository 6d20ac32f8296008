package com.quarinex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.kidpush.service.KPushService;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.main.main.activity.MainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the README's start path as StartApp does: the app starts as Android starts it, with the
 * stand-in server on merchant.json, through splash and login to main.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Host.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // a walk after the sign-in's starts signed out, as a new process does
public class StartAppTest {

    private static final String LOGIN = "tap:btnConfirm;type:et_username=%s;type:et_password=%s;type:et_yzVode=7k3d;tap:tv_submit";

    private final StartApp app = new StartApp();

    @Test
    public void anAccountOfTheDataFileReachesMainWithItsTabs() throws Exception {
        app.walk(String.format(LOGIN, "13800000001", "secret2024"));

        MainActivity main = (MainActivity) app.top;
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < main.bottomTabs.size(); i++) tabs.add(main.bottomTabs.get(i).getContentText());
        assertEquals(List.of("首页", "消息", "我的"), tabs);
        // the home tab's tool grid: the tools of merchant.json's "userMenus" for the tab's code
        List<String> tools = new ArrayList<>();
        collect(main.findViewById(R.id.rv_content), tools);
        assertEquals(List.of("收款", "订单管理", "优惠券"), tools);
        // the privacy consent on splash started push, with no restart
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> KPushService.class.getName().equals(i.getComponent().getClassName())));
    }

    private static void collect(View view, List<String> titles) {
        if (view instanceof TextView && view.getId() == R.id.title && ((TextView) view).length() > 0) titles.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
    }

    /** The start's requests are answered: the login screen shows its captcha picture; the sign-in's operator log and the request traces are kept (first: the operator log's client is made once in a process). */
    @Test
    public void aStartsRequestsAreAnswered() throws Exception {
        app.walk(String.format(LOGIN, "13800000001", "secret2024"));

        LSLoginActivity login = (LSLoginActivity) app.screens.stream().filter(LSLoginActivity.class::isInstance).findFirst().get();
        assertTrue(((android.widget.ImageView) login.findViewById(R.id.img_yz_code)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        com.alibaba.fastjson.JSONObject log = StartApp.server.data.getJSONArray("operatorLogs").getJSONObject(0);
        assertEquals("登录 100519 E0001", log.getString("opt") + " " + log.getString("tenantId") + " " + log.getString("optUserCode"));
        assertTrue(StartApp.server.data.getJSONArray("traces").stream()
                .anyMatch(t -> ((com.alibaba.fastjson.JSONObject) t).getString("url").endsWith("/publish/999/lanuchconfig.json")));
    }

    @Test
    public void aWrongPasswordShowsTheErrorOnLogin() throws Exception {
        app.walk(String.format(LOGIN, "13800000001", "secret2025"));

        assertEquals(LSLoginActivity.class, app.top.getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAccountShowsTheScreensCheck() throws Exception {
        app.walk(String.format(LOGIN, "", "secret2024"));

        assertEquals(LSLoginActivity.class, app.top.getClass());
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
