/*
 * Exercises the "lsaddmodel" add-tools screen against the "merchant.json" fixture served by
 * ShellTestHost. The first test opens the route from a blank activity and checks the offered menu
 * groups and the title count. The second test first shows the home tools fragment for tab
 * "retailapp_shouye", so that it is alive when the screen saves. It then enters edit mode, taps
 * one tool in the first group and presses done, and waits for the fragment's tools to reload with
 * the new list. Each test stops its server in finally.
 */
package com.quarinex.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.home.R;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.tool.fragment.LSSMToolsFragment;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;

import java.util.ArrayList;
import java.util.List;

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
        // The fixture is served before routing, so the screen's first requests already reach it.
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("lsaddmodel").navigation(from);
            LSAddMenuActivity screen = Robolectric.buildActivity(LSAddMenuActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // Ready once both menu groups are in the adapter and the presenter holds the CMS
            // model.
            ShellTestHost.await(() -> screen.menuAdapter.getCount() == 2 && screen.mPresenter.cmsModel != null);

            assertEquals("日常工具", screen.mPresenter.getAdapterList().get(0).name);
            assertEquals(2, screen.mPresenter.getAdapterList().get(0).children.size());
            assertEquals("我的应用  (2/8)", screen.title.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Edit, a tool added, "完成": the selection is saved and the home tab's tools reload with it. */
    @Test
    public void savingTheAddedToolReloadsTheHomeTools() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            // The home tools fragment is shown before the add screen opens, so it can react to the
            // save and reload its tools.
            LSSMToolsFragment home = new LSSMToolsFragment();
            Bundle args = new Bundle();
            args.putString("key_appTabCodes", "retailapp_shouye");
            home.setArguments(args);
            ShellTestHost.show(home);
            ShellTestHost.await(() -> home.toolsModel != null);
            // Before the change, the home tab has a single custom tool.
            assertEquals(List.of("收款"), texts(home.toolsModel.getCustomMenu()));

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("lsaddmodel").navigation(from);
            LSAddMenuActivity screen = Robolectric.buildActivity(LSAddMenuActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            ShellTestHost.await(() -> screen.menuAdapter.getCount() == 2 && screen.mPresenter.cmsModel != null);
            // Taps in the grid add tools only in edit mode.
            screen.editView.performClick();
            // getView with a null convertView inflates a fresh row; its click listeners work even
            // though the row is not attached to the list.
            View daily = screen.listView.getAdapter().getView(1, null, screen.listView); // the first group, below the header
            ((ViewGroup) ((ViewGroup) daily.findViewById(R.id.gv)).getChildAt(0)).getChildAt(1).performClick(); // 订单管理
            screen.titleBar.findActionView(screen.doneAction).performClick();

            // The save is seen through the fragment's reload: its custom menu grows from 1 tool to
            // 3.
            ShellTestHost.await(() -> home.toolsModel.getCustomMenu().size() == 3);
            assertEquals(List.of("收款", "订单管理", "优惠券"), texts(home.toolsModel.getCustomMenu()));
        } finally {
            server.stop();
        }
    }

    /**
     * Reduces tools to their display texts so that whole lists, in order, can be compared with
     * List.of.
     */
    private static List<String> texts(List<ELSARIOToolsBaseModel> tools) {
        List<String> texts = new ArrayList<>();
        for (ELSARIOToolsBaseModel tool : tools) texts.add(tool.getText());
        return texts;
    }
}
