/*
 * Exercises the tag picker that the marketing forms use, against a local merchant server. Before
 * each test, setUp starts the server, gives the upload helper the application context and loads
 * the route table; tearDown stops the server afterwards. One test goes from the group-buy form to
 * the list and back, checking the ticks and the form's count. Another adds a tag on the add screen
 * and waits for the list to reload, and the third deletes a tag and checks that the other tick
 * survives. Helpers follow started intents, render ticks as a string, and tap a view by its text.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.TagItem;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The service-feature tags of the marketing forms: chosen on "tag_list", made on "add_new_tag". */
@RunWith(RobolectricTestRunner.class)
public class TagListActivityTest {

    /**
     * A new server is started for each test in setUp, so a tag added or deleted by one test does
     * not reach the next.
     */
    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = DecorationTestServer.start();
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
    }

    @After
    public void tearDown() {
        DecorationTestServer.stop(server);
    }

    /**
     * The group buy's "服务特色" row opens the tag list with its saved tag ticked; ticking one more
     * and confirming hands both back to the form.
     */
    @Test
    public void tagsChosenOnTheListReachTheForm() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("modifygroupbuy").withString("token", "G1").withString("type", "2").navigation(from);
        GroupBuyingEditActivity form = Robolectric.buildActivity(GroupBuyingEditActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits for the group buy to load, so its saved tags are known before the tag list opens.
        DecorationTestServer.await(() -> form.mPresenter.getResponse() != null);
        form.llLine_fwts.performClick();

        // The row tap started the tag list; next finds that intent whether it was recorded on the
        // form or on the application.
        TagListActivity list = Robolectric.buildActivity(TagListActivity.class, next(form)).setup().get();
        DecorationTestServer.await(() -> list.mPresenter.tags.size() == 2);
        // The server holds two tags, and the second one is saved on this group buy, so it arrives
        // ticked.
        assertEquals("[false, true]", selection(list));
        ((ViewGroup) list.rvContent.getChildAt(0)).findViewById(R.id.lin_item).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[true, true]", selection(list));

        // The title-bar confirm has no id used here, so it is found by its text.
        click(list.titleBarLayout, "确定");
        ShadowLooper.idleMainLooper();
        // Both ticks reach the form: the row label shows the count and the request's extend data
        // carries two tags.
        assertEquals("已选2项", ((TextView) form.llLine_fwts.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(2, form.mPresenter.getRequest().getExtend().getTag_data().size());
    }

    /** A tag made on "add_new_tag" is kept by the server and shows in the list, which reloads. */
    @Test
    public void aNewTagIsSavedAndListed() throws Exception {
        TagListActivity list = Robolectric.buildActivity(TagListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TagListActivity.class)).setup().get();
        DecorationTestServer.await(() -> list.mPresenter.tags.size() == 2);
        // With no window, the list is measured and laid out by hand at a large size so that child
        // 2, the entry after the two tags, exists; clicking it opens the add screen.
        list.rvContent.measure(0, 0);
        list.rvContent.layout(0, 0, 1080, 4000);
        list.rvContent.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        AddNewTagActivity add = Robolectric.buildActivity(AddNewTagActivity.class, next(list)).setup().get();
        add.etNewTagName.setText("Fast");
        add.etNewTagDesc.setText("Ready in an hour");
        click(add.titleBarLayout, "保存");
        // Saving goes through the server and the list reloads, so waiting for three tags proves
        // both steps.
        DecorationTestServer.await(() -> list.mPresenter.tags.size() == 3);
        assertEquals("Ready in an hour", list.mPresenter.tags.get(2).getTag_desc());
        // The server's stored data is checked too; the new tag sits at index 2, after the two
        // existing ones.
        assertEquals("Fast", server.data.getJSONArray("tags").getJSONObject(2).getString("tag_name"));
    }

    /** A tag ticked on the list stays ticked when another tag is deleted and the list reloads. */
    @Test
    public void aTickStaysWhenAnotherTagIsDeleted() throws Exception {
        TagListActivity list = Robolectric.buildActivity(TagListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TagListActivity.class)).setup().get();
        DecorationTestServer.await(() -> list.mPresenter.tags.size() == 2);
        ((ViewGroup) list.rvContent.getChildAt(0)).findViewById(R.id.lin_item).performClick();
        ShadowLooper.idleMainLooper();

        // The presenter's delete is called directly, in place of confirming the dialog.
        list.mPresenter.deleteTag(list.mPresenter.tags.get(1)); // the delete dialog's confirm
        DecorationTestServer.await(() -> list.mPresenter.tags.size() == 1);
        // After the reload only the first tag remains, and it keeps the tick set before the
        // delete.
        assertEquals("[true]", selection(list));
    }

    private static Intent next(Activity activity) {
        // Idles the main looper first so that a startActivity posted by a click is recorded; some
        // starts land on the application, hence the fallback, and null comes back when neither
        // started anything.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String selection(TagListActivity list) {
        // For two tags where only the second is selected this yields "[false, true]"; with no tags
        // it yields just "]".
        StringBuilder ticks = new StringBuilder();
        for (TagItem tag : list.mPresenter.tags) {
            ticks.append(ticks.length() == 0 ? "[" : ", ").append(tag.isSelected());
        }
        return ticks.append("]").toString();
    }

    /** Taps the view showing the text (a title-bar action). */
    private static boolean click(View view, String text) {
        // The search is depth-first and returns performClick's result, so a matching text with no
        // click listener returns false and the search goes on to later views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // The instanceof check sits in the loop condition, so a leaf that did not match skips the
        // loop and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
