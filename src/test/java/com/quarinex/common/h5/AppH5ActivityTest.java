package com.quarinex.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppH5ActivityTest {

    private static final String PAGE = "https://h5.merchant.example/promo.html?cmd=nosuchscreen&id=7";

    private AppH5Activity openUnknownRoute() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(PAGE).navigation(from);
        Intent h5 = shadowOf(from).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(h5, 0);
        assertEquals(AppH5Activity.class.getName(), target.activityInfo.name);
        h5.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        assertEquals("7", h5.getStringExtra("id"));
        AppH5Activity page = Robolectric.buildActivity(AppH5Activity.class, h5).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * A route no table holds goes to the H5 action, which the app's H5 page answers by loading
     * the URL in its web view.
     */
    @Test
    public void anUnknownRouteOpensItsUrlInTheAppsH5Page() {
        AppH5Activity page = openUnknownRoute();
        KidH5Fragment h5 = (KidH5Fragment) page.getSupportFragmentManager().findFragmentById(com.quarinex.component.R.id.fl_container);
        assertTrue(h5.mHasLoadOnce);
        assertTrue(h5.mUrl, h5.mUrl.startsWith("https://h5.merchant.example/promo.html"));
    }

    /**
     * The page's script calls native methods through the bridge by name, on the fragment itself
     * ("self"); a method the bridge does not declare is not called.
     */
    @Test
    public void theScriptBridgeCallsDeclaredNativeMethodsOnly() {
        AppH5Activity page = openUnknownRoute();
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(page.getWebview()).getJavascriptInterface("localjs");

        bridge.invokeNativeMethod("{\"targetClass\":\"self\",\"methodName\":\"onDestroy\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        bridge.invokeNativeMethod("{\"targetClass\":\"self\",\"methodName\":\"closeSelf\",\"methodArgsTypes\":\"t\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** The page gets back through the script bridge what it stored there (the activity is its listener). */
    @Test
    public void thePageGetsBackWhatItStored() {
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(openUnknownRoute().getWebview()).getJavascriptInterface("localjs");
        String key = "{\"parmKey\":\"key\",\"parmClass\":\"s\",\"parmValue\":\"promo_seen\"}";

        bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"setItem\",\"methodArgsTypes\":\"t,b\",\"parms\":["
                + key + ",{\"parmKey\":\"value\",\"parmClass\":\"s\",\"parmValue\":\"7\"}]}");
        assertEquals("7", bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"getItem\","
                + "\"methodArgsTypes\":\"t,b\",\"parms\":[" + key + "]}"));
    }

    /** A call with a whole number past the int range, such as a time in ms, gets no answer rather than an exception. */
    @Test
    public void aNumberPastTheIntRangeGetsNoAnswer() {
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(openUnknownRoute().getWebview()).getJavascriptInterface("localjs");
        assertNull(bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"getItem\",\"methodArgsTypes\":\"t,b\","
                + "\"parms\":[{\"parmKey\":\"at\",\"parmClass\":\"i\",\"parmValue\":\"1700000000000\"}]}"));
    }

    /** A page's openRouter opens the native screen its route names, here the scanner. */
    @Test
    public void openRouterOpensTheScreenOfItsRoute() {
        AppH5Activity page = openUnknownRoute();
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(page.getWebview()).getJavascriptInterface("localjs");

        bridge.invokeNativeMethod("{\"targetClass\":\"self\",\"methodName\":\"openRouter\",\"methodArgsTypes\":\"c,b\","
                + "\"parms\":[{\"parmKey\":\"key_router_cmd\",\"parmClass\":\"s\",\"parmValue\":\"lsscan\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Router.getInstance().findDestination("lsscan").getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
