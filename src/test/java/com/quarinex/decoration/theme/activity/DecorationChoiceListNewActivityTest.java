/*
 * Runs DecorationChoiceListNewActivity under Robolectric in three cases: a template built in
 * memory with two pages, an intent with no template at all, and a template from
 * DecorationTestServer that is used against a local merchant server. Each test first gives
 * PreferenceHelper and the network client something to talk to: either the default shared
 * preferences with an unreachable base URL, or a started test server. It then builds the activity
 * from an intent whose "info" extra holds the template, and checks views, dialogs, stored
 * preferences or the server's data.
 */
package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import java.util.ArrayList;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorationChoiceListNewActivityTest {

    @Test
    public void templatePagesShowOneCardEachWithEditAndPreview() {
        // The static prefs field is assigned directly, so the screen's preference reads go to the
        // test application's default shared preferences.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // no server here: requests fail at once
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        DecorationTemplatesInfo template = new DecorationTemplatesInfo();
        template.setId("t1");
        template.setName("Spring");
        ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();
        // Two pages, each using its name as its effect subpath; the pager count checked below must
        // equal this number, 2.
        for (String name : new String[]{"home", "goods"}) {
            DecorationTemplatesInfo.TemplatePageInfo page = new DecorationTemplatesInfo.TemplatePageInfo();
            page.setName(name);
            page.setEffect_subpath(name);
            pages.add(page);
        }
        template.setPages(pages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationChoiceListNewActivity.class)
                .putExtra("info", template);

        // setup() takes the activity through create, start and resume, so the pager and its
        // adapter exist when they are read.
        DecorationChoiceListNewActivity screen = Robolectric.buildActivity(DecorationChoiceListNewActivity.class, intent).setup().get();

        ViewPager pager = screen.findViewById(R.id.viewpager);
        // One pager page per template page: 2 pages in, count 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(screen.findViewById(R.id.tv_page_edit));
        assertNotNull(screen.findViewById(R.id.tv_page_prev));
    }

    /** Opened without a template ("info"), the screen's edit button does nothing. */
    @Test
    public void editWithoutATemplateDoesNothing() {
        // Same set-up as the first test, but the intent built below carries no "info" extra.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        DecorationChoiceListNewActivity screen = Robolectric.buildActivity(DecorationChoiceListNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DecorationChoiceListNewActivity.class)).setup().get();

        // performClick returns true only if a click listener is attached, so this checks that the
        // button is wired even though the click must have no effect.
        assertTrue(screen.findViewById(R.id.tv_page_edit).performClick());
        assertNull(screen.mPreviousDialog); // no spinner left turning
    }

    /**
     * "使用" on a template of the decoration home other than the store's: its pages are published,
     * its look and its use are counted and it becomes the store's current template.
     */
    @Test
    public void usingATemplateCountsItAndMakesItCurrent() throws Exception {
        // The server is started outside the try so that the finally block always has a server to
        // stop.
        MerchantServer server = DecorationTestServer.start();
        try {
            DecorationTemplatesInfo template = DecorationTestServer.editedTemplate(1);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationChoiceListNewActivity.class).putExtra("info", template);
            DecorationChoiceListNewActivity screen = Robolectric.buildActivity(DecorationChoiceListNewActivity.class, intent).setup().get();
            // The screen's first load is done once a current template containing "p0" has been
            // stored; the edit button is pressed only after that.
            DecorationTestServer.await(() -> String.valueOf(PreferenceHelper.getString("current_template")).contains("p0"));

            screen.findViewById(R.id.tv_page_edit).performClick();
            // Publishing is seen as finished when the stored current id becomes "t2", the same id
            // the server must report below.
            DecorationTestServer.await(() -> "t2".equals(PreferenceHelper.getString("current_id")));
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            // The template at index 1 of the server's decoration home is the one whose use and
            // browse counters the click must have raised.
            JSONObject warm = server.data.getJSONObject("decorationHome").getJSONArray("templates").getJSONObject(1);
            assertEquals(6, warm.getIntValue("use_count"));
            assertEquals(21, warm.getIntValue("browse_count"));
            assertEquals("t2", server.data.getJSONObject("pages").getJSONObject("template_user_desc").getJSONObject("data").getString("current_template_id"));
        } finally {
            for (String key : new String[]{"appInfo", "current_template", "current_id"}) {
                PreferenceHelper.remove5(key); // the app's prefs outlive the test
            }
            DecorationTestServer.stop(server);
        }
    }
}
