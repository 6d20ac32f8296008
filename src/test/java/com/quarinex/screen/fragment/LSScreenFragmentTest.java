/*
 * Checks the board screen reached through Router. openBoard resolves URL to a Fragment, attaches
 * it to a themed AppCompatActivity, and flushes both fragment managers so the H5 child exists. The
 * tests then read the child's URL and the board's title bar, and call the child's "localjs"
 * JavaScript interface directly to store a value and read it back.
 */
package com.quarinex.screen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.common.h5.BaseH5Fragment;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.router.Router;
import com.quarinex.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LSScreenFragmentTest {

    /**
     * cmd=board selects the route, and hideTitle=1 is expected to hide the board's title bar.
     */
    private static final String URL = "https://h5.merchant.example/board/index.html?cmd=board&hideTitle=1";

    /**
     * The board route opens the page it was reached with in an H5 fragment inside the board, and
     * hideTitle=1 hides the board's own title bar.
     */
    @Test
    public void theBoardOpensItsPageInAnH5Fragment() {
        Fragment board = openBoard();
        // The H5 page sits as a child fragment in the board's R.id.fragment container.
        BaseH5Fragment h5 = (BaseH5Fragment) board.getChildFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(URL, h5.getArguments().getString("key_web_url"));
        assertEquals(URL, h5.mUrl);
        assertEquals(View.GONE, ((LSScreenFragment) board).titleBar.getVisibility());
    }

    /** The board's page gets back through the script bridge what it stored there. */
    @Test
    public void theBoardsPageGetsBackWhatItStored() {
        BaseH5Fragment h5 = (BaseH5Fragment) openBoard().getChildFragmentManager().findFragmentById(R.id.fragment);
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(h5.getWebview()).getJavascriptInterface("localjs");
        // The key argument is built once, so setItem and getItem use the identical key.
        String key = "{\"parmKey\":\"key\",\"parmClass\":\"s\",\"parmValue\":\"board_filter\"}";

        // setItem's return value is ignored; only the later getItem result under the same key is
        // checked.
        bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"setItem\",\"methodArgsTypes\":\"t,b\",\"parms\":["
                + key + ",{\"parmKey\":\"value\",\"parmClass\":\"s\",\"parmValue\":\"today\"}]}");
        assertEquals("today", bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"getItem\","
                + "\"methodArgsTypes\":\"t,b\",\"parms\":[" + key + "]}"));
    }

    private static Fragment openBoard() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because setup builds the views, and AppCompat views
        // require an AppCompat theme.
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        host.setup();

        Fragment board = (Fragment) Router.getInstance().build(URL).navigation(host.get());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        // commitNow attaches the board at once; the host's and then the child's pending
        // transactions are flushed so findFragmentById sees the H5 child.
        host.get().getSupportFragmentManager().executePendingTransactions();
        board.getChildFragmentManager().executePendingTransactions();
        return board;
    }
}
