package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckBeginDetailActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;
import com.telvivio.model_offline_check.daomodel.CheckSaveModel;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import account.SessionManager;
import database.DaoManager;
import xp.AppSettings;

/** Counting: the goods input keeps what is counted, and the count sheet ("offlinecheckbegindetail") saves it as a sheet of the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class OfflineCountSheetTest {

    @After
    public void logOut() {
        SessionManager.getInstance().setLsLoginInfoModel(null);
    }

    /** Saving a new sheet keeps its goods, plan, store and counter, empties the goods being counted and closes. */
    @Test
    public void savingANewSheetKeepsItsGoods() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("100001");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        AppSettings.currentPath = AppSettings.rootPath + "/startcheck";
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
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        DaoManager.getInstance().getCheckSaveModelDao().deleteAll();
        DaoManager.getInstance().getCheckSaveGoodsDao().deleteAll();
        counted("G1", "矿泉水", "3");
        counted("G2", "苏打饼干", "2");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinecheckbegindetail").navigation(from);
        OffLineOfCheckBeginDetailActivity sheet = Robolectric.buildActivity(OffLineOfCheckBeginDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        sheet.findViewById(R.id.tv_offline_save_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<CheckSaveModel> saved = DaoManager.getInstance().getCheckSaveModelDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getDetailList().size());
        assertEquals("P-1", saved.get(0).getPlanBillNum());
        assertEquals("D02", saved.get(0).getDeptCode());
        assertEquals("E07", saved.get(0).getCountManCode());
        assertTrue(saved.get(0).getBillNumber().startsWith("PD"));
        assertTrue(DaoManager.getInstance().getCheckSaveGoodsDao().loadAll().isEmpty());
        assertTrue(sheet.isFinishing());
    }

    /**
     * In the goods input ("offlinecheckinputgoods"), a goods found by its barcode in the
     * downloaded data is kept with the quantity typed when the screen is left.
     */
    @Test
    public void aSearchedGoodsIsKeptWithItsCountedQuantity() {
        AppSettings.currentPath = AppSettings.rootPath + "/startcheck";
        new File(AppSettings.rootPath).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(AppSettings.rootPath, AppSettings.dataDbName), null);
        db.execSQL("CREATE TABLE bb_goods (goods_code TEXT, goods_no TEXT, goods_name TEXT, bar_code TEXT, goods_spec TEXT, base_unit TEXT,"
                + " skuid TEXT, category_code TEXT, category_code1 TEXT, category_name TEXT, brand_code TEXT, brand_name TEXT,"
                + " is_decimal_control TEXT, purch_price TEXT, purch_tax_rate TEXT, sale_price TEXT, sale_mod TEXT)");
        db.execSQL("INSERT INTO bb_goods (goods_code, goods_name, bar_code) VALUES (?, ?, ?)", new Object[]{"G1", "矿泉水", "6900000000011"});
        db.execSQL("INSERT INTO bb_goods (goods_code, goods_name, bar_code) VALUES (?, ?, ?)", new Object[]{"G2", "苏打饼干", "6900000000028"});
        db.close();
        AppSettings.getInstance().release();
        DaoManager.getInstance().getCheckSaveGoodsDao().deleteAll();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("offlinecheckinputgoods").withLong("saveId", -1L).withString("categoryCode", "").navigation(from);
            OffLineOfCheckInputGoodsActivity input = Robolectric.buildActivity(OffLineOfCheckInputGoodsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            ((EditText) input.findViewById(R.id.search_edit)).setText("6900000000028");
            input.findViewById(R.id.tv_search).performClick();
            ((EditText) input.findViewById(R.id.check_input_goods_num)).setText("4");
            input.findViewById(R.id.tv_offline_back_detail).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            List<CheckSaveGoodsModel> counted = DaoManager.getInstance().getCheckSaveGoodsDao().loadAll();
            assertEquals(1, counted.size());
            assertEquals("G2", counted.get(0).getGoodsCode());
            assertEquals("4", counted.get(0).getAmount());
            assertTrue(input.isFinishing());
        } finally {
            AppSettings.getInstance().deleteDataFiles();
        }
    }

    private static void counted(String code, String name, String amount) {
        CheckSaveGoodsModel goods = new CheckSaveGoodsModel();
        goods.setGoodsCode(code);
        goods.setGoodsName(name);
        goods.setBarCode("69" + code);
        goods.setAmount(amount);
        DaoManager.getInstance().getCheckSaveGoodsDao().insert(goods);
    }
}
