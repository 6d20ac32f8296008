/*
 * Runs the layout menu of one seckill module (code 36008) end to end under Robolectric. A page
 * with one module m7 is stored under the preference key marketing_page. The registry's route for
 * the code is navigated from a bare activity, and the recorded intent is replayed into a real
 * DecorationMarketingEditActivity so it gets the same three extras. The test then lays out the
 * menu, checks the tick, taps a row and reads the page back.
 */
package com.quarinex.decoration.editer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import app.common3.PreferenceHelper;
import decoration.DecorationLogicRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DecorationMarketingEditActivityTest {

    /**
     * A seckill module (36008) opens the marketing menu the registry names for it, with its
     * layouts and the current one ticked; the picked layout is written into the module of the page.
     */
    @Test
    public void thePickedLayoutIsWrittenIntoTheModule() throws Exception {
        // The stored layout "3" is expected ticked on the third row (index 2), and tapping the
        // first row is expected to write "1", so rows stand for layouts by position.
        PreferenceHelper.putString("marketing_page", "{\"data\":{\"content\":[{\"meta\":{\"_id\":\"m7\",\"moduleId\":36008},"
                + "\"data\":{\"style\":{\"layout\":\"3\"}}}]}}");
        // The path given by the registry below is resolved through the route table loaded here.
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(DecorationLogicRegistry.getMarketingEditPage(36008))
                .withString("decoration_edit_module_id", "36008")
                .withString("decoration_edit_module_item_id", "m7")
                .withString("decoration_edit_logic_data_key", "marketing_page").navigation(from);
        // Robolectric records the intent started from the bare activity instead of launching it,
        // so the menu is built here from that recorded intent.
        DecorationMarketingEditActivity menu = Robolectric.buildActivity(DecorationMarketingEditActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Runs work posted to the main looper during setup, so the list holds its rows before it
        // is measured.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = menu.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        // Measuring and laying out the RecyclerView in a fixed box is what makes it create row
        // views; without this getChildCount would be 0.
        rows.layout(0, 0, 1080, 2000);
        assertEquals(3, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.tv_choose).getVisibility());

        // No looper idling follows, so the new layout must already be in preferences when the
        // click returns.
        rows.getChildAt(0).performClick();
        JSONObject page = new JSONObject(PreferenceHelper.getString("marketing_page"));
        assertEquals("1", page.getJSONObject("data").getJSONArray("content").getJSONObject(0)
                .getJSONObject("data").getJSONObject("style").getString("layout"));
        // The menu finishes itself once a layout is picked.
        assertEquals(true, menu.isFinishing());
    }
}
