/*
 * Checks the template preview screen end to end in one Robolectric test. An ActiveListInfo goes in
 * through the "info" extra. The test counts the rows in the preview list and clicks confirm. It
 * then reads the next started intent from the activity's shadow, posts a build-success event on
 * ServiceHub and checks that the screen is finishing.
 */
package com.daldenia.app.activitybar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.ui.activity.ActivityBuildPreviewActivity;
import com.quarinex.router.Router;

import app.core2.ServiceHub;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The template preview shows the template's image; confirming a vote template opens vote creation
 * with the template's uuid, and a finished build closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBuildPreviewActivityTest {

    @Test
    public void confirmingAVoteTemplateOpensVoteCreationWithItsUuid() {
        // Vote creation is reached through the router, so the decoration module's route table must
        // be loaded before the confirm click.
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        ActiveListInfo info = new ActiveListInfo();
        // Type 3 is the type this test treats as a vote template, the case whose confirm leads to
        // VoteActivity.
        info.setType(3);
        info.setUuid("tpl-1");
        info.setTemplate_preview_img("https://img.example/tpl-1.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBuildPreviewActivity.class)
                .putExtra("info", info);

        ActivityBuildPreviewActivity screen = Robolectric.buildActivity(ActivityBuildPreviewActivity.class, intent).setup().get();
        // A single preview image gives the list exactly one row.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        screen.findViewById(R.id.btn_confirm).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.quarinex.decoration.marketing.activity.VoteActivity.class.getName(), started.getComponent().getClassName());
        // The template's uuid goes to vote creation under the "activeid" key, not "uuid".
        assertEquals("tpl-1", started.getSerializableExtra("activeid"));

        // A build-success event posted anywhere on the shared hub is enough to close the preview;
        // nothing else is done to the screen before isFinishing is checked.
        ServiceHub.get().post(new AppActivityBarBuildSuccessEvent(0));
        assertTrue(screen.isFinishing());
    }
}
