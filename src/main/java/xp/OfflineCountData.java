package xp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel;
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel;
import com.telvivio.model_offline_check.daomodel.LocationGoodsModel;
import com.telvivio.model_offline_check.daomodel.LocationModel;
import com.telvivio.model_offline_check.daomodel.PackBarCodeModel;
import com.telvivio.model_offline_check.daomodel.ShelfModel;
import com.telvivio.model_offline_check.daomodel.StocksBatchModel;
import com.telvivio.model_offline_check.daomodel.StocksLocModel;
import com.telvivio.model_offline_check.daomodel.StocksModel;
import com.telvivio.model_offline_check.daomodel.SysParamModel;
import com.telvivio.model_offline_check.daomodel.WareHouseModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import offline.check.DaoSession;
import offline.check.OfflineCheckDaoMaster;

/**
 * The offline count's files: the data database that DownloadZipService unpacks from Count.zip into
 * {@link #rootDir} (goods, pack barcodes, stock, batches, locations, shelves, warehouses and system
 * parameters), read through its DAOs and kept in memory once loaded, and the path of the flow's
 * local database that DaoManager opens.
 */
public class OfflineCountData {

    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/offlinecheck";
    public static final String dbSuffix = ".db";
    /** The unpacked data database. */
    public static final String dataDbName = "Count" + dbSuffix;
    /** The running flow's folder, rootPath + "/startcheck" or "/repalycheck"; its database is this path + dbSuffix. */
    public static String currentPath = rootPath + "/startcheck";

    private static OfflineCountData instance;

    private SQLiteDatabase database;
    private DaoSession dataSession;
    private final Map<Class<?>, ArrayList<?>> cache = new HashMap<>();

    public static synchronized OfflineCountData getInstance() {
        if (instance == null) {
            instance = new OfflineCountData();
        }
        return instance;
    }

    public String getDatabasePath() {
        return currentPath + dbSuffix;
    }

    public void setDatabasePath(String path) {
        currentPath = path.endsWith(dbSuffix) ? path.substring(0, path.length() - dbSuffix.length()) : path;
    }

    public boolean hasDatabase() {
        return new File(rootPath, dataDbName).exists();
    }

    /** The unpacked data database, or null while none has been downloaded. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            dataSession = null;
            database = null;
            if (!hasDatabase()) {
                return null;
            }
            database = SQLiteDatabase.openDatabase(new File(rootPath, dataDbName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    private synchronized DaoSession getDataSession() {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return null;
        }
        if (dataSession == null) {
            dataSession = new OfflineCheckDaoMaster(db).newSession(IdentityScopeType.None);
        }
        return dataSession;
    }

    /** Rows of one data table, kept in memory once read until the cache is cleared or refresh is set. */
    @SuppressWarnings("unchecked")
    private synchronized <T> ArrayList<T> load(Class<T> entity, boolean refresh) {
        ArrayList<T> list = (ArrayList<T>) cache.get(entity);
        if (list == null || refresh) {
            DaoSession session = getDataSession();
            AbstractDao<T, ?> dao = session == null ? null : (AbstractDao<T, ?>) session.getDao(entity);
            list = dao == null || !hasTable(dao.getTablename()) ? new ArrayList<T>() : new ArrayList<>(dao.loadAll());
            cache.put(entity, list);
        }
        return list;
    }

    /** Count of goods in the data database, 0 when there is none. */
    public int getSqlDataLingth() {
        return hasDatabase() ? getGoods(false).size() : 0;
    }

    public ArrayList<GoodsDetailsModel> getGoods(boolean refresh) {
        return load(GoodsDetailsModel.class, refresh);
    }

    public ArrayList<PackBarCodeModel> getPackBarCodes(boolean refresh) {
        return load(PackBarCodeModel.class, refresh);
    }

    public ArrayList<BatchGoodsDetilsModel> getBatchGoods(boolean refresh) {
        return load(BatchGoodsDetilsModel.class, refresh);
    }

    public ArrayList<ShelfModel> getShelfList(boolean refresh) {
        return load(ShelfModel.class, refresh);
    }

    public ArrayList<SysParamModel> getSysParams(boolean refresh) {
        return load(SysParamModel.class, refresh);
    }

    public ArrayList<StocksModel> getStocks(boolean refresh) {
        return load(StocksModel.class, refresh);
    }

    public ArrayList<WareHouseModel> getWareHouses(boolean refresh) {
        return load(WareHouseModel.class, refresh);
    }

    public ArrayList<StocksBatchModel> getStocksBatches(boolean refresh) {
        return load(StocksBatchModel.class, refresh);
    }

    public ArrayList<StocksLocModel> getStocksLocs(boolean refresh) {
        return load(StocksLocModel.class, refresh);
    }

    public ArrayList<LocationModel> getLocations(boolean refresh) {
        return load(LocationModel.class, refresh);
    }

    public ArrayList<LocationGoodsModel> getLocationGoods(boolean refresh) {
        return load(LocationGoodsModel.class, refresh);
    }

    /** Value of a system parameter of the data, or def when it is not set. */
    public String getString(String key, String def) {
        for (SysParamModel param : getSysParams(false)) {
            if (key.equals(param.getParam_code())) {
                return param.getParam_value() == null ? def : param.getParam_value();
            }
        }
        return def;
    }

    public StocksModel findStock(String goodsCode) {
        for (StocksModel stock : getStocks(false)) {
            if (goodsCode != null && goodsCode.equals(stock.getGoods_code())) {
                return stock;
            }
        }
        return null;
    }

    public StocksLocModel findLocationStock(String goodsCode) {
        for (StocksLocModel stock : getStocksLocs(false)) {
            if (goodsCode != null && goodsCode.equals(stock.getGoods_code())) {
                return stock;
            }
        }
        return null;
    }

    /** Batch settings (batch number, production and expiry date) of the goods with this code. */
    public BatchGoodsDetilsModel getBatchGoodsDetail(String goodsCode) {
        for (BatchGoodsDetilsModel goods : getBatchGoods(false)) {
            if (goodsCode != null && goodsCode.equals(goods.getGoods_code())) {
                return goods;
            }
        }
        return null;
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    /** Empties every table of the data database. */
    public synchronized void deleteTables() {
        DaoSession session = getDataSession();
        if (session != null) {
            for (AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (hasTable(dao.getTablename())) {
                    dao.deleteAll();
                }
            }
        }
    }

    private boolean hasTable(String table) {
        try (Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    /** Closes the data database and drops what was loaded, so the next reads see a new download. */
    public synchronized void release() {
        if (database != null) {
            database.close();
        }
        database = null;
        dataSession = null;
        cache.clear();
    }

    /** Closes and deletes the data database. */
    public synchronized void deleteDataFiles() {
        release();
        new File(rootPath, dataDbName).delete();
    }
}
