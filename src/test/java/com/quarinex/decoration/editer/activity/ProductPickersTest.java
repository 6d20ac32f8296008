/*
 * Exercises the goods and pool picker screens and the product-pool module editors against a local
 * test server, under Robolectric. Each test starts the server and a bare activity, navigates by
 * route name from that activity and builds the started screen from the recorded intent. It drives
 * the screen through its views and waits with DecorationTestServer.await until the list counts
 * show the server's replies have arrived. Results are checked in two ways: objects handed back
 * land in the shared Receiver, and saved changes are read from server.data or from the page stored
 * in preferences.
 */
package com.quarinex.decoration.editer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.fragment.DecorationPTProductFragment;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.activity.MarketingSearchActivity;
import com.quarinex.decoration.marketing.activity.MarketingSearchV2Fragment;
import com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity;
import com.quarinex.router.Router;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import decoration.DecorationLogicRegistry;
import decoration.model.ProductSelectionHolder;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The goods screens: picking goods ("decoration_add_product", its two-tab form
 * "decoration_add_product2", and the product library search "decoration_search_product") and product pools ("poolView"), and putting a pool's goods back on
 * sale in a store ("decoration_toggle_sale_stat"), and the product-pool modules' editors.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPickersTest {

    /** Receives what the pickers hand back, as the editor's rows do. */
    public static class Receiver {
        /**
         * Holds what was handed back, in arrival order; every test reads index 0, so only the
         * first hand-back is checked.
         */
        public final List<Object> received = new ArrayList<>();

        /**
         * Two overloads, one per handed-back type, so each test casts the entry to the type its
         * screen delivers.
         */
        public void onEventMainThread(ProductSelectionHolder holder) {
            received.add(holder);
        }

        public void onEventMainThread(PoolItem31203Model pool) {
            received.add(pool);
        }
    }

    /**
     * Started fresh for every test and stopped after it; tests read its data to see what a screen
     * wrote.
     */
    private MerchantServer server;
    /**
     * JUnit builds a new test instance for each test method, so received starts empty in every
     * test.
     */
    private final Receiver receiver = new Receiver();
    /**
     * Used only as the origin of navigations; its shadow records the intents they start.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // The server is started before the routes load and any screen is built, since screens
        // request their lists as soon as they are set up.
        server = DecorationTestServer.start();
        // The receiver is passed to ServiceHub.release before any screen opens and to
        // ServiceHub.delete after the test.
        ServiceHub.release(receiver);
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The receiver is detached before the server stops.
        ServiceHub.delete(receiver);
        DecorationTestServer.stop(server);
    }

    /** The goods found for the keywords are listed; the ticked ones are handed back on confirm. */
    @Test
    public void theTickedGoodsOfASearchAreHandedBack() throws Exception {
        Router.getInstance().build("decoration_add_product").navigation(from);
        DecorationProductAddActivity picker = Robolectric.buildActivity(DecorationProductAddActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits for the opening list of three goods, so that the later count of two can only come
        // from the search.
        DecorationTestServer.await(() -> picker.getRecyclerAdapter().getItemCount() == 3);

        picker.editProductKeysWord.setText("tea");
        picker.tvProductSearch.performClick();
        DecorationTestServer.await(() -> picker.getRecyclerAdapter().getItemCount() == 2);
        picker.rvContent.measure(0, 0);
        picker.rvContent.layout(0, 0, 1080, 4000);
        // Ticks the second of the two goods found; only ticked rows are handed back on confirm.
        picker.rvContent.getChildAt(1).performClick();
        picker.confirm.performClick();
        // Runs the delivery posted to the main looper before the receiver is read.
        ShadowLooper.idleMainLooper();

        // One goods was ticked, so the handed-back list holds just it, SKU S101.
        List<ProductInfo> chosen = ((ProductSelectionHolder) receiver.received.get(0)).getList();
        assertEquals(1, chosen.size());
        assertEquals("S101", chosen.get(0).getSkuId());
    }

    /** The keyboard's search key searches the words typed, as the search button does. */
    @Test
    public void theKeyboardsSearchKeySearches() throws Exception {
        Router.getInstance().build("decoration_add_product").navigation(from);
        DecorationProductAddActivity picker = Robolectric.buildActivity(DecorationProductAddActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        DecorationTestServer.await(() -> picker.getRecyclerAdapter().getItemCount() == 3);

        picker.editProductKeysWord.setText("tea");
        // Sends the search action directly to the field, with no button press, and expects the
        // same two results as the search button.
        picker.editProductKeysWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DecorationTestServer.await(() -> picker.getRecyclerAdapter().getItemCount() == 2);
        assertEquals(2, picker.getRecyclerAdapter().getItemCount());
    }

    /** The pools found for the words typed are listed; the tapped one is handed back. */
    @Test
    public void theTappedPoolOfASearchIsHandedBack() throws Exception {
        // PL2 (Snacks) is passed as the current choice; the pool expected back is a different one,
        // PL1.
        Router.getInstance().build("poolView").withString("selected", "PL2").withString("selectedName", "Snacks").navigation(from);
        DecorationSearchProductPoolActivity picker = Robolectric.buildActivity(DecorationSearchProductPoolActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Two pools at first; the search for "tea" leaves one.
        DecorationTestServer.await(() -> picker.getRecyclerAdapter().getItemCount() == 2);

        picker.editProductKeysWord.setText("tea");
        picker.tvProductSearch.performClick();
        DecorationTestServer.await(() -> picker.getRecyclerAdapter().getItemCount() == 1);
        picker.rvContent.measure(0, 0);
        picker.rvContent.layout(0, 0, 1080, 4000);
        // A tap hands the pool back at once; this screen has no confirm step.
        picker.rvContent.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("PL1", ((PoolItem31203Model) receiver.received.get(0)).getPoolid());
        assertEquals("Spring teas", ((PoolItem31203Model) receiver.received.get(0)).getPoolname());
    }

    /** "decoration_toggle_sale_stat" lists the pool's goods off sale in the store; the ticked one goes back on sale. */
    @Test
    public void theTickedGoodsGoBackOnSale() throws Exception {
        // The screen lists the goods of pool PL1 that are off sale in store S01.
        Router.getInstance().build("decoration_toggle_sale_stat").withString("poolId", "PL1").withString("storeIds", "S01").navigation(from);
        DecorationProductToogleSaleStatectivity list = Robolectric.buildActivity(DecorationProductToogleSaleStatectivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        DecorationTestServer.await(() -> list.getRecyclerAdapter().getItemCount() == 2);
        list.rvContent.measure(0, 0);
        list.rvContent.layout(0, 0, 1080, 4000);
        // Ticks the first of the two off-sale goods and confirms.
        list.rvContent.getChildAt(0).performClick();
        list.confirm.performClick();

        // The list reloads from the server after the change: two off sale minus one back on sale
        // leaves one row.
        DecorationTestServer.await(() -> list.getRecyclerAdapter().getItemCount() == 1);
        assertEquals("S101", server.data.getJSONObject("unsaleGoods").getJSONObject("PL1").getJSONArray("S01").getJSONObject(0).getString("skuId"));
        // The server's off-sale list for PL1 and S01 now holds only S101, so the ticked row was
        // the other goods.
        assertEquals(1, server.data.getJSONObject("unsaleGoods").getJSONObject("PL1").getJSONArray("S01").size());
    }

    /** The product library search ("decoration_search_product") hands back the tapped goods and its picture. */
    @Test
    public void theTappedGoodsOfTheLibrarySearchIsHandedBack() throws Exception {
        // Started with request code 3, which is what lets the screen set the result intent checked
        // at the end.
        Router.getInstance().build("decoration_search_product").navigation(from, 3);
        MarketingSearchActivity search = Robolectric.buildActivity(MarketingSearchActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        DecorationTestServer.await(() -> search.getRecyclerAdapter().getItemCount() == 3); // the first page, before the search replaces it
        search.searchEdit.setText("cake");
        search.search.performClick();
        ShadowLooper.idleMainLooper();
        // The search for "cake" narrows the three first-page rows to one.
        DecorationTestServer.await(() -> search.getRecyclerAdapter().getItemCount() == 1);
        search.rvContent.measure(0, 0);
        search.rvContent.layout(0, 0, 1080, 4000);
        search.rvContent.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("S200", ((ProductSelectionHolder) receiver.received.get(0)).getInfo().getSkuId());
        // Besides the holder, the screen puts the goods' picture into the result intent under
        // "cover".
        assertEquals("http://localhost:1/cake.jpg", shadowOf(search).getResultIntent().getStringExtra("cover"));
    }

    /**
     * "decoration_add_product2" hands back the goods ticked in both tabs, the store's first; the
     * platform tab lists the goods of the brand picked in its dialog.
     */
    @Test
    public void theGoodsTickedInBothTabsAreHandedBack() throws Exception {
        Router.getInstance().build("decoration_add_product2").navigation(from);
        DecorationProductAddActivity2 picker = Robolectric.buildActivity(DecorationProductAddActivity2.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        DecorationPTProductFragment platform = picker.ptProductFragment;
        // Both tabs load on opening: three store goods and two platform goods.
        DecorationTestServer.await(() -> picker.bdProductFragment.getRecyclerAdapter().getItemCount() == 3
                && platform.getRecyclerAdapter().getItemCount() == 2);
        // Opens the brand dialog; the wait below holds until its two brands arrive.
        platform.tvPingpai.performClick();
        DecorationTestServer.await(() -> platform.brands.size() == 2);
        // Picks the second brand, which narrows the platform tab to one goods.
        DecorationTestServer.tapDialogRow(picker, 1);
        DecorationTestServer.await(() -> platform.getRecyclerAdapter().getItemCount() == 1);
        tap(picker.bdProductFragment.rvContent, 1);
        tap(platform.rvContent, 0);
        picker.commit.performClick();
        ShadowLooper.idleMainLooper();

        // The store tab's pick comes first in the handed-back list, then the platform tab's.
        List<ProductInfo> chosen = ((ProductSelectionHolder) receiver.received.get(0)).getList();
        assertEquals("S101", chosen.get(0).getSkuId());
        assertEquals("P901", chosen.get(1).getSkuId());
    }

    /**
     * Laying out the list in a fixed box creates its row views, so the row can be found by index
     * and clicked.
     */
    private static void tap(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(row).performClick();
    }

    /** The product-pool module's editor (31001) lists the pool's goods; goods picked join them and all are saved to the pool. */
    @Test
    public void goodsPickedForAPoolAreSavedAfterItsGoods() throws Exception {
        // The editor lists pool 11's two goods from the server before anything is picked.
        DecorationEditActivity editor = openModuleEditor(31001, "{\"pools\":[{\"id\":\"11\"}]}");
        DecorationTestServer.await(() -> editor.getAdapter() != null && editor.getAdapter().getItemCount() == 2);
        ProductInfo oolong = new ProductInfo();
        oolong.setSkuId("S101");
        oolong.setSelected(true);
        ProductSelectionHolder picked = new ProductSelectionHolder();
        picked.setList(Collections.singletonList(oolong));
        // The save below expects S101 among the pool's goods, so this holder registered with
        // ServiceHub is the editor's only source for it.
        ServiceHub.register(picked);
        editor.onViewClicked(); // the save button's click

        // Saving goes through the server and then closes the editor, so finishing marks the save
        // as done.
        DecorationTestServer.await(() -> editor.isFinishing());
        // Picked goods are appended after the pool's own two, keeping their order: S200, S100,
        // then S101.
        assertEquals(Arrays.asList("S200", "S100", "S101"), server.data.getJSONObject("poolGoods").getJSONArray("11"));
    }

    /** In the pool's editor the first goods has no up button and the last no down button, as neither can move further. */
    @Test
    public void theEndGoodsOfAPoolHaveNoMoveOutward() throws Exception {
        DecorationEditActivity editor = openModuleEditor(31001, "{\"pools\":[{\"id\":\"11\"}]}");
        DecorationTestServer.await(() -> editor.getAdapter() != null && editor.getAdapter().getItemCount() == 2);
        editor.recyclerView.measure(0, 0);
        editor.recyclerView.layout(0, 0, 1080, 4000);
        // With two goods, the first row's up button and the second row's down button are hidden;
        // INVISIBLE is expected, not GONE.
        assertEquals(View.INVISIBLE, editor.recyclerView.getChildAt(0).findViewById(R.id.iv_up).getVisibility());
        assertEquals(View.INVISIBLE, editor.recyclerView.getChildAt(1).findViewById(R.id.iv_down).getVisibility());
    }

    /** The aggregated pool's editor (31202) lists its phase's goods; an unticked one is left out when saved. */
    @Test
    public void anUntickedGoodsIsLeftOutOfTheAggregatedPool() throws Exception {
        // For 31202 the pools value is one object rather than an array, and title_desc already
        // holds a title.
        DecorationEditActivity editor = openModuleEditor(31202, "{\"pools\":{\"id\":\"21\"},\"title_desc\":{\"title\":\"Tea\",\"desc\":\"Spring\"}}");
        DecorationTestServer.await(() -> editor.getAdapter() != null && editor.getAdapter().getItemCount() == 2);
        editor.recyclerView.measure(0, 0);
        editor.recyclerView.layout(0, 0, 1080, 4000);
        // Unticks the second of the phase's two goods, so only the first, Jasmine tea, is saved.
        editor.recyclerView.getChildAt(1).findViewById(R.id.cb_select).performClick();
        editor.onViewClicked();

        DecorationTestServer.await(() -> editor.isFinishing());
        // The saved goods are read from the server's phasePools entry for id 21.
        JSONArray goods = server.data.getJSONObject("phasePools").getJSONObject("21").getJSONArray("goods");
        assertEquals(1, goods.size());
        assertEquals("Jasmine tea", goods.getJSONObject(0).getString("skuName"));
    }

    /** An aggregated pool saved without a title keeps the title typed on its cover tab. */
    @Test
    public void aPoolWithoutATitleKeepsTheTitleTyped() throws Exception {
        DecorationEditActivity editor = openModuleEditor(31202, "{\"pools\":{\"id\":\"21\"}}");
        DecorationTestServer.await(() -> editor.getAdapter() != null && editor.getAdapter().getItemCount() == 2);
        ((DecorationProductPoolEdit31202Activity) editor).tabLayout.getTabAt(1).select();
        // Lets the tab switch rebind the list, so rows 0 and 1 are then the title and description
        // inputs.
        ShadowLooper.idleMainLooper();
        editor.recyclerView.measure(0, 0);
        editor.recyclerView.layout(0, 0, 1080, 4000);
        ((EditText) editor.recyclerView.getChildAt(0).findViewById(R.id.et_input_item)).setText("Tea");
        ((EditText) editor.recyclerView.getChildAt(1).findViewById(R.id.et_input_item)).setText("Spring");
        editor.onViewClicked();

        DecorationTestServer.await(() -> editor.isFinishing());
        // The stored page is the failure message, and the check looks only for the title_desc
        // fragment inside it.
        assertTrue(PreferenceHelper.getString("pool_page"), PreferenceHelper.getString("pool_page")
                .contains("\"title_desc\":{\"title\":\"Tea\",\"desc\":\"Spring\"}"));
    }

    /** Opens the editor the registry names for the module, as the page editor's edit button does. */
    private DecorationEditActivity openModuleEditor(int moduleId, String data) throws Exception {
        // This page marks its module with "code" and wraps the given data in a further data object
        // beside an empty style.
        PreferenceHelper.putString("pool_page", "{\"data\":{\"content\":[{\"meta\":{\"_id\":\"m5\",\"code\":" + moduleId
                + "},\"data\":{\"data\":" + data + ",\"style\":{}}}]}}");
        // The registry gives the route for the module code, and the extras name item m5 and the
        // key pool_page.
        Router.getInstance().build(DecorationLogicRegistry.getEditPage(moduleId)).withString("decoration_edit_module_id", String.valueOf(moduleId))
                .withString("decoration_edit_module_item_id", "m5").withString("decoration_edit_logic_data_key", "pool_page").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // The started class is read from the intent and built by reflection; asSubclass throws
        // ClassCastException if it is not a DecorationEditActivity.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(DecorationEditActivity.class), started)
                .setup().get();
    }

    /** The goods tab of the marketing forms' search ("decoration_search_product_v2") hands back the tapped goods found for the words typed. */
    @Test
    public void theTappedGoodsOfTheFormsSearchIsHandedBack() throws Exception {
        // showService is sent as false.
        Router.getInstance().build("decoration_search_product_v2").withBoolean("showService", false).navigation(from);
        MarketingSearchV3Activity search = Robolectric.buildActivity(MarketingSearchV3Activity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Lets the screen create its tab fragments; the first is taken as the goods tab.
        ShadowLooper.idleMainLooper();
        MarketingSearchV2Fragment goods = (MarketingSearchV2Fragment) search.fragments.get(0);
        // The tab opens with the store's three goods; a search typed before they arrive would be replaced by them.
        DecorationTestServer.await(() -> goods.getRecyclerAdapter().getItemCount() == 3);
        goods.searchEdit.setText("oolong");
        // A key-down of Enter in the search field starts the search.
        goods.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        DecorationTestServer.await(() -> goods.getRecyclerAdapter().getItemCount() == 1);
        goods.rvContent.measure(0, 0);
        goods.rvContent.layout(0, 0, 1080, 4000);
        goods.rvContent.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("S101", ((ProductSelectionHolder) receiver.received.get(0)).getInfo().getSkuId());
        // As in the library search, the tapped goods' picture is returned in the result intent
        // under "cover".
        assertEquals("http://localhost:1/oolong.jpg", shadowOf(search).getResultIntent().getStringExtra("cover"));
    }
}
