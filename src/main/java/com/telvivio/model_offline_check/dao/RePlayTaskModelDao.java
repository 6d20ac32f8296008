/*
 * Maps RePlayTaskModel objects to the RE_PLAY_TASK_MODEL table through greenDAO. It can create and
 * drop its own table, and it has a Long key in the auto-incremented _id column. Text fields go in
 * as TEXT, four booleans as 0/1 INTEGER columns, and the two list fields are turned into strings
 * by converter instances held in fields. Ordinal n in Properties, statement parameter n+1 and
 * cursor column offset+n name the same column, and createTable lists columns in that order. An
 * insert with a null id gets its new row id written back through updateKeyAfterInsert.
 */
package com.telvivio.model_offline_check.dao;

import java.util.ArrayList;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;
import java.util.List;

import offline.check.DaoSession;

/**
 * DAO for table "RE_PLAY_TASK_MODEL".
*/
public class RePlayTaskModelDao extends AbstractDao<RePlayTaskModel, Long> {

    /**
     * Table name, also quoted literally in createTable and dropTable; changing it means changing
     * those SQL strings too.
     */
    public static final String TABLENAME = "RE_PLAY_TASK_MODEL";

    /**
     * Properties of entity RePlayTaskModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key. Its column is _id, while the other columns
         * use upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsCode = new Property(1, String.class, "goodsCode", false, "GOODS_CODE");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property BarCode = new Property(3, String.class, "barCode", false, "BAR_CODE");
        public final static Property GoodsSpec = new Property(4, String.class, "goodsSpec", false, "GOODS_SPEC");
        public final static Property UnitRate = new Property(5, String.class, "unitRate", false, "UNIT_RATE");
        public final static Property CategoryCode1 = new Property(6, String.class, "categoryCode1", false, "CATEGORY_CODE1");
        public final static Property LocationCode = new Property(7, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property LocationName = new Property(8, String.class, "locationName", false, "LOCATION_NAME");
        /**
         * Amounts are mapped as String and stored in TEXT columns, so this DAO does no numeric
         * parsing. Comparing them in SQL compares text, so '10' sorts before '9' in an ORDER BY on
         * this column.
         */
        public final static Property Amount = new Property(9, String.class, "amount", false, "AMOUNT");
        public final static Property StoreAmount = new Property(10, String.class, "storeAmount", false, "STORE_AMOUNT");
        public final static Property OriginalAmount = new Property(11, String.class, "originalAmount", false, "ORIGINAL_AMOUNT");
        /**
         * taskState and oldTaskState are separate TEXT columns, so the earlier state is stored
         * alongside the current one.
         */
        public final static Property TaskState = new Property(12, String.class, "taskState", false, "TASK_STATE");
        public final static Property OldTaskState = new Property(13, String.class, "oldTaskState", false, "OLD_TASK_STATE");
        public final static Property StateDescribe = new Property(14, String.class, "stateDescribe", false, "STATE_DESCRIBE");
        public final static Property IsBatchGood = new Property(15, String.class, "isBatchGood", false, "IS_BATCH_GOOD");
        /**
         * boolean.class, a primitive, matches the NOT NULL INTEGER column in createTable. The
         * value is bound as 1 or 0 and read back as nonzero or zero, never as null.
         */
        public final static Property IsMaster = new Property(16, boolean.class, "isMaster", false, "IS_MASTER");
        public final static Property IsSelect = new Property(17, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsNewAdd = new Property(18, boolean.class, "isNewAdd", false, "IS_NEW_ADD");
        public final static Property IsNewAddExist = new Property(19, boolean.class, "isNewAddExist", false, "IS_NEW_ADD_EXIST");
        /**
         * The entity holds an ArrayList here, but the column holds the String produced by
         * batchGoodsConverter, which is why the mapped type is String.
         */
        public final static Property BatchGoods = new Property(20, String.class, "batchGoods", false, "BATCH_GOODS");
        public final static Property LocationArchivesList = new Property(21, String.class, "locationArchivesList", false, "LOCATION_ARCHIVES_LIST");
    }

    /**
     * One converter per list column, created with the DAO and used by both bindValues overloads
     * and both readEntity overloads, so writes and reads use the same string form.
     */
    private final JsonConverters.BatchGoodsListConverter batchGoodsConverter = new JsonConverters.BatchGoodsListConverter();
    private final JsonConverters.LocationArchivesListConverter locationArchivesListConverter = new JsonConverters.LocationArchivesListConverter();

