/*
 * Hosts the not-served bookings tab, built by the fragment factory for state 1, against the
 * "bookings.json" fixture served through StoreStaffTestBase. It checks that R-1 is the only
 * booking listed.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppointToStoreFragmentTest extends StoreStaffTestBase {

    public AppointToStoreFragmentTest() {
        super("bookings.json");
    }

    /**
     * The bookings tab (state 1, not served) lists the bookings made with the logged-in employee,
     * who is no store manager.
     */
    @Test
    public void theTabListsTheEmployeesBookingsNotServedYet() throws Exception {
        // State 1 selects the not-served tab; the cast holds only if the factory returns an
        // AppointToStoreFragment for these arguments.
        AppointToStoreFragment fragment = host(com.telvivio.businessbase.appointtoshop.BaseAppointToShopFragment.Factory.createFragment(1, "", false));
        com.quarinex.common.view.bbsview.BBSRecyclerView list = fragment.requireView().findViewById(R.id.bbs_recyclerView);
        @SuppressWarnings("unchecked")
        com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<BookingOrder> adapter =
                (com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter<BookingOrder>) list.getRecyclerView().getAdapter();
        // Waits until rows exist. The list is then compared whole, so any extra booking fails the
        // test.
        until(() -> !adapter.getData().isEmpty());

        List<String> numbers = new ArrayList<>();
        for (BookingOrder order : adapter.getData()) {
            numbers.add(order.reservationNumber);
        }
        assertEquals(Arrays.asList("R-1"), numbers);
    }
}
