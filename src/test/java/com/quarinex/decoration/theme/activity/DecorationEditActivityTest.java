package com.quarinex.decoration.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.template.KWTemplate;

import app.common3.PreferenceHelper;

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
     * The page editor of a shop template the decoration home hands on loads the page from the
     * template page's address and lists its modules; publishing applies the template, each page to
     * the store's page view or the template page's own.
     */
    @Test
    public void pageOfATemplateIsListedAndPublished() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            KWTemplate.init(null);
            DecorationTemplatesInfo template = DecorationTestServer.editedTemplate(1);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationEditActivity.class).putExtra("info", template).putExtra("postion", 0);

            DecorationEditActivity screen = Robolectric.buildActivity(DecorationEditActivity.class, intent).setup().get();
            RecyclerView modules = screen.findViewById(R.id.rv_content);
            waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);
            assertEquals(1, modules.getAdapter().getItemCount());

            ((DecorationEditFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container)).goToEdit(); // the publish button's click
            waitFor(() -> server.data.containsKey("published") && server.data.getJSONObject("published").containsKey("s1/p2"));
            // ButterKnife's click guard is process-wide and re-armed by a post to the main looper.
            ShadowLooper.idleMainLooper();
            assertTrue(server.data.getJSONObject("published").getJSONObject("s1/p1").toJSONString().contains("Welcome"));
            assertTrue(server.data.getJSONObject("published").getJSONObject("s1/p2").toJSONString().contains("Spring live"));
        } finally {
            for (String key : new String[]{"appInfo", "current_template", "current_id"}) {
                PreferenceHelper.remove5(key); // the app's prefs outlive the test
            }
            DecorationTestServer.stop(server);
        }
    }

    /** The editor recreated (turned, or restored after the process ended) holds one edit fragment, not two. */
    @Test
    public void aRecreatedEditorHoldsOneEditFragment() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            KWTemplate.init(null);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationEditActivity.class)
                    .putExtra("info", DecorationTestServer.editedTemplate(1)).putExtra("postion", 0);
            DecorationEditActivity screen = Robolectric.buildActivity(DecorationEditActivity.class, intent).setup().recreate().get();
            assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DecorationEditFragment).count());
        } finally {
            for (String key : new String[]{"appInfo", "current_template", "current_id"}) {
                PreferenceHelper.remove5(key);
            }
            DecorationTestServer.stop(server);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
