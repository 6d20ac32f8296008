/*
 * Walks the pay page through its bridge calls on a plain Activity opened with a FeiFanPayRequest.
 * A BridgeWebView is its content, and JsCallJava receives JSON messages naming a function and
 * callback ids. Answers come back as javascript: URLs loaded into the web view, which the test
 * polls through Robolectric's shadow. An alipays link is then handed to StartAppUrlHandler. A
 * payResult message starts the caller activity with the result extras and finishes the page.
 */
package com.belnelor.fusedpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belnelor.feifanpay.entity.FeiFanPayRequest;
import com.belnelor.feifanpay.webview.jsBridge.BridgeWebView;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.JsCallJava;
import com.belnelor.fusedpay.entity.FusedPayRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay SDK's H5 pay page talking to the app: the order and the device asked for, Alipay opened, the result sent back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PayH5BridgeTest {

    /**
     * The class the result returns to; it is set on both requests and expected as the component of
     * the final intent.
     */
    private static final String CALLER = "com.quarinex.cashier.activity.BiretaiCashierActivity";

    @Test
    public void thePayPageGetsTheOrderOpensAlipayAndHandsTheResultBack() throws Exception {
        Intent open = new Intent().putExtra("key_pay_request", new FeiFanPayRequest("com.quarinex.shell", CALLER, "B2024002"));
        Activity page = Robolectric.buildActivity(Activity.class, open).setup().get();
        BridgeWebView web = new BridgeWebView(page);
        page.setContentView(web);
        JsCallJava bridge = new JsCallJava(web, page);

        bridge.sendMessage("{\"functionName\":\"getPaymentOrder\",\"params\":{\"successCallbackId\":\"ok1\",\"errorCallbackId\":\"err1\"}}");
        // Polls up to 250 times, 20 ms apart, until a callback URL is loaded, running main-looper
        // work each round.
        for (int i = 0; i < 250 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String callback = shadowOf(web).getLastLoadedUrl();
        // The loaded script must carry the success callback id and the order number given in the
        // request.
        assertTrue(callback, callback.startsWith("javascript:_belnelor._callback(") && callback.contains("ok1") && callback.contains("B2024002"));
        bridge.sendMessage("{\"functionName\":\"getDeviceInfo\",\"params\":{\"successCallbackId\":\"ok2\"}}");
        // A URL is already loaded, so this wait looks for the new callback id rather than for any
        // URL.
        for (int i = 0; i < 250 && !shadowOf(web).getLastLoadedUrl().contains("ok2"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("Android"));

        FusedPayRequest request = new FusedPayRequest();
        request.setCallbackSchemeId(CALLER);
        new StartAppUrlHandler(new AppController(page), request)
                .handleUrl(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Fpay.example%2Fq"), page);
        // handleUrl starts an activity for the link that keeps the alipays scheme and adds the
        // browsable category.
        Intent alipay = shadowOf(page).getNextStartedActivity();
        assertEquals("alipays", alipay.getScheme());
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));

        // resultCode and billOrderNo come back as the resultStatus and billOrderId extras on the
        // intent to the caller.
        bridge.sendMessage("{\"functionName\":\"payResult\",\"params\":{\"resultCode\":\"100\",\"billOrderNo\":\"B2024002\",\"resultMessage\":\"paid\"}}");
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(CALLER, back.getComponent().getClassName());
        assertEquals("100", back.getStringExtra("resultStatus"));
        assertEquals("B2024002", back.getStringExtra("billOrderId"));
        assertTrue(page.isFinishing());
    }
}
