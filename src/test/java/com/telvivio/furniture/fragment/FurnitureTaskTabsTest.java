package com.telvivio.furniture.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.Urls;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;
import com.telvivio.businessbase.StoreStaffTestBase;
import com.telvivio.furniture.R;
import com.telvivio.furniture.model.FurnitureTaskRow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** The furniture workbench's task tabs of task types 4 to 12. */
public class FurnitureTaskTabsTest extends StoreStaffTestBase {

    public FurnitureTaskTabsTest() {
        super("furnituretabs.json");
    }

    /** Each tab, opened by its route, lists the employee's tasks of its own task types. */
    @Test
    public void eachTabListsTheTasksOfItsTypes() throws Exception {
        Map<String, List<String>> tabs = new LinkedHashMap<>();
        tabs.put("furnituredeliverinstallfragment", Arrays.asList("t41"));
        tabs.put("furniturenewerexitmemberfragment", Arrays.asList("t51", "t61"));
        tabs.put("workbenchfollowmemberfragment", Arrays.asList("t71", "t72"));
        tabs.put("tabtasktype5", Arrays.asList("t81"));
        tabs.put("tabtasktype6", Arrays.asList("t91"));
        tabs.put("tabtasktype7", Arrays.asList("t101", "t121"));
        for (Map.Entry<String, List<String>> tab : tabs.entrySet()) {
            RecyclerView list = list(open(tab.getKey()));
            until(() -> rows(list).size() == tab.getValue().size());
            assertEquals(tab.getKey(), tab.getValue(), taskIds(rows(list)));
        }
    }

    /** Marking a follow-up done, once confirmed, completes the task on the server and drops its row. */
    @Test
    public void aConfirmedFollowUpIsCompletedAndLeavesTheList() throws Exception {
        Fragment tab = open("workbenchfollowmemberfragment");
        RecyclerView list = list(tab);
        // The tab loads its first page twice as it opens (the list's start and onActivityCreated); a row tapped before the second answer is replaced by it.
        int[] pages = new int[1];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages[0]++;
            }
        });
        until(() -> pages[0] == 2 && rows(list).size() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(0).findViewById(R.id.tv_known).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tab.requireActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialog) {
                ((BaseConfirmDialog) f).btnConfirm.performClick();
            }
        }
        until(() -> rows(list).size() == 1);

        assertEquals(Arrays.asList("t72"), taskIds(rows(list)));
        assertFalse(server.data.getJSONObject("furnitureTasks").getJSONArray("7").toJSONString().contains("t71"));
    }

    /** A plan sent back for changes opens its edit page on the server the app is set to. */
    @Test
    public void aPlanToEditOpensItsPageOnTheAppsServer() throws Exception {
        // A web page has no route, so the router hands it to its degrade service (the H5 screen).
        List<String> pages = new ArrayList<>();
        Router.getInstance().setDegradeService(new DegradeService() {
            @Override
            public void onLost(Context context, Postcard postcard) {
                pages.add(postcard.getPath());
            }

            @Override
            public void init(Context context) {
            }
        });
        RecyclerView list = list(open("tabtasktype7"));
        until(() -> rows(list).size() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(1).findViewById(R.id.tv_project_upload_btn).performClick();

        assertEquals(Arrays.asList(Urls.Endpoints.hostUrl + "m/module/furniture/uploadPlan?planCode=PL-121&taskId=t121&measureCode=&type=edit"), pages);
    }

    private static Fragment open(String route) {
        return host((Fragment) Router.getInstance().build(route).navigation(RuntimeEnvironment.getApplication()));
    }

    private static RecyclerView list(Fragment tab) {
        return ((BBSRecyclerView) tab.requireView().findViewById(R.id.furniture_recyclerView)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<FurnitureTaskRow<?>> rows(RecyclerView list) {
        return ((KWRecyclerLoadMoreAdapter<FurnitureTaskRow<?>>) list.getAdapter()).getData();
    }

    private static List<String> taskIds(List<FurnitureTaskRow<?>> rows) {
        List<String> ids = new ArrayList<>();
        for (FurnitureTaskRow<?> row : rows) {
            ids.add(row.getTaskDTO().getTaskId());
        }
        return ids;
    }

}
