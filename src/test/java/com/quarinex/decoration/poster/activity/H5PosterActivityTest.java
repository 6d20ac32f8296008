/*
 * Checks the H5 poster screen without a merchant server. The network client points at a closed
 * local port, so the screen's requests fail at once. One test opens the screen through the
 * "posteredith5" route with a share-info JSON and checks that it stays open. Another feeds a cover
 * result whose fetch fails and waits for the loading dialog to be cleared, and the last opens the
 * screen without share info and expects it to finish.
 */
package com.quarinex.decoration.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.upload.FileUpDownloadApi;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5PosterActivityTest {

    /**
     * The "posteredith5" route of the decoration table opens the H5 poster with the page's share
     * info, and the poster stays open to be shared.
     */
    @Test
    public void theH5PosterRouteOpensThePosterWithTheShareInfo() {
        // The preference helper gets the application's default shared preferences before the
        // screen reads it.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // no server here: the poster's requests fail at once
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The share info travels as a single JSON string extra; its image and code URLs point at
        // hosts that are not served here.
        Router.getInstance().build("posteredith5")
                .withString("shareInfo", "{\"title\":\"Spring\",\"posterId\":\"100\",\"shareThemeURL\":\"http://localhost:1/bg.png\","
                        + "\"shareCodeURL\":\"https://shop.example/p/1\"}")
                .navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // The route resolves to this activity class, which the assertion checks on the started
        // intent's component.
        assertEquals(H5PosterActivity.class.getName(), started.getComponent().getClassName());

        H5PosterActivity screen = Robolectric.buildActivity(H5PosterActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
    }

    /** A picked cover that cannot be fetched takes its loading spinner away again. */
    @Test
    public void aCoverThatFailsToLoadHidesTheSpinner() throws Exception {
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PosterActivity.class).putExtra("shareInfo", "{\"title\":\"Spring\"}");
        H5PosterActivity screen = Robolectric.buildActivity(H5PosterActivity.class, intent).setup().get();
        // The result callback is called directly; the cover URL is on the closed port, so its
        // fetch fails.
        screen.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("cover", "http://localhost:1/cover.png"));
        // The loading dialog reference goes back to null once the failed fetch is handled, and
        // that is what the test waits for.
        DecorationTestServer.await(() -> screen.mPreviousDialog == null);

        assertNull(screen.mPreviousDialog);
    }

    /** Opened without share info, the poster has nothing to show and closes. */
    @Test
    public void withoutShareInfoThePosterCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PosterActivity.class).putExtra("key_refer_url", "home");
        // The intent carries only a refer url and no share info, and the screen finishes during
        // setup.
        assertTrue(Robolectric.buildActivity(H5PosterActivity.class, intent).setup().get().isFinishing());
    }
}
