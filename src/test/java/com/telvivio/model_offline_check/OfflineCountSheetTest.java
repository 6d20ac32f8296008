/*
 * Exercises the counting screens on local tables. The count sheet saves the goods counted so far
 * as a new sheet of the stored plan. The goods input finds goods by barcode in the seeded bb_goods
 * data and keeps the typed quantity, and in a delivery store it shows the first location's stock.
 * The batch-date screen returns the typed batch. Tests seed tables through data and row, and clear
 * the DAO tables they assert on before seeding, so the counts they check are exact.
 */
package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.OffLineInputGoodsDateActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckBeginDetailActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;
import com.telvivio.model_offline_check.daomodel.CheckSaveModel;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;

import org.junit.Test;

import java.util.List;

import database.DaoManager;
import xp.OfflineCountData;

/** Counting: the goods input keeps what is counted, and the count sheet ("offlinecheckbegindetail") saves it as a sheet of the plan. */
public class OfflineCountSheetTest extends OfflineCountTestBase {

    /** The columns of the downloaded goods, code, name and barcode first. */
    private static final String GOODS = "goods_code, goods_name, bar_code, goods_no, goods_spec, base_unit, skuid, category_code, category_code1,"
            + " category_name, brand_code, brand_name, is_decimal_control, purch_price, purch_tax_rate, sale_price, sale_mod";

    /** Saving a new sheet keeps its goods, plan, store and counter, empties the goods being counted and closes. */
    @Test
    public void savingANewSheetKeepsItsGoods() {
        // Points the current path at the startcheck folder under the data root before a counting
        // screen opens, as the other tests here also do.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck";
        // The document ties the plan, store and counter together, and the saved sheet is expected
        // to copy P-1, D02 and E07 from it.
        DataModel plan = new DataModel();
        plan.setPlanBillNum("P-1");
        StoreInfo dept = new StoreInfo();
        dept.setDeptCode("D02");
        UserInfoModel counter = new UserInfoModel();
        counter.setCode("E07");
        counter.setName("张三");
        DocumentDataModel document = new DocumentDataModel();
        document.setPlanDetail(plan);
        document.setDeptDetail(dept);
        document.setUserInfo(counter);
        // The document table is emptied so this is the only document, and the sheet and
        // counted-goods tables are cleared so that the sizes asserted below are exact.
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        DaoManager.getInstance().getCheckSaveModelDao().deleteAll();
        DaoManager.getInstance().getCheckSaveGoodsDao().deleteAll();
        // Two goods already counted, so the saved sheet should carry both in its detail list.
        counted("G1", "矿泉水", "3");
        counted("G2", "苏打饼干", "2");

        OffLineOfCheckBeginDetailActivity sheet = open(OffLineOfCheckBeginDetailActivity.class, Router.getInstance().build("offlinecheckbegindetail"));
        sheet.findViewById(R.id.tv_offline_save_date).performClick();
        // Idling the main looper lets the save finish before the tables are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<CheckSaveModel> saved = DaoManager.getInstance().getCheckSaveModelDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getDetailList().size());
        assertEquals("P-1", saved.get(0).getPlanBillNum());
        assertEquals("D02", saved.get(0).getDeptCode());
        assertEquals("E07", saved.get(0).getCountManCode());
        // Only the PD prefix of the generated bill number is checked.
        assertTrue(saved.get(0).getBillNumber().startsWith("PD"));
        // Saving moves the counted goods into the sheet, so the goods table must end up empty.
        assertTrue(DaoManager.getInstance().getCheckSaveGoodsDao().loadAll().isEmpty());
        assertTrue(sheet.isFinishing());
    }

    /**
     * In the goods input ("offlinecheckinputgoods"), a goods found by its barcode in the
     * downloaded data is kept with the quantity typed when the screen is left.
     */
    @Test
    public void aSearchedGoodsIsKeptWithItsCountedQuantity() {
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck";
        // Two goods with distinct barcodes: the search must pick G2 by its barcode, not simply
        // take the first row.
        data("bb_goods", GOODS, row("G1", "矿泉水", "6900000000011"), row("G2", "苏打饼干", "6900000000028"));
        DaoManager.getInstance().getCheckSaveGoodsDao().deleteAll();
        OffLineOfCheckInputGoodsActivity input = searchInput("6900000000028");
        // Typing 4 and leaving the screen should store G2 alone with that quantity.
        leaveWithQuantity(input, "4");

        List<CheckSaveGoodsModel> counted = DaoManager.getInstance().getCheckSaveGoodsDao().loadAll();
        assertEquals(1, counted.size());
        assertEquals("G2", counted.get(0).getGoodsCode());
        assertEquals("4", counted.get(0).getAmount());
        assertTrue(input.isFinishing());
    }

