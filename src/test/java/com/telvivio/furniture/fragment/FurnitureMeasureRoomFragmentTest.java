/*
 * Opens the measure-room tab by its route against stores.json and checks the project codes of the
 * task rows it loads, in order.
 */
package com.telvivio.furniture.fragment;

import static org.junit.Assert.assertEquals;

import com.telvivio.businessbase.StoreStaffTestBase;
import com.telvivio.furniture.model.FurnitureMeasurementRoom;
import com.telvivio.furniture.model.FurnitureTaskRow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FurnitureMeasureRoomFragmentTest extends StoreStaffTestBase {

    public FurnitureMeasureRoomFragmentTest() {
        super("stores.json");
    }

    /**
     * The workbench's measure-room tab asks the server for the employee's tasks of its type and
     * lists them.
     */
    @Test
    public void theMeasureRoomTabListsItsTasks() throws Exception {
        // The router returns a fragment instance for the route, and host attaches it so its view
        // is created and its first load starts.
        FurnitureMeasureRoomFragment fragment = host((FurnitureMeasureRoomFragment) com.quarinex.router.Router.getInstance()
                .build("furnituremeasureroomfragment").navigation(RuntimeEnvironment.getApplication()));
        com.quarinex.common.view.bbsview.BBSRecyclerView list = fragment.requireView().findViewById(com.telvivio.furniture.R.id.furniture_recyclerView);
        // Waits for at least two items, because the load finishes asynchronously.
        until(() -> list.getRecyclerView().getAdapter().getItemCount() >= 2);

        // getAdapter exposes no element type, so the cast is unchecked. Each row wraps a task, and
        // the project code sits inside that task's body.
        @SuppressWarnings("unchecked")
        List<FurnitureTaskRow<FurnitureMeasurementRoom>> rows =
                ((com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureMeasurementRoom>>) list.getRecyclerView().getAdapter()).getData();
        List<String> codes = new ArrayList<>();
        for (FurnitureTaskRow<FurnitureMeasurementRoom> row : rows) {
            codes.add(row.getTaskDTO().getTaskBody().getProjectCode());
        }
        assertEquals(Arrays.asList("P-301", "P-302"), codes);
    }
}
