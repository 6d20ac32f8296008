package com.quarinex.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.module_tool.R;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.ArrayList;
import java.util.List;

import app.base.OrderProvider;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSToolsFragmentTest {

    /**
     * Route "lstools" in set-tool mode, on the start data file: tapping an unselected tool picks
     * it, and saving sends the picked tools, which the next load shows as selected.
     */
    @Test
    public void aTappedToolIsPickedAndSaved() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            LSToolsFragment tools = open();
            assertEquals("[101]", selected(tools.adapter).toString());

            RecyclerView list = tools.requireView().findViewById(R.id.recycler_view);
            LSToolsAdapter.ViewHolder row = tools.adapter.createViewHolder(list, tools.adapter.getItemViewType(1));
            tools.adapter.bindViewHolder(row, 1);
            row.itemView.findViewById(R.id.ly_item2).performClick();
            assertEquals("[101, 102]", selected(tools.adapter).toString());
            tools.titleAction.performAction(null);
            ShellTestHost.await(() -> tools.requireActivity().isFinishing());
            assertTrue(tools.requireActivity().isFinishing());

            assertEquals("[101, 102]", savedTools());
        } finally {
            server.stop();
        }
    }

    /**
     * A refresh that comes back empty clears the list; saving then sends nothing, so the saved
     * tools stay as they were.
     */
    @Test
    public void savingAfterAnEmptyRefreshKeepsTheSavedTools() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            LSToolsFragment tools = open();
            tools.showError("列表数据为空");
            tools.titleAction.performAction(null);
            for (int i = 0; i < 100 && !tools.requireActivity().isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(tools.requireActivity().isFinishing());

            assertEquals("[101]", savedTools());
        } finally {
            server.stop();
        }
    }

    /** Shows route "lstools" in set-tool mode in a new activity, once its tools have loaded. */
    private static LSToolsFragment open() throws Exception {
        LSToolsFragment fragment = (LSToolsFragment) Router.getInstance().findDestination("lstools").newInstance();
        Bundle args = new Bundle();
        args.putString("appTabCodes", "retailapp_shouye");
        args.putBoolean("set_tool", true);
        fragment.setArguments(args);
        ShellTestHost.show(fragment);
        ShellTestHost.await(() -> fragment.dataLoaded);
        return fragment;
    }

    /** The saved tools: those a fresh load of the screen shows as selected. */
    private static String savedTools() throws Exception {
        return selected(open().adapter).toString();
    }

    private static List<String> selected(LSToolsAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (OrderProvider row : adapter.getItems()) {
            if (row instanceof LSToolsResponse.ItemsEntity) {
                for (LSToolsResponse.DailyToolItem item : ((LSToolsResponse.ItemsEntity) row).getItems()) {
                    if (item.isSelected()) {
                        ids.add(item.getResourceId());
                    }
                }
            }
        }
        return ids;
    }
}
