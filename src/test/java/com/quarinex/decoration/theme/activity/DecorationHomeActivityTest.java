/*
 * Follows the "decoration_home" route from a blank activity into DecorationHomeActivity, which is
 * backed by a DecorationTestServer, waits for its two templates and the stored current one, then
 * swipes to the second template and presses edit. The edit first starts an activity whose intent
 * carries "changeLoc" "0". Registering a CodeNamePair store in ServiceHub then lets the screen
 * start the next activity with the chosen template, whose first page must carry the store's
 * page-view site id and address. Preference keys and the server are cleaned up in finally.
 */
package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.router.Router;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import app.model.CodeNamePair;

import java.time.Duration;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecorationHomeActivityTest {

    /**
     * Route "decoration_home" shows the shop templates and keeps the one in use; "edit" on the one
     * swiped to asks for the store, and with it the template's pages get the store's page views
     * and open in "decoration_choice".
     */
    @Test
    public void theTemplateInUseOpensWithTheStorePages() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            // Registers the decoration module's routes from the named class; without it,
            // build("decoration_home") has no target.
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // navigation on a Robolectric activity only records the start, so the real screen is
            // built from the recorded intent on the next line.
            Router.getInstance().build("decoration_home").navigation(from);
            DecorationHomeActivity home = Robolectric.buildActivity(DecorationHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // The screen is ready once prefs hold "t1" as current id and the pager has both
            // templates.
            DecorationTestServer.await(() -> "t1".equals(PreferenceHelper.getString6("current_id")) && home.viewpager.getAdapter() != null && home.viewpager.getAdapter().getCount() == 2);
            assertEquals(2, home.viewpager.getAdapter().getCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the pager turns to the template in use first
            home.viewpager.setCurrentItem(1); // swiped to the other template

            home.edit.performClick();
            // next() consumes this first started intent, so the later peek sees only the activity
            // started after the store is known.
            assertEquals("0", next(home).getStringExtra("changeLoc"));
            CodeNamePair store = new CodeNamePair();
            store.setCode("S01");
            store.setName("Lakeside");
            // Registering the store is what lets the screen go on past the store step.
            ServiceHub.register(store);
            // peek leaves the intent in place so that next() below still returns it.
            DecorationTestServer.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            DecorationTemplatesInfo template = (DecorationTemplatesInfo) next(home).getSerializableExtra("info");
            assertEquals("Warm", template.getName());
            assertEquals("s1", template.getPages().get(0).getAppShopPageViewSiteId());
            assertEquals("https://shop.example.com/p1.json", template.getPages().get(0).getAppShopPageViewAddress());
        } finally {
            for (String key : new String[]{"appInfo", "current_template", "current_id"}) {
                PreferenceHelper.remove5(key); // the app's prefs outlive the test
            }
            DecorationTestServer.stop(server);
        }
    }

    /**
     * Checks the activity's own record of started activities first and falls back to the
     * application's, since either context may have done the start; whichever intent is returned is
     * consumed.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
