package com.quarinex.kwmodelvideoandimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common3.ImageLoaderHelper;
import app.common3.PreferenceHelper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.fragment.AnimationImageFragment;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class AnimationImageActivityTest {

    /**
     * The "kwimagepreview" route opens the image preview on the page asked for, one image page per
     * url handed in, with the "current/total" index when the style asks for it.
     */
    @Test
    public void thePreviewRouteOpensOnTheAskedPageOfTheGivenImages() {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // As the Application sets it up at start.
        ImageLoaderHelper.initImageLoader();
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$kwmodelvideoandimage");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("kwimagepreview")
                .withSerializable("image", new ArrayList<>(Arrays.asList("http://localhost:9/a.jpg", "http://localhost:9/b.jpg")))
                .withInt("index", 1)
                .withInt("style", 1)
                .navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(AnimationImageActivity.class.getName(), started.getComponent().getClassName());

        AnimationImageActivity screen = Robolectric.buildActivity(AnimationImageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = screen.findViewById(R.id.vp_image);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView index = screen.findViewById(R.id.tv_index);
        assertEquals(View.VISIBLE, index.getVisibility());
        assertEquals("2/2", index.getText().toString());
        AnimationImageFragment page = (AnimationImageFragment) screen.pagerAdapter.getItem(1);
        assertEquals("http://localhost:9/b.jpg", page.getArguments() == null ? null
                : ((com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel) page.getArguments().getParcelable("image")).getUrl());

        screen.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
