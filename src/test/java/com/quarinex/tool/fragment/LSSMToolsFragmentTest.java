/*
 * Shows LSSMToolsFragment for tab S1 with a ToolsCacheManager whose cached model holds two
 * entrances. It checks that the fragment uses that cached model, shows entrance icon 1 and hides
 * icon 2.
 */
package com.quarinex.tool.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.tool.model.ELSARIOToolsModel;

import java.util.ArrayList;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.tools.ToolsCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSSMToolsFragmentTest {

    @Test
    public void theHomeTabShowsTheCachedToolsAndOnlyAsManyEntranceIconsAsEntries() {
        // The network client gets a base URL and an empty interceptor list before the fragment is
        // shown; no MerchantServer is started in this test.
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        RetrofitClient.initOnce(config);
        ToolsCacheManager cache = new ToolsCacheManager();
        // The cached model is parsed with Gson from two entrance entries, each with text, image
        // and link. It is then registered through ExApplication.addModule so the fragment finds
        // it.
        cache.smCmsModel = new Gson().fromJson("{\"entrance\":["
                + "{\"text\":\"Scan\",\"image\":\"https://img.example/scan.png\",\"link\":\"cmd=lsscan\"},"
                + "{\"text\":\"Orders\",\"image\":\"https://img.example/orders.png\",\"link\":\"cmd=orders\"}]}",
                ELSARIOToolsModel.class);
        ((ExApplication) RuntimeEnvironment.getApplication()).addModule(cache);

        LSSMToolsFragment fragment = new LSSMToolsFragment();
        Bundle args = new Bundle();
        args.putString("key_appTabCodes", "S1");
        fragment.setArguments(args);
        ShellTestHost.show(fragment);

        // Two entrances: icon 1, the second, shows and icon 2, past the last entry, is gone.
        assertEquals(2, fragment.toolsModel.getEntrance().size());
        assertEquals(View.VISIBLE, fragment.entranceIcons.get(1).getVisibility());
        assertEquals(View.GONE, fragment.entranceIcons.get(2).getVisibility());
    }
}
