/*
 * Opens both booking screens from their router routes against the "orders.json" fixture served
 * through StoreStaffTestBase. The first test reads the server's data back to check what the screen
 * sent. Three helpers do the lookups: pendingTab finds the state-1 AppointToStoreFragment once its
 * view exists, list reaches the RecyclerView inside its BBSRecyclerView, and numbers reads the
 * reservation numbers in adapter order.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.telvivio.furniture.activity.OrderToShopActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The booking screens: my bookings ("ordertomyshop") and the store's bookings ("ordertoshop"). */
public class BookingScreensTest extends StoreStaffTestBase {

    public BookingScreensTest() {
        super("orders.json");
    }

    /** My bookings open on the ones not served yet; marking one served tells the server and drops the row. */
    @Test
    public void aBookingMarkedServedLeavesMyPendingList() throws Exception {
        MyOrderToStoreActivity screen = open(MyOrderToStoreActivity.class, Router.getInstance().build("ordertomyshop"));
        // pendingTab is checked first because it is null while no state-1 tab has a view. list is
        // reached only after that, so its requireView never runs on a fragment without a view.
        until(() -> pendingTab(screen) != null && !numbers(list(pendingTab(screen))).isEmpty());
        RecyclerView list = list(pendingTab(screen));
        assertEquals(Arrays.asList("R-1", "R-5"), numbers(list));

        // Measuring and laying out by hand creates the row views, so getChildAt(0) exists; the
        // 3000 px height leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        // Row 0 holds R-1; its iv_maintain button is the one that marks it served.
        list.getChildAt(0).findViewById(R.id.iv_maintain).performClick();
        until(() -> numbers(list).size() == 1);

        assertEquals(Arrays.asList("R-5"), numbers(list));
        // The server's first bookingOrders entry now holds reservationState "3", which shows the
        // tap reached the server and did not only change the list.
        assertEquals("3", server.data.getJSONArray("bookingOrders").getJSONObject(0).getString("reservationState"));
    }

    /** The store's bookings list every state, earliest first; the pending filter keeps those still to serve. */
    @Test
    public void theStoreBookingsNarrowToPending() throws Exception {
        OrderToShopActivity screen = open(OrderToShopActivity.class, Router.getInstance().build("ordertoshop"));
        RecyclerView list = ((BBSRecyclerView) screen.findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        until(() -> numbers(list).size() == 4);
        assertEquals(Arrays.asList("R-3", "R-1", "R-2", "R-5"), numbers(list)); // by booking time, as the screen asks

        // ll_replay is the pending filter; after it, R-3 drops out.
        screen.findViewById(R.id.ll_replay).performClick();
        // The remaining three keep the same order they had in the full list.
        until(() -> numbers(list).size() == 3);
        assertEquals(Arrays.asList("R-1", "R-2", "R-5"), numbers(list));
    }

    /**
     * Returns the first fragment that is a state-1 AppointToStoreFragment and has a view, or null
     * if there is none yet.
     */
    private static Fragment pendingTab(MyOrderToStoreActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppointToStoreFragment && ((AppointToStoreFragment) f).getState() == 1 && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment tab) {
        return ((BBSRecyclerView) tab.requireView().findViewById(R.id.bbs_recyclerView)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (BookingOrder order : ((KWRecyclerLoadMoreAdapter<BookingOrder>) list.getAdapter()).getData()) {
            numbers.add(order.reservationNumber);
        }
        return numbers;
    }


}
