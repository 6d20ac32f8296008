/*
 * Robolectric test of the bridge activity the app cashier starts for an external payment. setUp
 * starts a server from cashier.json, routes connections through its proxy selector, and
 * initialises RetrofitClient at the environment's bUrl. The test calls startPay with an order
 * code, merchant code, form HTML payload, pay type 41 and a result subject. It builds the bridge
 * from the intent that call starts, expects the bank page to open, then simulates coming back and
 * waits for the reported result.
 */
package com.quarinex.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.SdkRegistry;
import app.config.Urls;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import io.reactivex.subjects.PublishSubject;
import localserver.MerchantServer;

/** The external pay bridge the app cashier hands a pay request to, with the pay result it reports. */
@RunWith(RobolectricTestRunner.class)
public class BiretaiCashierActivityTest {

    private MerchantServer server;
    private retrofit2.Retrofit appClient;

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/cashier.json")).start();
        // RetrofitClient.retrofit is static and init replaces it, so the earlier instance is saved
        // and restored in tearDown.
        appClient = RetrofitClient.retrofit;
        NetworkConfig config = new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
    }

    @After
    public void tearDown() {
        RetrofitClient.retrofit = appClient;
        RetrofitClient.services.clear();
        server.stop();
    }

    /** A bank-page payment (type 41) is confirmed by the order query when the payer comes back from the bank. */
    @Test
    public void theBankPagePaymentIsConfirmedByTheOrderQuery() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A PublishSubject does not replay, so the collector subscribes before startPay to catch
        // every emitted result.
        PublishSubject<Integer> result = PublishSubject.create();
        List<Integer> results = new ArrayList<>();
        result.subscribe(results::add);
        SdkRegistry.getInstance().getPluginHost().getKwExtraCashierPayType()
                .startPay(from, "B2024002", "M01", "{\"html\":\"<form action='https://bank.example/pay'></form>\"}", 41, result);
        Intent bridge = shadowOf(from).getNextStartedActivity();
        ActivityController<BiretaiCashierActivity> screen = Robolectric.buildActivity(BiretaiCashierActivity.class, bridge).setup();
        // The bridge's first step is to open FastBankActivity for the bank's form.
        assertEquals(FastBankActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        // A pause followed by a resume stands for returning from the bank's page, which makes the
        // screen query the order.
        screen.pause().resume(); // back from the bank's page
        // Waits at most 250 times 20 ms, about 5 seconds, for a first result.
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one result, the value 1, must be reported, and the bridge must be finishing
        // after reporting it.
        assertEquals(Collections.singletonList(1), results);
        assertEquals(true, screen.get().isFinishing());
        screen.destroy();
    }
}
