/*
 * Runs the introduction editor end to end against a local merchant server. A plain activity
 * navigates through the router, and the intent it starts is used to build the editor. The test
 * then edits the field, taps the title bar's first action and pumps the main looper until the
 * success toast appears. Afterwards it checks two things: the introduction the server recorded,
 * and the editor's own user model.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.mine.model.LSUserInfoModel;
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
public class LSUpdateMyIntroductionActivityTest {

    /**
     * Route "lsupdateintroduction" shows the user's introduction; the title action sends the edited
     * text and, once the server takes it, the user model holds it.
     */
    @Test
    public void theEditedIntroductionIsSentAndKeptInTheUserModel() throws Exception {
        // The finally block stops the server even when an assertion fails, so later tests start
        // without it running.
        MerchantServer server = ShellTestHost.serve("shell.json");
        try {
            LSUserInfoModel user = new LSUserInfoModel();
            user.setIntroduction("Ten years in retail");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The user model travels as a serializable extra under "userInfo", and the editor
            // shows its introduction in etPhone.
            Router.getInstance().build("lsupdateintroduction").withSerializable("userInfo", user).navigation(from);
            // Navigating from a Robolectric activity only records the start, so the recorded
            // intent is replayed to build the real editor.
            Intent open = shadowOf(from).getNextStartedActivity();
            LSUpdateMyIntroductionActivity editor = Robolectric.buildActivity(LSUpdateMyIntroductionActivity.class, open).setup().get();
            assertEquals("Ten years in retail", editor.etPhone.getText().toString());

            editor.etPhone.setText("Store manager since 2019");
            editor.titleBar.actionView.getChildAt(0).performClick();
            // Polls for up to 250 rounds of 20 ms (about 5 s). Each round idles the main looper so
            // that work posted back from the request runs. The loop stops early once the toast
            // text matches.
            for (int i = 0; i < 250 && !"修改成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // A one-element array shows that the server recorded exactly one introduction, the
            // edited text.
            assertEquals("[\"Store manager since 2019\"]", server.data.getJSONArray("introductions").toJSONString());
            assertEquals("Store manager since 2019", editor.userInfo.getIntroduction());
        } finally {
            server.stop();
        }
    }
}
