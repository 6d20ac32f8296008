/*
 * Routes to "decoration_pintuan_details_preview" with two picture URLs under "group_buying_detail"
 * and builds the started preview screen. The test then checks that the list's adapter holds one
 * EditImageModel per URL, in the order given. No server is started; the screen works from the
 * routed intent alone.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingDetailsPreviewActivityTest {

    /** Route "decoration_pintuan_details_preview" shows the detail pictures it is given, in order. */
    @Test
    public void theDetailPicturesAreShownInOrder() {
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://localhost:1/a.jpg", "http://localhost:1/b.jpg"));
        // The URLs travel as a string array list extra under "group_buying_detail".
        Router.getInstance().build("decoration_pintuan_details_preview").withStringArrayList("group_buying_detail", pictures).navigation(from);
        GroupBuyingDetailsPreviewActivity preview = Robolectric.buildActivity(GroupBuyingDetailsPreviewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // Two rows, one per URL given.
        assertEquals(2, preview.recyclerView.getAdapter().getItemCount());
        // Row 1 holds the second URL, so the order given is kept.
        assertEquals("http://localhost:1/b.jpg", ((EditImageModel) preview.getAdapter().getDatas().get(1)).getImage());
    }
}
