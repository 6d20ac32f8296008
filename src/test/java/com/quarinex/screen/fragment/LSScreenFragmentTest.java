package com.quarinex.screen.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.common.h5.BaseH5Fragment;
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
     * The board route opens the page it was reached with in an H5 fragment inside the board, and
     * hideTitle=1 hides the board's own title bar.
     */
    @Test
    public void theBoardOpensItsPageInAnH5Fragment() {
        String url = "https://h5.merchant.example/board/index.html?cmd=board&hideTitle=1";
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        host.setup();

        Fragment board = (Fragment) Router.getInstance().build(url).navigation(host.get());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        host.get().getSupportFragmentManager().executePendingTransactions();
        board.getChildFragmentManager().executePendingTransactions();

        BaseH5Fragment h5 = (BaseH5Fragment) board.getChildFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(url, h5.getArguments().getString("key_web_url"));
        assertEquals(url, h5.mUrl);
        assertEquals(View.GONE, ((LSScreenFragment) board).titleBar.getVisibility());
    }
}
