/*
 * Drives the vote create and edit screens against a local merchant server. Each test starts the
 * server, gives the upload helper the application context and loads the decoration route table,
 * and stops the server in finally. The first test fills a vote from a platform template, saves it
 * as a draft, then reopens that draft by uuid in the edit screen. The second test edits prizes,
 * options and sign-up fields on sub-screens, whose results come back through the event hub or as
 * activity results. It then checks the saved draft as the server stored it.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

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
            // The "activeid" value selects the platform template that the test server answers
            // with.
            Router.getInstance().build("createvote").withString("activeid", "7001").navigation(from);
            VoteActivity form = Robolectric.buildActivity(VoteActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // The template title arrives asynchronously, so the test waits until it is filled in
            // before reading it.
            DecorationTestServer.await(() -> form.etActiveTitle.length() > 0);
            assertEquals("Best smile", form.etActiveTitle.getText().toString());

            form.etActiveTitle.setText("Best smile 2026");
            form.tvSave.performClick();
            // A successful save finishes the form, so isFinishing marks when the server has the
            // draft.
            DecorationTestServer.await(form::isFinishing);
            assertEquals("已保存草稿：Best smile 2026", ShadowToast.getTextOfLatestToast());
            // The draft is read from the server's stored data under uuid 1001, the same key the
            // second half opens.
            assertEquals("Lakeside store", server.data.getJSONObject("votes").getJSONObject("1001").getString("organizer"));

            Router.getInstance().build("modifyvote").withString("uuid", "1001").navigation(from);
            // The edit screen loads the draft from the server by the uuid extra, so it shows the
            // title as edited before saving.
            VoteEditActivity edit = Robolectric.buildActivity(VoteEditActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> edit.etActiveTitle.length() > 0);
            assertEquals("Best smile 2026", edit.etActiveTitle.getText().toString());
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /**
     * The vote's sub-screens hand back what they edit: the prizes ("addprize") and options
     * ("addoption") through the event hub, the sign-up fields ("addrule", with "addsinglerule" for
     * a field of its own) as a result; the draft saved then carries them.
     */
    @Test
    public void prizesOptionsAndSignUpFieldsAreSavedWithTheVote() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("createvote").withString("activeid", "7001").navigation(from);
            VoteActivity form = Robolectric.buildActivity(VoteActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> form.etActiveTitle.length() > 0);

            form.tvPrize.performClick();
            AddPrizeActivity prizes = Robolectric.buildActivity(AddPrizeActivity.class, next(form)).setup().get();
            // Fills row 0 with the prize name and a count of 3; the row added by tv_add stays
            // empty, yet the form reports one prize.
            fill(prizes.content, 0, "Teddy bear", "3");
            prizes.findViewById(R.id.tv_add).performClick();
            prizes.findViewById(R.id.tv_commit).performClick();
            // The prize list reaches the form through the event hub on the main looper, which is
            // idled before the label is read.
            ShadowLooper.idleMainLooper();
            assertEquals("已添加1个奖品", form.tvPrize.getText().toString());

            form.tvOption.performClick();
            AddVoteOptionActivity options = Robolectric.buildActivity(AddVoteOptionActivity.class, next(form)).setup().get();
            // An extra row is added first so there are two option rows; the second option gets an
            // empty description.
            options.findViewById(R.id.tv_add).performClick();
            fill(options.content, 0, "Anna", "Smile!");
            fill(options.content, 1, "Ben", "");
            options.findViewById(R.id.tv_commit).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("已添加2个选项", form.tvOption.getText().toString());

            // Sign-up is switched on before the rules row is tapped.
            form.ivUserJoin.performClick();
            form.tvRule.performClick();
            // The starting intent is kept because receiveResult needs it to match the result to
            // its request.
            Intent toRules = next(form);
            AddRuleActivity rules = Robolectric.buildActivity(AddRuleActivity.class, toRules).setup().get();
            rules.tvAdd.performClick();
            Intent toField = next(rules);
            AddSingleRuleActivity field = Robolectric.buildActivity(AddSingleRuleActivity.class, toField).setup().get();
            field.nameEdit.setText("WeChat id");
            field.findViewById(R.id.tv_commit).performClick();
            // Robolectric does not pass results between separately built activities, so the field
            // screen's result intent is handed to the rules screen by hand.
            shadowOf(rules).receiveResult(toField, Activity.RESULT_OK, shadowOf(field).getResultIntent());
            rules.tvCommit.performClick();
            ShadowLooper.idleMainLooper();
            // The rules screen's result is handed to the form the same way, using the intent that
            // started it.
            shadowOf(form).receiveResult(toRules, Activity.RESULT_OK, shadowOf(rules).getResultIntent());
            assertEquals("已编辑", form.tvRule.getText().toString());

            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);
            // The second vote's draft is also stored under 1001, because this test starts a fresh
            // server.
            JSONObject draft = server.data.getJSONObject("votes").getJSONObject("1001");
            assertEquals("Teddy bear", draft.getJSONArray("rewards").getJSONObject(0).getString("name"));
            assertEquals(3, draft.getJSONArray("rewards").getJSONObject(0).getIntValue("num"));
            // Option positions are stored as strings counting from 1, so the second option is "2".
            assertEquals("2", draft.getJSONArray("options").getJSONObject(1).getString("pos"));
            // The two default sign-up fields come first, then the field added on the single-field
            // screen.
            assertEquals("[姓名, 手机号码, WeChat id]", draft.getJSONArray("config_group").stream()
                    .map(o -> ((JSONObject) o).getString("name")).collect(Collectors.toList()).toString());
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    private static Intent next(Activity activity) {
        // Idles the main looper so posted starts are recorded, then falls back to the
        // application's record; the result is null if nothing was started.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the two texts into the row's two fields. */
    private static void fill(LinearLayout rows, int row, String first, String second) {
        // Assumes each row is a LinearLayout whose first two children are EditTexts; any other
        // layout throws ClassCastException.
        LinearLayout fields = (LinearLayout) rows.getChildAt(row);
        ((EditText) fields.getChildAt(0)).setText(first);
        ((EditText) fields.getChildAt(1)).setText(second);
    }
}
