package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.router.Router;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterCreateActivityTest {

    /**
     * Route "posterlist" shows the server's poster categories as tabs of templates; a tapped
     * template opens the poster editor, which lays the template's modules over its background.
     */
    @Test
    public void aTemplateOfTheGalleryOpensInThePosterEditor() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("posterlist").withString("storename", "Lakeside")
                    .withString("minicodeurl", "http://localhost:1/code.png").navigation(from);
            PosterCategoryActivity gallery = Robolectric.buildActivity(PosterCategoryActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> gallery.viewPager.getAdapter() != null);
            assertEquals("Sale", gallery.viewPager.getAdapter().getPageTitle(0));

            DecorationTestServer.await(() -> !gallery.getSupportFragmentManager().getFragments().isEmpty());
            Fragment page = gallery.getSupportFragmentManager().getFragments().get(0);
            PosterCategoryFragment templates = (PosterCategoryFragment) page;
            DecorationTestServer.await(() -> templates.recyclerView.getChildCount() > 0);
            templates.recyclerView.getChildAt(0).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Intent started = shadowOf(gallery).getNextStartedActivity();
            assertEquals(PosterCreateActivity.class.getName(), started.getComponent().getClassName());

            PosterCreateActivity editor = Robolectric.buildActivity(PosterCreateActivity.class, started).setup().get();
            DecorationTestServer.await(() -> editor.posterViews.size() == 2);
            assertEquals(2, editor.frameLayout.getChildCount());
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
