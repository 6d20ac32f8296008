package com.quarinex.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.net2.ServiceFactory;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/**
 * Runs the app by hand against the stand-in server: starts the launcher activity as Android
 * does, plays the steps of -Dsteps (type:id=text;tap:id;route:route) and prints each screen.
 * Run it with -Dtest=StartApp -Ddata=... -Dsteps=...; StartAppTest walks the same way and checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Host.class)
public class StartApp {

    static MerchantServer server;

    /** The app's Application, on a device whose settings point it at the stand-in server. */
    public static class Host extends AppContext {
        @Override
        public void onCreate() {
            try {
                server = new MerchantServer(Paths.get(System.getProperty("data", "src/test/resources/localserver/merchant.json"))).start();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            PreferenceHelper.prefs = null; // a fresh device: no prefs kept from an earlier run in this JVM
            SessionManager.getInstance().loginInfo = null; // nor the signed-in user an earlier run kept in memory
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("environment_protocol", "http").putString("environment_host", "localhost:8080").commit();
            ProxySelector.setDefault(server.proxySelector());
            System.setProperty("autotest.host", "localhost:8080"); // the automated-test error collector, too
            // The network clients of an earlier run in this JVM hold that run's proxy.
            RetrofitClient.initialized = false;
            ServiceFactory.retrofit = null;
            ServiceFactory.services.clear();
            super.onCreate();
        }
    }

    Activity top;
    /** The screens reached, in order. */
    final java.util.List<Activity> screens = new java.util.ArrayList<>();
    private String account, password;

    @Test
    public void run() throws Exception {
        walk(System.getProperty("steps", ""));
    }

    /** Starts the launcher, plays the steps and prints each screen; leaves the last screen in top. */
    void walk(String steps) throws Exception {
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            top = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            settle();
            print("start");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) continue;
                String kind = step.substring(0, step.indexOf(':')), arg = step.substring(step.indexOf(':') + 1);
                if (kind.equals("type")) {
                    String id = arg.substring(0, arg.indexOf('=')), text = arg.substring(arg.indexOf('=') + 1);
                    ((TextView) find(id)).setText(text);
                    if (id.contains("user") || id.contains("mobile") || id.contains("phone")) account = text;
                    if (id.contains("password")) password = text;
                    server.signInAs(account, password);
                } else if (kind.equals("tap")) {
                    find(arg).performClick();
                } else if (kind.equals("route")) {
                    Router.getInstance().build(arg).navigation(top);
                }
                settle();
                print(step);
            }
        } finally {
            server.stop();
        }
    }

    /** Idles the main looper, waiting a little for network answers, and follows started activities. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                screens.add(top);
                i = 0;
            }
            Thread.sleep(25);
        }
    }

    private View find(String idName) {
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = top.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + top.getClass().getName());
        return view;
    }

    private void print(String step) {
        System.out.println("== " + step + " -> " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        dump(top.getWindow().getDecorView(), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  [toast \"" + ShadowToast.getTextOfLatestToast() + "\"]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog " + dialog.getClass().getName() + "]");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                name = "#" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (name != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + (name == null ? "" : name) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
