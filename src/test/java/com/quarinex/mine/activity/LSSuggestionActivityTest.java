/*
 * Routes to "feedback" against a MerchantServer from ShellTestHost.serve, then submits once with
 * no text and once with text. After each submit it checks the latest toast and the server's
 * feedbacks array. ShellTestHost.await waits for the server's answer to finish the activity.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSSuggestionActivityTest {

    /** Route "feedback": an empty text gets the screen's own check; a text is kept by the server, whose answer closes the screen. */
    @Test
    public void feedbackIsPostedAndTheScreenClosesWithTheServersAnswer() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("feedback").navigation(from);
            LSSuggestionActivity activity = Robolectric.buildActivity(LSSuggestionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

            // With empty text, the screen's own check stops the submit.
            activity.subSuggestion();
            assertEquals("您的意见对我们非常宝贵，请填写意见", ShadowToast.getTextOfLatestToast());
            // Nothing reached the server after the rejected submit.
            assertTrue(server.data.getJSONArray("feedbacks").isEmpty());

            activity.etSuggestContent.setText("Till 3 jams");
            activity.subSuggestion();
            // The post completes asynchronously, so this waits until the answer has closed the
            // screen.
            ShellTestHost.await(activity::isFinishing);

            // The first stored entry holds the typed text under the key feedback.
            assertEquals("Till 3 jams", server.data.getJSONArray("feedbacks").getJSONObject(0).getString("feedback"));
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        } finally {
            // Stopped in finally so a failed assert doesn't leave the server running.
            server.stop();
        }
    }
}
