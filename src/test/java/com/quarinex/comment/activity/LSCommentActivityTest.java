/*
 * Robolectric tests of the comment screen, run with ExApplication as the application. Each test
 * serves home.json through ShellTestHost and stops the server in a finally block. The first test
 * stores a module list in preferences, routes "comment" with a title and link, and checks the
 * posted feedback and its composed title. The second builds the screen directly and sets its
 * picture entries to check when a comment is held back or sent. waitFor polls until the screen is
 * finishing.
 */
package com.quarinex.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import app.common3.PreferenceHelper;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSCommentActivityTest {

    /**
     * Polls at most 500 times, 20 ms apart, and stops early only when the screen finishes; a
     * screen that never finishes just runs out the loop.
     */
    private static void waitFor(LSCommentActivity screen) throws InterruptedException {
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A text-only comment is posted as the feedback of the page it came from, the page's title
     * prefixed with the name of the module whose link it lies under; the screen closes on success.
     */
    @Test
    public void aCommentIsPostedWithItsModuleTitleAndTheScreenCloses() throws Exception {
        MerchantServer server = ShellTestHost.serve("home.json");
        try {
            // PreferenceHelper.prefs is reset before and after the test, so the module list stored
            // here is not seen by other tests.
            PreferenceHelper.prefs = null;
            // The page link contains "/orders" but not "/stock", so the Orders module is matched
            // and its title joins the page title "List" as "Orders_List".
            PreferenceHelper.putString("module_name",
                    "{\"data\":{\"content\":[{\"title\":\"Stock\",\"link\":\"/stock\"},{\"title\":\"Orders\",\"link\":\"/orders\"}]}}");

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("comment").withString("title", "List")
                    .withString("link", "https://m.merchant.example/orders/list").navigation(from);
            Intent opened = shadowOf(from).getNextStartedActivity();
            LSCommentActivity screen = Robolectric.buildActivity(LSCommentActivity.class, opened).setup().get();

            screen.content.setText("Slow to load");
            screen.commit.performClick();
            waitFor(screen);

            assertTrue(screen.isFinishing());
            // The server keeps each posted comment in its data's "comments" array, which lets the
            // test read back what was sent.
            JSONObject posted = server.data.getJSONArray("comments").getJSONObject(0);
            assertEquals("Slow to load", posted.getString("content"));
            assertEquals("lsgc_feedback", posted.getString("object_id"));
            assertEquals("Orders_List", JSON.parseObject(posted.getString("extend")).getString("title"));
        } finally {
            server.stop();
            PreferenceHelper.prefs = null;
        }
    }

    /**
     * With pictures, a comment whose pictures all failed is not sent; when only some failed the
     * user is asked first, and the comment then carries the uploaded pictures alone.
     */
    @Test
    public void failedPicturesHoldTheCommentBackUntilTheUserAccepts() throws Exception {
        MerchantServer server = ShellTestHost.serve("home.json");
        try {
            LSCommentActivity screen = Robolectric.buildActivity(LSCommentActivity.class).setup().get();
            BBSSharePicEntry failed = new BBSSharePicEntry(Uri.parse("file:///sdcard/2.jpg"));
            // This status-4 entry is the only picture, so no picture is uploaded when the first
            // commit is tapped.
            failed.setUploadStatus(4);
            screen.picEntries.add(failed);
            screen.content.setText("Shelf photo");

            screen.commit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Nothing is submitting and no confirm dialog exists; the dialog is looked up by the
            // tag "null", which is the tag it is found under later.
            assertFalse(screen.submitting);
            assertNull(screen.getSupportFragmentManager().findFragmentByTag("null"));

            BBSSharePicEntry uploaded = new BBSSharePicEntry(Uri.parse("file:///sdcard/1.jpg"));
            uploaded.picWebUrl = "https://img.merchant.example/1.jpg";
            uploaded.setUploadStatus(3);
            // An uploaded entry (status 3, with a web URL) is put in front, so the pictures are
            // now mixed and the screen asks first.
            screen.picEntries.add(0, uploaded);
            screen.commit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            BaseConfirmDialog ask = (BaseConfirmDialog) screen.getSupportFragmentManager().findFragmentByTag("null");
            // Until the user confirms, no comment reaches the server.
            assertEquals(0, server.data.getJSONArray("comments").size());
            ask.btnConfirm.performClick();
            waitFor(screen);

            assertTrue(screen.isFinishing());
            // The posted comment carries only the uploaded picture's URL; the failed one is left
            // out.
            assertEquals("https://img.merchant.example/1.jpg",
                    server.data.getJSONArray("comments").getJSONObject(0).getString("image_urls"));
        } finally {
            server.stop();
        }
    }
}
