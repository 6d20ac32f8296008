package com.telvivio.furniture.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.basic.app.ExApplication;
import com.telvivio.furniture.model.FurnitureMeasurementRoom;
import com.telvivio.furniture.model.FurnitureTaskRow;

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

import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class FurnitureMeasureRoomFragmentTest {

    /**
     * The workbench's measure-room tab asks the server for the employee's tasks of its type and
     * lists them.
     */
    @Test
    public void theMeasureRoomTabListsItsTasks() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/stores.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        ProxySelector.setDefault(server.proxySelector());
        try {
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
            host.setup();
            FurnitureMeasureRoomFragment fragment = (FurnitureMeasureRoomFragment) com.quarinex.router.Router.getInstance()
                    .build("furnituremeasureroomfragment").navigation(host.get());
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            com.quarinex.common.view.bbsview.BBSRecyclerView list = fragment.requireView().findViewById(com.telvivio.furniture.R.id.furniture_recyclerView);
            long end = System.currentTimeMillis() + 15000;
            while (list.getRecyclerView().getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            @SuppressWarnings("unchecked")
            List<FurnitureTaskRow<FurnitureMeasurementRoom>> rows =
                    ((com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureMeasurementRoom>>) list.getRecyclerView().getAdapter()).getData();
            List<String> codes = new ArrayList<>();
            for (FurnitureTaskRow<FurnitureMeasurementRoom> row : rows) {
                codes.add(row.getTaskDTO().getTaskBody().getProjectCode());
            }
            assertEquals(Arrays.asList("P-301", "P-302"), codes);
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
