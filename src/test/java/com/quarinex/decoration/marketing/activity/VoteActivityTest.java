package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    /**
     * A vote started from a platform activity ("createvote", extra "activeid") is filled from the
     * platform's template and saved as a draft; "modifyvote" with the draft's uuid loads it back.
     */
    @Test
    public void aVoteFromATemplateIsSavedAsADraftAndOpensForEditing() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("createvote").withString("activeid", "7001").navigation(from);
            VoteActivity form = Robolectric.buildActivity(VoteActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> form.etActiveTitle.length() > 0);
            assertEquals("Best smile", form.etActiveTitle.getText().toString());

            form.etActiveTitle.setText("Best smile 2026");
            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);
            assertEquals("已保存草稿：Best smile 2026", ShadowToast.getTextOfLatestToast());
            assertEquals("Lakeside store", server.data.getJSONObject("votes").getJSONObject("1001").getString("organizer"));

            Router.getInstance().build("modifyvote").withString("uuid", "1001").navigation(from);
            VoteEditActivity edit = Robolectric.buildActivity(VoteEditActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> edit.etActiveTitle.length() > 0);
            assertEquals("Best smile 2026", edit.etActiveTitle.getText().toString());
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
