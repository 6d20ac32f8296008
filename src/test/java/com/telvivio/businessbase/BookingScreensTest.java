package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.telvivio.furniture.activity.OrderToShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/** The booking screens: my bookings ("ordertomyshop") and the store's bookings ("ordertoshop"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class BookingScreensTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit client;

    @Before
    public void startServer() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver/orders.json")).start();
        previous = ProxySelector.getDefault();
        client = RetrofitClient.retrofit;
        ProxySelector.setDefault(server.proxySelector());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCode("E07");
        login.setDeptCode("D01");
        login.setPlatformNum("100001");
        login.setShopManagerFlag(false);
        SessionManager.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        server.stop();
    }

    /** My bookings open on the ones not served yet; marking one served tells the server and drops the row. */
    @Test
    public void aBookingMarkedServedLeavesMyPendingList() throws Exception {
        MyOrderToStoreActivity screen = open("ordertomyshop", MyOrderToStoreActivity.class);
        until(() -> pendingTab(screen) != null && !numbers(list(pendingTab(screen))).isEmpty());
        RecyclerView list = list(pendingTab(screen));
        assertEquals(Arrays.asList("R-1", "R-5"), numbers(list));

        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(0).findViewById(R.id.iv_maintain).performClick();
        until(() -> numbers(list).size() == 1);

        assertEquals(Arrays.asList("R-5"), numbers(list));
        assertEquals("3", server.data.getJSONArray("bookingOrders").getJSONObject(0).getString("reservationState"));
    }

    /** The store's bookings list every state, earliest first; the pending filter keeps those still to serve. */
    @Test
    public void theStoreBookingsNarrowToPending() throws Exception {
        OrderToShopActivity screen = open("ordertoshop", OrderToShopActivity.class);
        RecyclerView list = ((BBSRecyclerView) screen.findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        until(() -> numbers(list).size() == 4);
        assertEquals(Arrays.asList("R-3", "R-1", "R-2", "R-5"), numbers(list)); // by booking time, as the screen asks

        screen.findViewById(R.id.ll_replay).performClick();
        until(() -> numbers(list).size() == 3);
        assertEquals(Arrays.asList("R-1", "R-2", "R-5"), numbers(list));
    }

    private static Fragment pendingTab(MyOrderToStoreActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppointToStoreFragment && ((AppointToStoreFragment) f).getState() == 1 && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment tab) {
        return ((BBSRecyclerView) tab.requireView().findViewById(R.id.bbs_recyclerView)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (BookingOrder order : ((KWRecyclerLoadMoreAdapter<BookingOrder>) list.getAdapter()).getData()) {
            numbers.add(order.reservationNumber);
        }
        return numbers;
    }

    private static <A extends Activity> A open(String route, Class<A> type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
