package com.quarinex.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSAddMenuActivityTest {

    /** Route "lsaddmodel" shows the user's tools of the CMS home page and offers the server's menu groups for adding. */
    @Test
    public void theMenuGroupsTheServerListsAreOfferedForAdding() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("lsaddmodel").navigation(from);
            LSAddMenuActivity screen = Robolectric.buildActivity(LSAddMenuActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            ShellTestHost.await(() -> screen.menuAdapter.getCount() == 2 && screen.mPresenter.cmsModel != null);

            assertEquals("日常工具", screen.mPresenter.getAdapterList().get(0).name);
            assertEquals(2, screen.mPresenter.getAdapterList().get(0).children.size());
            assertEquals("我的应用  (2/8)", screen.title.getText().toString());
        } finally {
            server.stop();
        }
    }
}
