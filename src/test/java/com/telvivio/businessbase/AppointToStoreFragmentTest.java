package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class AppointToStoreFragmentTest {

    /**
     * The bookings tab (state 1, not served) lists the bookings made with the logged-in employee,
     * who is no store manager.
     */
    @Test
    public void theTabListsTheEmployeesBookingsNotServedYet() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/bookings.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        ProxySelector.setDefault(server.proxySelector());
        try {
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setCode("E07");
            login.setDeptCode("D01");
            login.setPlatformNum("100001");
            login.setShopManagerFlag(false);
            SessionManager.getInstance().setLsLoginInfoModel(login);
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
            host.setup();
            AppointToStoreFragment fragment = com.telvivio.businessbase.appointtoshop.BaseAppointToShopFragment.Factory.createFragment(1, "", false);
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            com.quarinex.common.view.bbsview.BBSRecyclerView list = fragment.requireView().findViewById(R.id.bbs_recyclerView);
            @SuppressWarnings("unchecked")
            com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<BookingOrder> adapter =
                    (com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<BookingOrder>) list.getRecyclerView().getAdapter();
            long end = System.currentTimeMillis() + 15000;
            while (adapter.getData().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            List<String> numbers = new ArrayList<>();
            for (BookingOrder order : adapter.getData()) {
                numbers.add(order.reservationNumber);
            }
            assertEquals(Arrays.asList("R-1"), numbers);
        } finally {
            ProxySelector.setDefault(previous);
            // The shared clients go back as they were: this run's proxy ends with its server.
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            app.net2.ServiceFactory.retrofit = factoryClient;
            app.net2.ServiceFactory.source = factorySource;
            app.net2.ServiceFactory.services.clear();
            server.stop();
        }
    }
}
