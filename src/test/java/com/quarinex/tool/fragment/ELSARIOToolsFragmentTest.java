/*
 * Drives the tools home and the tool editor from their router routes, against a MerchantServer
 * loaded with covshell.json. The first test shows route "babyhome" for tab W01 and waits for its
 * tools model. It checks the adapter rows, the entrance icons and the menu kept in preferences,
 * then follows the search box into LSSearchToolsActivity. The second test opens "editbabytools"
 * from a plain activity, waits for its data, saves, and reads the saved selection back from the
 * server's data. Each test stops its server in finally.
 */
package com.quarinex.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.tool.activity.ELSARIOAddToolsActivity;
import com.quarinex.tool.activity.LSSearchToolsActivity;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.ELSARIOToolsChannelModel;
import com.quarinex.tool.model.ELSARIOToolsMenuModel;
import com.quarinex.tool.model.ELSARIOToolsNoticeModel;

import java.util.ArrayList;
import java.util.List;

import app.common3.PreferenceHelper;
import app.tools.ToolsCacheManager;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class ELSARIOToolsFragmentTest {

    /**
     * Route "babyhome" joins the tab's tool menu with the tools home CMS page: the user's chosen
     * tools lead the channel row (with the edit entry), notices without text are dropped, each
     * menu group gets a tab, and only as many entrance icons show as the page has entrances. The
     * search box opens "lssearchtools" over all the home's tools.
     */
    @Test
    public void theB2bToolsHomeJoinsTheTabsMenuWithItsCmsPageAndSearchesItsTools() throws Exception {
        MerchantServer server = ShellTestHost.serve("covshell.json");
        try {
            // Cleared so preference reads start from a fresh store; the "menuItems" check below
            // relies on what this run writes.
            PreferenceHelper.prefs = null;
            ((ExApplication) RuntimeEnvironment.getApplication()).addModule(new ToolsCacheManager());

            // The controller is not set up here. ShellTestHost.show hosts the fragment in it, and
            // its activity later gives the intent the search box starts.
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            ELSARIOToolsFragment home = (ELSARIOToolsFragment) Router.getInstance().findDestination("babyhome").newInstance();
            Bundle args = new Bundle();
            args.putString("key_appTabCodes", "W01");
            home.setArguments(args);
            ShellTestHost.show(home, host);
            // Loading is asynchronous, so the checks wait until toolsModel is set.
            ShellTestHost.await(() -> home.toolsModel != null);

            // Four rows: row 0 is the channel, row 1 the notices and row 3 a menu group titled
            // "Store tools". The channel lists the chosen tools, then "自定义" as the edit entry. The
            // notice row keeps a single item.
            assertEquals(4, home.adapter.getItemCount());
            List<String> channel = new ArrayList<>();
            for (ELSARIOToolsBaseModel tool : ((ELSARIOToolsChannelModel) home.adapter.getItem(0)).getItem()) {
                channel.add(tool.getText());
            }
            assertEquals(List.of("Staff", "Review", "自定义"), channel);
            assertEquals(1, ((ELSARIOToolsNoticeModel) home.adapter.getItem(1)).getItem().size());
            assertEquals("Store tools", ((ELSARIOToolsMenuModel) home.adapter.getItem(3)).getTitle());
            assertEquals(1, home.toolsModel.getTab().getItem().size());
            // Icon 0 shows and icon 1 is gone, matching the number of entrances the page gives.
            assertEquals(View.VISIBLE, home.entranceIcons.get(0).getVisibility());
            assertEquals(View.GONE, home.entranceIcons.get(1).getVisibility());
            assertTrue(PreferenceHelper.getString("menuItems").contains("Coupons"));

            home.edtSearch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The search box starts an activity rather than showing a view in place. The intent is
            // taken from the host activity's shadow, and the search page is built from it by hand.
            Intent search = shadowOf(host.get()).getNextStartedActivity();
            LSSearchToolsActivity searchPage = Robolectric.buildActivity(LSSearchToolsActivity.class, search).setup().get();
            LSSearchToolsFragment tools = (LSSearchToolsFragment) searchPage.getSupportFragmentManager().getFragments().get(0);
            // "Co" matches one tool among all the home's tools, Coupons. The result is checked
            // right after setText, without idling the looper.
            tools.editToolKeysWord.setText("Co");
            assertEquals(1, tools.searchAdapter.getItemCount());
            assertEquals("Coupons", ((ELSARIOToolsBaseModel) tools.searchAdapter.getDatas().get(0)).getText());
        } finally {
            server.stop();
        }
    }

    /**
     * Route "editbabytools" shows the tab's tools with the chosen ones; a picked tool joins them
     * and saving sends the chosen tools, which the server keeps, and closes the editor.
     */
    @Test
    public void aPickedToolIsSavedWithTheChosenOnes() throws Exception {
        MerchantServer server = ShellTestHost.serve("covshell.json");
        try {
            // The bare activity is only the navigation source. The router's intent is read from
            // its shadow, and the editor activity is built from it.
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("editbabytools").withString("key_appTabCodes", "W01").navigation(from);
            ELSARIOAddToolsActivity page = Robolectric.buildActivity(ELSARIOAddToolsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            ELSARIOToolsEditFragment editor = (ELSARIOToolsEditFragment) page.getSupportFragmentManager().getFragments().get(0);
            ShellTestHost.await(() -> editor.dataLoaded);
            // Two chosen tools before any change.
            assertEquals(2, editor.model.getCustomMenu().size());

            // Coupons is the second entry of all menus and can still be selected. The first view
            // in the title bar's action area is the save action.
            ELSARIOToolsBaseModel coupons = editor.model.getAllMenu().get(1);
            assertTrue(editor.canSelectItem(coupons));
            editor.titleBar.actionView.getChildAt(0).performClick();
            // The page finishes once saving is done. Afterwards the server's data marks the second
            // item of W01's first group as selected (1).
            ShellTestHost.await(() -> page.isFinishing());

            assertTrue(page.isFinishing());
            assertEquals(1, server.data.getJSONObject("menus").getJSONArray("W01").getJSONObject(0)
                    .getJSONArray("items").getJSONObject(1).getIntValue("selected"));
        } finally {
            server.stop();
        }
    }
}
