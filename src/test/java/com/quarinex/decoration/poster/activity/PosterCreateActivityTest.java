/*
 * Covers the poster screens of the decoration module: the template gallery and editor, the
 * own-picture editor and its capture, the cover fetch failure path, and the share preview. Tests
 * that need data start a local merchant server and stop it in finally. The cover test points the
 * network client at a closed port, and the preview test starts no server. Every routed test loads
 * the route table, navigates from a plain host activity, then builds the started screen from the
 * recorded intent.
 */
package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.album.model.Photo;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.router.Router;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.share2.ShareBuilderImpl;
import localserver.MerchantServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            // The pager adapter is only set once the categories arrive, so the tab title is read
            // after that.
            DecorationTestServer.await(() -> gallery.viewPager.getAdapter() != null);
            // The first tab's title is the name of the server's first category.
            assertEquals("Sale", gallery.viewPager.getAdapter().getPageTitle(0));

            // The template pages are added as fragments after the adapter is set, so the test
            // waits for them as well.
            DecorationTestServer.await(() -> !gallery.getSupportFragmentManager().getFragments().isEmpty());
            Fragment page = gallery.getSupportFragmentManager().getFragments().get(0);
            PosterCategoryFragment templates = (PosterCategoryFragment) page;
            DecorationTestServer.await(() -> templates.recyclerView.getChildCount() > 0);
            templates.recyclerView.getChildAt(0).performClick();
            // Idles the main looper so that the start posted by the template tap is recorded
            // before it is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Intent started = shadowOf(gallery).getNextStartedActivity();
            assertEquals(PosterCreateActivity.class.getName(), started.getComponent().getClassName());

            PosterCreateActivity editor = Robolectric.buildActivity(PosterCreateActivity.class, started).setup().get();
            // The template's modules load asynchronously; both posterViews and the frame's
            // children count two, so the frame holds only the module views.
            DecorationTestServer.await(() -> editor.posterViews.size() == 2);
            assertEquals(2, editor.frameLayout.getChildCount());
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /**
     * Route "poster_define_self": the own picture, with the mini-program code over it, is captured
     * at the poster area's size and opened in the poster preview.
     */
    @Test
    public void theOwnPictureIsCapturedIntoThePosterPreview() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            // A real 300 by 600 PNG is written to the cache dir so that the Photo extra points at
            // a file that can be decoded.
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The mini-program code URL points at the local server's own port, so the code image
            // can be loaded.
            Router.getInstance().build("poster_define_self").withParcelable("image", new Photo(null, picture.getPath(), 0))
                    .withString("minicodeurl", "http://127.0.0.1:" + server.port() + "/minapi/open/v4/getwxacode?scene=S01").navigation(from);
            PosterDefineSelfActivity editor = Robolectric.buildActivity(PosterDefineSelfActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible().get();
            // The test waits for both images to be set so the capture is taken with both in place.
            DecorationTestServer.await(() -> editor.ivBgImage.getDrawable() != null && editor.ivMiniProgressCode.getDrawable() != null);
            editor.findViewById(R.id.save).performClick();
            // peek leaves the intent in place, so the following get can still take it.
            DecorationTestServer.await(() -> shadowOf(editor).peekNextStartedActivity() != null);

            Intent preview = shadowOf(editor).getNextStartedActivity();
            assertEquals(PosterShareActivity.class.getName(), preview.getComponent().getClassName());
            byte[] poster = preview.getByteArrayExtra("bitmap");
            Bitmap shown = BitmapFactory.decodeByteArray(poster, 0, poster.length);
            // The width is checked on the decoded picture, but the height is checked through the
            // "picHeight" extra.
            assertEquals(editor.clDefineMaterial.getWidth(), shown.getWidth());
            assertEquals(editor.clDefineMaterial.getHeight(), preview.getIntExtra("picHeight", 0));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /** A picked cover that cannot be fetched takes its loading spinner away again. */
    @Test
    public void aCoverThatFailsToLoadHidesTheSpinner() throws Exception {
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterCreateActivity.class)
                .putExtra("themeID", "1").putExtra("themeURL", "http://localhost:1/bg.png").putExtra("storename", "Lakeside");
        PosterCreateActivity editor = Robolectric.buildActivity(PosterCreateActivity.class, intent).setup().get();
        // The cover URL is on the closed port, so the fetch fails and the dialog must be cleared
        // on the failure path.
        editor.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("cover", "http://localhost:1/cover.png"));
        DecorationTestServer.await(() -> editor.mPreviousDialog == null);

        assertNull(editor.mPreviousDialog);
    }

    /** Route "posterpreview": sharing to a friend opens the share sheet with the poster's picture. */
    @Test
    public void thePosterIsHandedToTheShareSheet() throws Exception {
        ByteArrayOutputStream poster = new ByteArrayOutputStream();
        // A 100 by 200 JPEG serves as the poster bytes, with picWidth and picHeight set to match.
        Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, poster);
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle(); // as the poster screens hand it over
        extras.putByteArray("bitmap", poster.toByteArray());
        extras.putInt("picWidth", 100);
        extras.putInt("picHeight", 200);
        // The bundle is passed whole through the route, with the same keys the poster screens use.
        Router.getInstance().build("posterpreview").with(extras).navigation(from);
        PosterShareActivity share = Robolectric.buildActivity(PosterShareActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        share.tvWeixin.performClick();
        // Idles the main looper so the share sheet's fragment transaction is committed before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet is found by the tag that ShareBuilderImpl uses when it adds it.
        KwShareFragment sheet = (KwShareFragment) share.getSupportFragmentManager().findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT);
        // The sheet receives the exact bytes that went into the route, unchanged.
        assertArrayEquals(poster.toByteArray(), sheet.shareEntity.getImageBytes());
        assertEquals(5, sheet.shareEntity.getMiniType());
    }
}
