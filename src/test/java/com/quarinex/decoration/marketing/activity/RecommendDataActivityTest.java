package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The staff recommendation screen (route "recommend_data") inflates and keeps the typed text with its count. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDataActivityTest {

    @Test
    public void typedRecommendationIsCountedAndKept() {
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("recommend_data").navigation(from);
        RecommendDataActivity screen = Robolectric.buildActivity(RecommendDataActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        screen.etRecommendData.setText("Fresh");
        assertTrue(screen.tvInputCount.getText().toString().startsWith("5/"));
        assertEquals("Fresh", screen.mPresenter.getRecommendData().getText());
    }
}
