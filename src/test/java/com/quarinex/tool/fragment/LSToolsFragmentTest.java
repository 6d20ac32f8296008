package com.quarinex.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.module_tool.R;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.LSToolsResponse;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.base.OrderProvider;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSToolsFragmentTest {

    /**
     * Route "lstools" in set-tool mode: tapping an unselected tool picks it, and saving sends the
     * picked tools, which the next load shows as selected.
     */
    @Test
    public void aTappedToolIsPickedAndSaved() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/covshell.json")).start();
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            config.interceptors.add(chain -> {
                HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
            RetrofitClient.init(config);
            Router.init(RuntimeEnvironment.getApplication());

            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            LSToolsFragment tools = open(host);
            assertEquals("[R1, R3]", selected(tools.adapter).toString());

            RecyclerView list = tools.requireView().findViewById(R.id.recycler_view);
            LSToolsAdapter.ViewHolder row = tools.adapter.createViewHolder(list, tools.adapter.getItemViewType(1));
            tools.adapter.bindViewHolder(row, 1);
            row.itemView.findViewById(R.id.ly_item2).performClick();
            assertEquals("[R1, R2, R3]", selected(tools.adapter).toString());
            tools.titleAction.performAction(null);
            for (int i = 0; i < 500 && !host.get().isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(host.get().isFinishing());

            assertEquals("[R1, R2, R3]", selected(open(Robolectric.buildActivity(AppCompatActivity.class)).adapter).toString());
        } finally {
            server.stop();
        }
    }

    private static LSToolsFragment open(ActivityController<AppCompatActivity> host) throws Exception {
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        host.setup();
        LSToolsFragment fragment = (LSToolsFragment) Router.getInstance().findDestination("lstools").newInstance();
        Bundle args = new Bundle();
        args.putString("appTabCodes", "W01");
        args.putBoolean("set_tool", true);
        fragment.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 500 && !fragment.dataLoaded; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    private static List<String> selected(LSToolsAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (OrderProvider row : adapter.getItems()) {
            if (row instanceof LSToolsResponse.ItemsEntity) {
                for (LSToolsResponse.DailyToolItem item : ((LSToolsResponse.ItemsEntity) row).getItems()) {
                    if (item.isSelected()) {
                        ids.add(item.getResourceId());
                    }
                }
            }
        }
        return ids;
    }
}
