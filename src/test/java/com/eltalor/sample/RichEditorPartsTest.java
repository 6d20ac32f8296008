/*
 * These tests check the editor's parts one at a time, with no screen and no server. The table form
 * is added to a bare activity, filled in and confirmed, and the rows and columns its listener
 * receives are recorded. WebEditor.getHtml is then given a JsBridge whose answers are played by
 * hand, to see which html reaches the callback and which style changes reach onFormatChanged.
 */
package com.eltalor.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.eltalor.mricheditor.R;
import com.eltalor.sample.fragment.EditTableFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import editor.FormatAction;
import editor.JsBridge;
import editor.WebEditor;

@RunWith(RobolectricTestRunner.class)
public class RichEditorPartsTest {

    /**
     * An empty column field counts as one column; after OK the form removes itself.
     */
    @Test
    public void theTableFormHandsItsRowsAndColumnsToTheEditor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditTableFragment fragment = new EditTableFragment();
        List<int[]> inserted = new ArrayList<>();
        fragment.setOnTableListener((rows, columns) -> inserted.add(new int[]{rows, columns}));
        // commitNow creates the fragment's view at once, so the fields can be found and filled on
        // the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ((EditText) fragment.getView().findViewById(R.id.et_rows)).setText("3");
        ((EditText) fragment.getView().findViewById(R.id.et_cols)).setText("");
        fragment.getView().findViewById(R.id.btn_ok).performClick();
        // ButterKnife's click guard is process-wide and re-armed by a post to the main looper.
        ShadowLooper.idleMainLooper();
        // Applies the fragment's own removal before the container is checked for it.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(1, inserted.size());
        assertEquals(3, inserted.get(0)[0]);
        // The empty column text became 1, while the 3 typed for rows was kept.
        assertEquals(1, inserted.get(0)[1]);
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    /**
     * "99999999999" is larger than Integer.MAX_VALUE (2147483647), so it cannot be read as an int
     * and the rows fall back to 1. The 4 typed for columns is kept.
     */
    @Test
    public void aCountTooLongForAnIntIsTakenAsOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditTableFragment fragment = new EditTableFragment();
        List<int[]> inserted = new ArrayList<>();
        fragment.setOnTableListener((rows, columns) -> inserted.add(new int[]{rows, columns}));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ((EditText) fragment.getView().findViewById(R.id.et_rows)).setText("99999999999");
        ((EditText) fragment.getView().findViewById(R.id.et_cols)).setText("4");
        fragment.getView().findViewById(R.id.btn_ok).performClick();
        // Idles here too, so the click guard is re-armed and does not swallow a click in a later
        // test.
        ShadowLooper.idleMainLooper();

        assertEquals(1, inserted.size());
        assertEquals(1, inserted.get(0)[0]);
        assertEquals(4, inserted.get(0)[1]);
    }

    /**
     * Only the first html answer reaches getHtml's callback. A style update is a JSON object of
     * format names to values, and only names that FormatAction knows are passed on.
     */
    @Test
    public void thePageAnswersThroughTheBridge() {
        List<String> states = new ArrayList<>();
        JsBridge bridge = new JsBridge() {
            @Override
            public void onFormatChanged(FormatAction formatAction, String value) {
                states.add(formatAction + "=" + value);
            }
        };
        WebEditor editor = new WebEditor(new WebView(Robolectric.buildActivity(FragmentActivity.class).get()));
        // A one-element array lets the lambda store the result it receives.
        String[] html = new String[1];
        editor.getHtml(bridge, result -> html[0] = result);

        bridge.returnHtml("<p>hi</p>");
        // This second answer comes after the callback already has its html; the assert below shows
        // it is dropped.
        bridge.returnHtml("<p>late</p>");
        // UNKNOWN matches no FormatAction, so only BOLD=true is reported.
        bridge.updateCurrentStyle("{\"BOLD\":\"true\",\"UNKNOWN\":\"1\"}");
        ShadowLooper.idleMainLooper();

        assertNotNull(html[0]);
        assertEquals("<p>hi</p>", html[0]);
        assertEquals("[BOLD=true]", states.toString());
    }
}
