package com.telvivio.furniture.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.businessbase.BookingOrder;
import com.telvivio.businessbase.SdeerOrderUser;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import config.ConfigStore;
import localserver.MerchantServer;

/**
 * The store's booking list ("ordertoshop"): time order, pending-only and staff filters narrow and
 * order the store's bookings, and the choices are kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderToShopActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, done.getAsBoolean());
    }

    private static String numbers(OrderToShopActivity screen) {
        List<String> numbers = new ArrayList<>();
        for (BookingOrder order : screen.adapter.getData()) {
            numbers.add(order.reservationNumber);
        }
        return numbers.toString();
    }

    @Test
    public void theFiltersOrderAndNarrowTheStoresBookings() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/storebookings.json")).start();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        LSLoginInfoModel login = SessionManager.getInstance().getLsLoginInfoModel();
        ActivityController<OrderToShopActivity> controller = null;
        try {
            PreferenceHelper.putString("environment_protocol", "http");
            PreferenceHelper.putString("environment_host", "localhost:8080");
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            NetworkConfig config = new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build();
            config.interceptors = new ArrayList<>();
            config.interceptors.add(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build()).build()));
            RetrofitClient.init(config);
            LSLoginInfoModel store = new LSLoginInfoModel();
            store.setDeptCode("S01");
            SessionManager.getInstance().setLsLoginInfoModel(store);
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_furniture");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("ordertoshop").navigation(from);
            controller = Robolectric.buildActivity(OrderToShopActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            OrderToShopActivity screen = controller.get();
            await(() -> numbers(screen).equals("[R-12, R-11, R-13, R-15]"));

            screen.timeView.performClick();
            await(() -> numbers(screen).equals("[R-15, R-13, R-11, R-12]"));
            screen.replayView.performClick();
            await(() -> numbers(screen).equals("[R-15, R-11]"));

            screen.userView.performClick();
            await(() -> screen.userFilterContainer != null && screen.userFilterContainer.getChildCount() == 2);
            screen.userFilterContainer.getChildAt(0).performClick();
            await(() -> numbers(screen).equals("[R-11]"));
            assertEquals("小周", screen.userCurrentText.getText().toString());
            assertEquals(false, ConfigStore.getBoolean(OrderToShopActivity.KEY_ORDER_IS_TIME_ASC, true));
            assertEquals(true, ConfigStore.getBoolean(OrderToShopActivity.KEY_ORDER_IS_REPLAY, false));
        } finally {
            if (controller != null) {
                controller.destroy();
            }
            ConfigStore.putBoolean(OrderToShopActivity.KEY_ORDER_IS_TIME_ASC, true);
            ConfigStore.putBoolean(OrderToShopActivity.KEY_ORDER_IS_REPLAY, false);
            ConfigStore.putObject(OrderToShopActivity.KEY_ORDER_FILTER_USER, SdeerOrderUser.instanceAllSdeerUser());
            SessionManager.getInstance().setLsLoginInfoModel(login);
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            server.stop();
        }
    }
}
