/*
 * Checks the title editor that the registry names for code 1000000 against pages kept under a
 * preference key. Each test loads the route table, navigates from a bare activity and replays the
 * recorded intent into a DecorationTitleEditActivity, so the screen receives the same extras a
 * real navigation sends. Only the module id and the data key are sent, with no module item id. The
 * tests type into etText, press tv_save, idle the main looper and read the page back with
 * getString6, covering a full page, a missing page and a page that lacks its data object.
 */
package com.quarinex.decoration.editer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import app.common3.PreferenceHelper;
import decoration.DecorationLogicRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DecorationTitleEditActivityTest {

    /**
     * The store page's title module (1000000) opens on the editor page the registry names for it,
     * showing the page's title; the saved title goes back into the page JSON it was read from.
     */
    @Test
    public void theStorePageTitleIsSavedIntoThePage() throws Exception {
        // The page is written with putString5 and read back with getString6; the tests rely on
        // both reaching the same stored value for a key.
        PreferenceHelper.putString5("instore_page", "{\"data\":{\"title\":\"Lakeside\",\"content\":[]}}");
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey("1000000"))
                .withString("decoration_edit_module_id", "1000000")
                .withString("decoration_edit_logic_data_key", "instore_page").navigation(from);
        DecorationTitleEditActivity editor = Robolectric.buildActivity(DecorationTitleEditActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The editor fills its text field from data.title of the stored page when it is created.
        assertEquals("Lakeside", editor.etText.getText().toString());

        editor.etText.setText("Lakeside tea house");
        editor.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper(); // re-arms ButterKnife's process-wide click guard
        // The page read back is the one written before the save, now holding the typed title.
        JSONObject page = new JSONObject(PreferenceHelper.getString6("instore_page"));
        assertEquals("Lakeside tea house", page.getJSONObject("data").getString("title"));
        // The empty content array survives the save, so only the title is replaced in the page.
        assertEquals(0, page.getJSONObject("data").getJSONArray("content").length());
        assertEquals(true, editor.isFinishing());
    }

    /** With no page stored under its key, saving a typed title keeps the editor open and stores nothing. */
    @Test
    public void savingWithNoStoredPageKeepsTheEditorOpen() {
        // Nothing is ever written under this key in this test.
        DecorationTitleEditActivity editor = open("no_such_page");
        editor.etText.setText("Lakeside");
        editor.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        // The save writes nothing when the key holds no page, so getString6 still gives null.
        assertEquals(null, PreferenceHelper.getString6("no_such_page"));
        assertEquals(false, editor.isFinishing());
    }

    /** A stored page that has no "data" object yet gets one holding the saved title. */
    @Test
    public void aPageWithoutDataGetsTheSavedTitle() throws Exception {
        // An empty JSON object: a page exists under the key but has no "data" member, unlike the
        // missing page in the test above.
        PreferenceHelper.putString5("bare_page", "{}");
        DecorationTitleEditActivity editor = open("bare_page");
        editor.etText.setText("Lakeside");
        editor.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        // A "data" object is created to hold the title, and the editor closes as it does for a
        // full page.
        assertEquals("Lakeside", new JSONObject(PreferenceHelper.getString6("bare_page")).getJSONObject("data").getString("title"));
        assertEquals(true, editor.isFinishing());
    }

    /**
     * Repeats the navigation of the first test for any data key and returns the built editor.
     */
    private static DecorationTitleEditActivity open(String dataKey) {
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey("1000000"))
                .withString("decoration_edit_module_id", "1000000")
                .withString("decoration_edit_logic_data_key", dataKey).navigation(from);
        return Robolectric.buildActivity(DecorationTitleEditActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
