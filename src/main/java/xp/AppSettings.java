package xp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.telvivio.model_offline_check.dao.BatchGoodsDetilsModelDao;
import com.telvivio.model_offline_check.dao.ShelfModelDao;
import com.telvivio.model_offline_check.dao.StocksLocModelDao;
import com.telvivio.model_offline_check.dao.StocksModelDao;
import com.telvivio.model_offline_check.dao.SysParamModelDao;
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
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import offline.check.DaoSession;
import offline.check.OfflineCheckDaoMaster;

/**
 * The offline count's files: the data database that DownloadZipService unpacks from Count.zip into
 * {@link #rootDir} (goods, pack barcodes, stock, batches, locations, shelves, warehouses and system
 * parameters), read through its DAOs and kept in memory once loaded, and the path of the flow's
 * local database that DaoManager opens.
 */
public class AppSettings {

    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/offlinecheck";
    public static final String rootDir = rootPath;
    public static final String basePath = rootPath;
    public static final String baseUrl = rootPath;
    public static final String dbSuffix = ".db";
    /** The unpacked data database. */
    public static final String dataDbName = "Count" + dbSuffix;
    /** The running flow's folder, rootPath + "/startcheck" or "/repalycheck"; its database is this path + dbSuffix. */
    public static String currentPath = rootPath + "/startcheck";

    private static AppSettings instance;

    private SQLiteDatabase database;
    private DaoSession dataSession;
    private final Map<Class<?>, ArrayList<?>> cache = new HashMap<>();

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public String getDatabasePath() {
        return currentPath + dbSuffix;
    }

    public void setDatabasePath(String path) {
        currentPath = path.endsWith(dbSuffix) ? path.substring(0, path.length() - dbSuffix.length()) : path;
    }

    public void openDatabase(String path) {
        setDatabasePath(path);
    }

    public boolean hasDatabase() {
        return new File(rootDir, dataDbName).exists();
    }

    public boolean hasOfflineData() {
        return hasDatabase();
    }