    /** A goods whose decimal control is "0" is kept with the fractional quantity typed. */
    @Test
    public void aDecimalGoodsIsKeptWithItsFractionalQuantity() {
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck";
        // The 13 values line up with the 13 GOODS columns. The nine nulls fill goods_no through
        // brand_name, so the last value, "0", lands in is_decimal_control.
        data("bb_goods", GOODS, row("G3", "散装大米", "6900000000035", null, null, null, null, null, null, null, null, null, "0"));
        DaoManager.getInstance().getCheckSaveGoodsDao().deleteAll();
        OffLineOfCheckInputGoodsActivity input = searchInput("6900000000035");
        // The fractional 2.5 must be stored exactly as typed, neither rounded nor rejected.
        leaveWithQuantity(input, "2.5");

        List<CheckSaveGoodsModel> counted = DaoManager.getInstance().getCheckSaveGoodsDao().loadAll();
        assertEquals(1, counted.size());
        assertEquals("2.5", counted.get(0).getAmount());
        assertTrue(input.isFinishing());
    }

    /** In a delivery store ("配送") the goods' first location is preselected with its stock, stored scaled by 10000. */
    @Test
    public void aDeliveryStoresLocationShowsItsStock() {
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck";
        StoreInfo dept = new StoreInfo();
        dept.setDeptCode("D02");
        // The type flag marks a delivery store, the case this test covers.
        dept.setTypeFlag("配送");
        DocumentDataModel document = new DocumentDataModel();
        document.setDeptDetail(dept);
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        // The finally block removes the delivery-store document even when an assertion fails, so
        // later tests do not run as a delivery store.
        try {
            // G4's category columns, the 8th and 9th, are C1. That links G4 to warehouse W1, whose
            // location L1 in store D02 holds the stock row below.
            data("bb_goods", GOODS, row("G4", "食用油", "6900000000042", null, null, null, null, "C1", "C1"));
            data("bb_warehouse", "warehouse_code, category_code", row("W1", "C1"));
            data("bb_location", "dept_code, warehouse_code, location_code, location_name", row("D02", "W1", "L1", "一号储位"));
            // The stored amount is 125000, and 125000 / 10000 gives the 12.5 that should be shown.
            data("bb_stocks_loc", "dept_code, goods_code, location_code, location_name, amount", row("D02", "G4", "L1", "一号储位", "125000"));
            OffLineOfCheckInputGoodsActivity input = searchInput("6900000000042");

            assertEquals("一号储位", ((TextView) input.findViewById(R.id.check_input_goods_spaces)).getText().toString());
            assertEquals("12.5", ((TextView) input.findViewById(R.id.check_input_goods_stock)).getText().toString());
        } finally {
            DaoManager.getInstance().getDocumentDao().deleteAll();
        }
    }

    /**
     * The batch-date screen ("offlineinputgoodsdate") shows the rows the goods' batch archive
     * asks for and hands the batch typed back to the goods input (result 1001).
     */
    @Test
    public void theBatchDateScreenHandsBackTheTypedBatch() {
        // One batch archive row for G1; with these values the third date row is expected to be
        // hidden.
        data("bb_batch_goods", BATCH_GOODS, row("G1", "矿泉水", "1", "0", "0", "2"));
        OffLineInputGoodsDateActivity dates = open(OffLineInputGoodsDateActivity.class,
                Router.getInstance().build("offlineinputgoodsdate").withString("goodsCode", "G1").withString("goodsFormat", "550ml"));
        ((EditText) dates.findViewById(R.id.input_date_batch_number)).setText("B0701");
        // Confirming should finish the screen with result 1001, the typed batch number, and an
        // empty validity barcode, since none was entered.
        dates.findViewById(R.id.offline_add_new_date_right).performClick();

        assertEquals(android.view.View.GONE, dates.findViewById(R.id.check_input_goods_date_linear_three).getVisibility());
        assertEquals(1001, shadowOf(dates).getResultCode());
        assertEquals("B0701", shadowOf(dates).getResultIntent().getStringExtra("batch_num"));
        assertEquals("", shadowOf(dates).getResultIntent().getStringExtra("validity_bar_code"));
        assertTrue(dates.isFinishing());
    }

    /** Opens the goods input ("offlinecheckinputgoods") for a new sheet and searches the barcode there. */
    private static OffLineOfCheckInputGoodsActivity searchInput(String barcode) {
        // A saveId of -1 opens the input for a new sheet, with the category code left empty.
        OffLineOfCheckInputGoodsActivity input = open(OffLineOfCheckInputGoodsActivity.class,
                Router.getInstance().build("offlinecheckinputgoods").withLong("saveId", -1L).withString("categoryCode", ""));
        ((EditText) input.findViewById(R.id.search_edit)).setText(barcode);
        input.findViewById(R.id.tv_search).performClick();
        return input;
    }

    /** Types the quantity counted of the goods found and leaves the goods input for the sheet. */
    private static void leaveWithQuantity(OffLineOfCheckInputGoodsActivity input, String quantity) {
        ((EditText) input.findViewById(R.id.check_input_goods_num)).setText(quantity);
        input.findViewById(R.id.tv_offline_back_detail).performClick();
        // Idling lets the work done on leaving the screen finish before callers read the tables.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a goods as already counted, with a barcode of 69 followed by the code; for example,
     * G1 gets 69G1.
     */
    private static void counted(String code, String name, String amount) {
        CheckSaveGoodsModel goods = new CheckSaveGoodsModel();
        goods.setGoodsCode(code);
        goods.setGoodsName(name);
        goods.setBarCode("69" + code);
        goods.setAmount(amount);
        DaoManager.getInstance().getCheckSaveGoodsDao().insert(goods);
    }
}
