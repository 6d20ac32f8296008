/*
 * Tests OfflineCountData against a SQLite file written at its rootPath and dataDbName before each
 * test and removed after it. unpackData builds four tables with a few rows, closes the file and
 * calls release on the shared object; each test then reads or deletes through that object alone.
 */
package xp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reads a data database laid out as DownloadZipService unpacks it from Count.zip. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * Taken from getInstance, so both tests use the object it returns and unpackData calls release
     * on it after rewriting the file.
     */
    private final OfflineCountData settings = OfflineCountData.getInstance();

    @Before
    public void unpackData() {
        File file = new File(OfflineCountData.rootPath, OfflineCountData.dataDbName);
        // openOrCreateDatabase cannot create the file unless its parent directory exists.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Every column is TEXT, and the inserts below fill only some columns, leaving the rest
        // NULL.
        db.execSQL("CREATE TABLE bb_goods (goods_code TEXT, goods_no TEXT, goods_name TEXT, bar_code TEXT, goods_spec TEXT,"
                + " base_unit TEXT, skuid TEXT, category_code TEXT, category_code1 TEXT, category_name TEXT, brand_code TEXT,"
                + " brand_name TEXT, is_decimal_control TEXT, purch_price TEXT, purch_tax_rate TEXT, sale_price TEXT, sale_mod TEXT)");
        db.execSQL("CREATE TABLE bb_stocks (goods_code TEXT, amount TEXT, houcang_amount TEXT)");
        db.execSQL("CREATE TABLE bb_sys_param (param_code TEXT, param_value TEXT)");
        db.execSQL("CREATE TABLE bb_batch_goods (platform_num TEXT, goods_code TEXT, goods_name TEXT, bar_code TEXT, goods_spec TEXT,"
                + " basic_unit TEXT, shelf_life_days TEXT, rec_adv_days TEXT, is_batch_num TEXT, is_product_date TEXT,"
                + " is_expirate_date TEXT, is_validity_code TEXT)");
        db.execSQL("INSERT INTO bb_goods (goods_code, goods_name, bar_code) VALUES (?, ?, ?)", new Object[]{"G1", "Milk", "6901"});
        db.execSQL("INSERT INTO bb_goods (goods_code, goods_name, bar_code) VALUES (?, ?, ?)", new Object[]{"G2", "Rice", "6902"});
        // Only G2 gets a stock row, so findStock on G1 is expected to give null.
        db.execSQL("INSERT INTO bb_stocks VALUES (?, ?, ?)", new Object[]{"G2", "50000", "10000"});
        // The only parameter row, so a lookup of MAXBILLAMOUNT must fall back to its given default
        // of "0".
        db.execSQL("INSERT INTO bb_sys_param VALUES (?, ?)", new Object[]{"COUNTISUSESHELF", "1"});
        db.execSQL("INSERT INTO bb_batch_goods (goods_code, bar_code, is_batch_num) VALUES (?, ?, ?)", new Object[]{"G1", "6901", "1"});
        db.close();
        settings.release();
    }

    @After
    public void deleteData() {
        settings.deleteDataFiles();
    }

    @Test
    public void readsTheUnpackedTables() {
        // Two bb_goods rows were inserted, so the count is 2.
        assertEquals(2, settings.getSqlDataLingth());
        assertEquals("Rice", settings.getGoods(false).get(1).getGoods_name());
        assertEquals("1", settings.getString("COUNTISUSESHELF", ""));
        assertEquals("0", settings.getString("MAXBILLAMOUNT", "0"));
        assertEquals("10000", settings.findStock("G2").getHoucang_amount());
        assertNull(settings.findStock("G1"));
        assertEquals("1", settings.getBatchGoodsDetail("G1").getIs_batch_num());
    }

    @Test
    public void deleteTablesEmptiesTheData() {
        // After deleteTables and clearCache the count is 0; deleteDataFiles then removes the file,
        // so hasDatabase is false and getDatabase gives null, and deleteData runs once more on the
        // emptied state.
        settings.deleteTables();
        settings.clearCache();
        assertEquals(0, settings.getSqlDataLingth());
        settings.deleteDataFiles();
        assertFalse(settings.hasDatabase());
        assertNull(settings.getDatabase());
    }
}
