/*
 * Checks that the router accepts a link written as "cmd=<route>?<query>", resolves the route to
 * its screen and passes each query parameter on as a string extra of the started intent.
 */
package com.quarinex.common.router.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.material.activity.MaterialRecordActivity;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterPathReplaceTest {

    /** A link written as "cmd=<route>" opens the route's screen, with the link's query as extras. */
    @Test
    public void aCmdLinkOpensItsRoutesScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Here the route is material_record_list and the query is tab=2, so the intent must name
        // MaterialRecordActivity and carry the extra "tab" as the string "2".
        Router.getInstance().build("cmd=material_record_list?tab=2").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MaterialRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("tab"));
    }
}
