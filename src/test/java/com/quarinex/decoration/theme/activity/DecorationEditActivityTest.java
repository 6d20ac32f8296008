package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import app.core.AppContext;
import com.quarinex.template.KWTemplate;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.config.Urls;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class DecorationEditActivityTest {

    /**
     * The page editor of the store's current template loads the page from the server, lists its
     * modules and publishes the page to the store's page.
     */
    @Test
    public void pageOfTheCurrentTemplateIsListedAndPublished() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        PreferenceHelper.putString("current_id", "t1");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/decoration.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppContext.getInstance().init(app);
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            KWTemplate.init(null);
            DecorationTemplatesInfo template = new DecorationTemplatesInfo();
            template.setId("t1");
            DecorationTemplatesInfo.TemplatePageInfo page = new DecorationTemplatesInfo.TemplatePageInfo();
            page.setName("Home");
            page.setEffect_subpath("home");
            page.setAddress("https://shop.example/home");
            ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();
            pages.add(page);
            template.setPages(pages);
            Intent intent = new Intent(app, DecorationEditActivity.class).putExtra("info", template).putExtra("postion", 0);

            DecorationEditActivity screen = Robolectric.buildActivity(DecorationEditActivity.class, intent).setup().get();
            RecyclerView modules = screen.findViewById(R.id.rv_content);
            waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);
            assertEquals(1, modules.getAdapter().getItemCount());

            ((DecorationEditFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container)).goToEdit(); // the publish button's click
            waitFor(() -> server.data.containsKey("published"));
            // ButterKnife's click guard is process-wide and re-armed by a post to the main looper.
            ShadowLooper.idleMainLooper();
            assertTrue(server.data.getJSONObject("published").getJSONObject("s1/p1").toJSONString().contains("Welcome"));
        } finally {
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