    /**
     * Builds the DAO from its DaoConfig alone.
     */
    public RePlayTaskModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with its owning DaoSession as well as the DaoConfig.
     */
    public RePlayTaskModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so calling this on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals. AUTOINCREMENT on _id makes SQLite
        // assign a new id when NULL is inserted. The four boolean columns are NOT NULL, which lets
        // readEntity read them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"RE_PLAY_TASK_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GOODS_CODE\" TEXT ," +
                "\"GOODS_NAME\" TEXT ," +
                "\"BAR_CODE\" TEXT ," +
                "\"GOODS_SPEC\" TEXT ," +
                "\"UNIT_RATE\" TEXT ," +
                "\"CATEGORY_CODE1\" TEXT ," +
                "\"LOCATION_CODE\" TEXT ," +
                "\"LOCATION_NAME\" TEXT ," +
                "\"AMOUNT\" TEXT ," +
                "\"STORE_AMOUNT\" TEXT ," +
                "\"ORIGINAL_AMOUNT\" TEXT ," +
                "\"TASK_STATE\" TEXT ," +
                "\"OLD_TASK_STATE\" TEXT ," +
                "\"STATE_DESCRIBE\" TEXT ," +
                "\"IS_BATCH_GOOD\" TEXT ," +
                "\"IS_MASTER\" INTEGER NOT NULL ," +
                "\"IS_SELECT\" INTEGER NOT NULL ," +
                "\"IS_NEW_ADD\" INTEGER NOT NULL ," +
                "\"IS_NEW_ADD_EXIST\" INTEGER NOT NULL ," +
                "\"BATCH_GOODS\" TEXT ," +
                "\"LOCATION_ARCHIVES_LIST\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "RE_PLAY_TASK_MODEL" and fails when the
        // table is absent; true adds IF EXISTS and makes that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RE_PLAY_TASK_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RePlayTaskModel entity) {
        // Clearing first means each skipped null field is written as SQL NULL instead of a value
        // left from the previous entity on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column gets a fresh id from
        // SQLite; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(2, goodsCode);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(4, barCode);
        }
 
        String goodsSpec = entity.getGoodsSpec();
        if (goodsSpec != null) {
            stmt.bindString(5, goodsSpec);
        }
 
        String unitRate = entity.getUnitRate();
        if (unitRate != null) {
            stmt.bindString(6, unitRate);
        }
 
        String categoryCode1 = entity.getCategoryCode1();
        if (categoryCode1 != null) {
            stmt.bindString(7, categoryCode1);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(8, locationCode);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(9, locationName);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(10, amount);
        }
 
        String storeAmount = entity.getStoreAmount();
        if (storeAmount != null) {
            stmt.bindString(11, storeAmount);
        }
 
        String originalAmount = entity.getOriginalAmount();
        if (originalAmount != null) {
            stmt.bindString(12, originalAmount);
        }
 
        String taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindString(13, taskState);
        }
 
        String oldTaskState = entity.getOldTaskState();
        if (oldTaskState != null) {
            stmt.bindString(14, oldTaskState);
        }
 
        String stateDescribe = entity.getStateDescribe();
        if (stateDescribe != null) {
            stmt.bindString(15, stateDescribe);
        }
 
        String isBatchGood = entity.getIsBatchGood();
        if (isBatchGood != null) {
            stmt.bindString(16, isBatchGood);
        }
        // Booleans have no null case, so they are always bound: true as 1, false as 0. For
        // example, isMaster true puts 1 in parameter 17.
        stmt.bindLong(17, entity.getIsMaster() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsNewAdd() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsNewAddExist() ? 1L: 0L);
 
        // The list is turned into a string only when present. A null list leaves parameter 21
        // NULL, which readEntity maps back to a null list.
        ArrayList<BatchGoodsDTO> batchGoods = entity.getBatchGoods();
        if (batchGoods != null) {
            stmt.bindString(21, batchGoodsConverter.convertToDatabaseValue(batchGoods));
        }
 
        ArrayList<LocationArchivesListDTO> locationArchivesList = entity.getLocationArchivesList();
        // Same rule for the location archive list, bound at parameter 22, the last column.
        if (locationArchivesList != null) {
            stmt.bindString(22, locationArchivesListConverter.convertToDatabaseValue(locationArchivesList));
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type, including the converters; keep it
     * identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RePlayTaskModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(2, goodsCode);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(4, barCode);
        }
 
        String goodsSpec = entity.getGoodsSpec();
        if (goodsSpec != null) {
            stmt.bindString(5, goodsSpec);
        }
 
        String unitRate = entity.getUnitRate();
        if (unitRate != null) {
            stmt.bindString(6, unitRate);
        }
 
        String categoryCode1 = entity.getCategoryCode1();
        if (categoryCode1 != null) {
            stmt.bindString(7, categoryCode1);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(8, locationCode);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(9, locationName);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(10, amount);
        }
 
        String storeAmount = entity.getStoreAmount();
        if (storeAmount != null) {
            stmt.bindString(11, storeAmount);
        }
 
        String originalAmount = entity.getOriginalAmount();
        if (originalAmount != null) {
            stmt.bindString(12, originalAmount);
        }
 
        String taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindString(13, taskState);
        }
 
        String oldTaskState = entity.getOldTaskState();
        if (oldTaskState != null) {
            stmt.bindString(14, oldTaskState);
        }
 
        String stateDescribe = entity.getStateDescribe();
        if (stateDescribe != null) {
            stmt.bindString(15, stateDescribe);
        }
 
        String isBatchGood = entity.getIsBatchGood();
        if (isBatchGood != null) {
            stmt.bindString(16, isBatchGood);
        }
        stmt.bindLong(17, entity.getIsMaster() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsNewAdd() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsNewAddExist() ? 1L: 0L);
 
        ArrayList<BatchGoodsDTO> batchGoods = entity.getBatchGoods();
        if (batchGoods != null) {
            stmt.bindString(21, batchGoodsConverter.convertToDatabaseValue(batchGoods));
        }
 
        ArrayList<LocationArchivesListDTO> locationArchivesList = entity.getLocationArchivesList();
        if (locationArchivesList != null) {
            stmt.bindString(22, locationArchivesListConverter.convertToDatabaseValue(locationArchivesList));
        }
    }

    /**
     * Reads the key from the first column of the row at offset; a NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RePlayTaskModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row in the constructor's argument order. Text columns map
        // NULL to null. The boolean columns use getShort(...) != 0, so a stored 1 gives true and 0
        // gives false. The two list columns are converted from their string only when not NULL.
        RePlayTaskModel entity = new RePlayTaskModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // barCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsSpec
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unitRate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // categoryCode1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // locationCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // amount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // storeAmount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // originalAmount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // taskState
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // oldTaskState
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // stateDescribe
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isBatchGood
            cursor.getShort(offset + 16) != 0, // isMaster
            cursor.getShort(offset + 17) != 0, // isSelect
            cursor.getShort(offset + 18) != 0, // isNewAdd
            cursor.getShort(offset + 19) != 0, // isNewAddExist
            cursor.isNull(offset + 20) ? null : batchGoodsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // batchGoods
            cursor.isNull(offset + 21) ? null : locationArchivesListConverter.convertToEntityProperty(cursor.getString(offset + 21)) // locationArchivesList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RePlayTaskModel entity, int offset) {
        // Refills an existing entity from the same layout, overwriting the id and every other
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsSpec(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnitRate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryCode1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocationCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocationName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAmount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStoreAmount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOriginalAmount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTaskState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOldTaskState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStateDescribe(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsBatchGood(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // No isNull check is needed here because createTable declares these columns NOT NULL.
        entity.setIsMaster(cursor.getShort(offset + 16) != 0);
        entity.setIsSelect(cursor.getShort(offset + 17) != 0);
        entity.setIsNewAdd(cursor.getShort(offset + 18) != 0);
        entity.setIsNewAddExist(cursor.getShort(offset + 19) != 0);
        // A NULL column gives a null list; otherwise the matching converter rebuilds the list from
        // the stored string, so a reused entity never keeps the earlier row's lists.
        entity.setBatchGoods(cursor.isNull(offset + 20) ? null : batchGoodsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setLocationArchivesList(cursor.isNull(offset + 21) ? null : locationArchivesListConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }

    /**
     * Stores the row id the insert produced into the entity and returns it as the key. For
     * example, an entity inserted with a null id and given row id 5 comes back with id 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(RePlayTaskModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id, or null when the entity itself is null.
     */
    @Override
    public Long getKey(RePlayTaskModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, either set by the caller or written back by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(RePlayTaskModel entity) {
        return entity.getId() != null;
    }

    /**
     * Constant true, as in the other DAOs of this package.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