    /** The unpacked data database, or null while none has been downloaded. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            dataSession = null;
            database = null;
            if (!hasDatabase()) {
                return null;
            }
            database = SQLiteDatabase.openDatabase(new File(rootDir, dataDbName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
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

    /** Rows of one data table; the rows already loaded are kept until cleared or refresh is set. */
    @SuppressWarnings("unchecked")
    private synchronized <T> ArrayList<T> load(Class<T> entity, boolean refresh) {
        ArrayList<T> list = (ArrayList<T>) cache.get(entity);
        if (list == null || refresh) {
            DaoSession session = getDataSession();
            list = session == null ? new ArrayList<T>() : new ArrayList<>((List<T>) session.getDao(entity).loadAll());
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

    public ArrayList<GoodsDetailsModel> loadGoodsDetails(boolean refresh) {
        return getGoods(refresh);
    }

    public ArrayList<PackBarCodeModel> getPackBarCodes(boolean refresh) {
        return load(PackBarCodeModel.class, refresh);
    }

    public ArrayList<PackBarCodeModel> loadBarcodes(boolean refresh) {
        return getPackBarCodes(refresh);
    }

    public ArrayList<PackBarCodeModel> loadProducts(boolean refresh) {
        return getPackBarCodes(refresh);
    }

    public ArrayList<BatchGoodsDetilsModel> getBatchGoods(boolean refresh) {
        return load(BatchGoodsDetilsModel.class, refresh);
    }

    public ArrayList<BatchGoodsDetilsModel> loadBrands(boolean refresh) {
        return getBatchGoods(refresh);
    }

    public ArrayList<ShelfModel> getShelfList(boolean refresh) {
        return load(ShelfModel.class, refresh);
    }

    public ArrayList<ShelfModel> getShelfModels(boolean refresh) {
        return getShelfList(refresh);
    }

    public ArrayList<ShelfModel> loadCategories(boolean refresh) {
        return getShelfList(refresh);
    }

    public ArrayList<SysParamModel> loadPrices(boolean refresh) {
        return load(SysParamModel.class, refresh);
    }

    public ArrayList<SysParamModel> loadPromotions(boolean refresh) {
        return loadPrices(refresh);
    }

    public ArrayList<StocksModel> loadStocks(boolean refresh) {
        return load(StocksModel.class, refresh);
    }

    public ArrayList<WareHouseModel> getWareHouses(boolean refresh) {
        return load(WareHouseModel.class, refresh);
    }

    public ArrayList<WareHouseModel> loadSuppliers(boolean refresh) {
        return getWareHouses(refresh);
    }

    public ArrayList<StocksBatchModel> getStocksBatches(boolean refresh) {
        return load(StocksBatchModel.class, refresh);
    }

    public ArrayList<StocksBatchModel> loadUnits(boolean refresh) {
        return getStocksBatches(refresh);
    }

    public ArrayList<StocksBatchModel> loadUsers(boolean refresh) {
        return getStocksBatches(refresh);
    }

    public ArrayList<StocksLocModel> getStocksLocs(boolean refresh) {
        return load(StocksLocModel.class, refresh);
    }

    public ArrayList<StocksLocModel> loadSpecs(boolean refresh) {
        return getStocksLocs(refresh);
    }

    public ArrayList<StocksLocModel> loadStores(boolean refresh) {
        return getStocksLocs(refresh);
    }

    public ArrayList<LocationModel> getLocations(boolean refresh) {
        return load(LocationModel.class, refresh);
    }

    public ArrayList<LocationModel> loadLocations(boolean refresh) {
        return getLocations(refresh);
    }

    public ArrayList<LocationModel> loadDepartments(boolean refresh) {
        return getLocations(refresh);
    }

    public ArrayList<LocationGoodsModel> getLocationGoods(boolean refresh) {
        return load(LocationGoodsModel.class, refresh);
    }

    public ArrayList<LocationGoodsModel> loadCheckRecords(boolean refresh) {
        return getLocationGoods(refresh);
    }

    public ArrayList<LocationGoodsModel> loadCheckItems(boolean refresh) {
        return getLocationGoods(refresh);
    }

    /** Value of a system parameter of the data, or def when it is not set. */
    public String getString(String key, String def) {
        for (SysParamModel param : load(SysParamModel.class, false)) {
            if (key.equals(param.getParam_code())) {
                return param.getParam_value() == null ? def : param.getParam_value();
            }
        }
        return def;
    }

    public String getSetting(String key, String def) {
        return getString(key, def);
    }

    public String getConfig(String key, String def) {
        return getString(key, def);
    }

    public String getSysParamValue(String key, String def) {
        return getString(key, def);
    }

    public StocksModel findStock(String goodsCode) {
        DaoSession session = getDataSession();
        if (session == null || goodsCode == null) {
            return null;
        }
        List<StocksModel> list = session.getStocksModelDao().queryBuilder()
                .where(StocksModelDao.Properties.Goods_code.eq(goodsCode)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public StocksLocModel findLocationStock(String goodsCode) {
        DaoSession session = getDataSession();
        if (session == null || goodsCode == null) {
            return null;
        }
        List<StocksLocModel> list = session.getStocksLocModelDao().queryBuilder()
                .where(StocksLocModelDao.Properties.Goods_code.eq(goodsCode)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Batch settings of the goods with this barcode. */
    public BatchGoodsDetilsModel getGoodsDetail(String barCode) {
        return findBatchGoods(BatchGoodsDetilsModelDao.Properties.Bar_code, barCode);
    }

    /** Batch settings of the goods with this goods code. */
    public BatchGoodsDetilsModel getBatchGoodsDetail(String goodsCode) {
        return findBatchGoods(BatchGoodsDetilsModelDao.Properties.Goods_code, goodsCode);
    }

    private BatchGoodsDetilsModel findBatchGoods(Property property, String value) {
        DaoSession session = getDataSession();
        if (session == null || value == null) {
            return null;
        }
        List<BatchGoodsDetilsModel> list = session.getBatchGoodsDetilsModelDao().queryBuilder()
                .where(property.eq(value)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    public void clear() {
        clearCache();
    }

    public void clearData() {
        clearCache();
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

    public void clearTables() {
        deleteTables();
    }

    /** Closes the data database; the next read opens it again. */
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        database = null;
        dataSession = null;
    }

    /** Closes the data database and drops what was loaded, so the next reads see a new download. */
    public synchronized void release() {
        close();
        cache.clear();
    }

    /** Closes and deletes the data database. */
    public synchronized void deleteDataFiles() {
        release();
        new File(rootDir, dataDbName).delete();
    }

    public void clearPlanData() {
        deleteDataFiles();
    }
}
