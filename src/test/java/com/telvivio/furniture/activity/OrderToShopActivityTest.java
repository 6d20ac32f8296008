/*
 * Runs the booking list against storebookings.json with a store S01 session. It taps the time,
 * pending and staff controls in turn and reads the list's reservation numbers after each step. The
 * screen stores its filter choices in ConfigStore, so the @After method writes the defaults back
 * and the next test starts from them.
 */
package com.telvivio.furniture.activity;

import static org.junit.Assert.assertEquals;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.businessbase.BookingOrder;
import com.telvivio.businessbase.StoreStaffTestBase;
import com.telvivio.businessbase.SdeerOrderUser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import account.SessionManager;
import config.ConfigStore;

/**
 * The store's booking list ("ordertoshop"): time order, pending-only and staff filters narrow and
 * order the store's bookings, and the choices are kept for the next visit.
 */
public class OrderToShopActivityTest extends StoreStaffTestBase {

    public OrderToShopActivityTest() {
        super("storebookings.json");
    }

    @After
    public void forgetTheFilters() {
        // The defaults: ascending time, not pending-only, and every staff member.
        ConfigStore.putBoolean(OrderToShopActivity.KEY_ORDER_IS_TIME_ASC, true);
        ConfigStore.putBoolean(OrderToShopActivity.KEY_ORDER_IS_REPLAY, false);
        ConfigStore.putObject(OrderToShopActivity.KEY_ORDER_FILTER_USER, SdeerOrderUser.instanceAllSdeerUser());
    }

    /**
     * Unlike until, this fails the test if the condition is still false once the wait ends.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        until(done);
        assertEquals(true, done.getAsBoolean());
    }

    /**
     * Renders the adapter's reservation numbers as a list string, for example [R-12, R-11, R-13,
     * R-15], so that order can be compared in one assertion.
     */
    private static String numbers(OrderToShopActivity screen) {
        List<String> numbers = new ArrayList<>();
        for (BookingOrder order : screen.adapter.getData()) {
            numbers.add(order.reservationNumber);
        }
        return numbers.toString();
    }

    @Test
    public void theFiltersOrderAndNarrowTheStoresBookings() throws Exception {
        // Replaces the base class's D01 login with one that carries only store code S01.
        LSLoginInfoModel store = new LSLoginInfoModel();
        store.setDeptCode("S01");
        SessionManager.getInstance().setLsLoginInfoModel(store);
        // Registers the furniture module's routes so that "ordertoshop" resolves.
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_furniture");
        OrderToShopActivity screen = open(OrderToShopActivity.class, Router.getInstance().build("ordertoshop"));
        await(() -> numbers(screen).equals("[R-12, R-11, R-13, R-15]"));

        // Tapping the time control flips the order: the same four bookings come back reversed.
        screen.timeView.performClick();
        await(() -> numbers(screen).equals("[R-15, R-13, R-11, R-12]"));
        // Pending-only then keeps two of the four, still in descending time order.
        screen.replayView.performClick();
        await(() -> numbers(screen).equals("[R-15, R-11]"));

        screen.userView.performClick();
        // The staff options are built after the tap, so the test waits for both children before
        // picking the first.
        await(() -> screen.userFilterContainer != null && screen.userFilterContainer.getChildCount() == 2);
        screen.userFilterContainer.getChildAt(0).performClick();
        await(() -> numbers(screen).equals("[R-11]"));
        assertEquals("小周", screen.userCurrentText.getText().toString());
        // The flipped order and the pending filter are now in ConfigStore, which is what
        // forgetTheFilters undoes.
        assertEquals(false, ConfigStore.getBoolean(OrderToShopActivity.KEY_ORDER_IS_TIME_ASC, true));
        assertEquals(true, ConfigStore.getBoolean(OrderToShopActivity.KEY_ORDER_IS_REPLAY, false));
    }
}
