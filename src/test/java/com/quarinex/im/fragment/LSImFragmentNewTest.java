/*
 * Checks that LSImFragmentNew, added to a bare AppCompatActivity, fills its child message list
 * from the conversation cache without waiting on the network. The network client is initialised
 * first so the fragment can be built. The asserted count is the number of cached JSON entries.
 */
package com.quarinex.im.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.im.presenter.LSMessagePresenter;

import java.util.ArrayList;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSImFragmentNewTest {

    @Test
    public void theMessageBoxListsTheCachedConversationsInItsChildList() {
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        RetrofitClient.initOnce(config);
        // Resetting the helper's prefs field makes the cache written next the only one the
        // fragment can read.
        PreferenceHelper.prefs = null;
        // Two entries, one of them with an empty last message and no unread count; both must still
        // be listed.
        PreferenceHelper.putString(LSMessagePresenter.CACHE_KEY,
                "[{\"iconName\":\"Store group\",\"lastMessage\":\"Stock is in\",\"unread\":3},"
                        + "{\"iconName\":\"Service\",\"lastMessage\":\"\",\"unread\":0}]");

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() inflates anything, or the fragment's AppCompat
        // views cannot be built.
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        host.setup();
        LSImFragmentNew box = new LSImFragmentNew();
        // commitNow attaches the fragment at once, so its views and child fragment exist before
        // the looper is idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, box).commitNow();
        // Idling runs work the fragment posted, such as showing the cached list.
        ShadowLooper.idleMainLooper();

        LSMessageFragment list = (LSMessageFragment) box.messageFragment;
        assertEquals(2, list.getRecyclerAdapter().getItemCount());
    }
}
