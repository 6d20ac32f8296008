/*
 * Sets up the greenDAO database for offline check data: the constructor registers the DAO classes
 * with the schema version, newSession hands their configs to a DaoSession, and the nested helpers
 * create or rebuild tables when Android opens the database file. openSession chains these steps:
 * UpgradeHelper opens a writable database, which runs onCreate on a new file or onUpgrade when the
 * stored version differs from SCHEMA_VERSION, and the master then opens a session. createAllTables
 * and dropAllTables act on the same five tables, and upgrading drops them before recreating them,
 * so stored rows do not survive a version change.
 */
package offline.check;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telvivio.model_offline_check.dao.BatchGoodsDetilsModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveGoodsBatchModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao;
import com.telvivio.model_offline_check.dao.CheckSaveModelDao;
import com.telvivio.model_offline_check.dao.DocumentDataModelDao;
import com.telvivio.model_offline_check.dao.GoodsDetailsModelDao;
import com.telvivio.model_offline_check.dao.LocationGoodsModelDao;
import com.telvivio.model_offline_check.dao.LocationModelDao;
import com.telvivio.model_offline_check.dao.PackBarCodeModelDao;
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao;
import com.telvivio.model_offline_check.dao.ShelfModelDao;
import com.telvivio.model_offline_check.dao.StocksBatchModelDao;
import com.telvivio.model_offline_check.dao.StocksLocModelDao;
import com.telvivio.model_offline_check.dao.StocksModelDao;
import com.telvivio.model_offline_check.dao.SysParamModelDao;
import com.telvivio.model_offline_check.dao.WareHouseModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

@SuppressWarnings("unused")
public class OfflineCheckDaoMaster extends AbstractDaoMaster {
    /**
     * The version recorded in the database file; opening a file that holds a different value makes
     * UpgradeHelper drop and recreate the tables, discarding their rows.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement skips a table that already exists; with false,
        // creating an existing table fails.
        CheckSaveGoodsBatchModelDao.createTable(db, ifNotExists);
        CheckSaveGoodsModelDao.createTable(db, ifNotExists);
        CheckSaveModelDao.createTable(db, ifNotExists);
        DocumentDataModelDao.createTable(db, ifNotExists);

        RePlayTaskModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that is absent is skipped instead of making the drop fail.
        CheckSaveGoodsBatchModelDao.dropTable(db, ifExists);
        CheckSaveGoodsModelDao.dropTable(db, ifExists);
        CheckSaveModelDao.dropTable(db, ifExists);
        DocumentDataModelDao.dropTable(db, ifExists);
        RePlayTaskModelDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link UpgradeHelper}.
     */
    public static DaoSession openSession(Context context, String name) {
        // getWritableDb below opens or creates the file and runs onCreate or onUpgrade before
        // returning, so the tables exist by the time the session is made.
        UpgradeHelper helper = new UpgradeHelper(context, name);
        Database db = helper.getWritableDb();
        OfflineCheckDaoMaster daoMaster = new OfflineCheckDaoMaster(db);
        return daoMaster.newSession();
    }

    public OfflineCheckDaoMaster(Database db) {
        // super stores db and the schema version; each registerDaoClass adds that DAO's config to
        // daoConfigMap, which every session built by newSession receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BatchGoodsDetilsModelDao.class);
        registerDaoClass(CheckSaveGoodsBatchModelDao.class);
        registerDaoClass(CheckSaveGoodsModelDao.class);
        registerDaoClass(CheckSaveModelDao.class);
        registerDaoClass(DocumentDataModelDao.class);
        registerDaoClass(GoodsDetailsModelDao.class);
        registerDaoClass(LocationGoodsModelDao.class);
        registerDaoClass(LocationModelDao.class);
        registerDaoClass(PackBarCodeModelDao.class);
        registerDaoClass(RePlayTaskModelDao.class);
        registerDaoClass(ShelfModelDao.class);
        registerDaoClass(StocksBatchModelDao.class);
        registerDaoClass(StocksLocModelDao.class);
        registerDaoClass(StocksModelDao.class);
        registerDaoClass(SysParamModelDao.class);
        registerDaoClass(WareHouseModelDao.class);
    }

    public OfflineCheckDaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so both constructors
        // end in the same registration.
        this(new StandardDatabase(db));
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Binds Android's open helper to SCHEMA_VERSION and creates tables for a new file; subclasses
     * decide what onUpgrade does.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false suits both callers: onCreate runs for a file with no stored version, and from
            // onUpgrade right after the drop, so no table should exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class UpgradeHelper extends SchemaOpenHelper {

        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop comes before create so the recreated tables follow the current DAO definitions;
            // every row in them is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
