/*
 * Maps CheckSaveModel entities to and from rows of the CHECK_SAVE_MODEL table for greenDAO, which
 * calls these overrides when it inserts, updates, loads and deletes. The static createTable and
 * dropTable methods manage the schema, and the Properties constants describe each column for
 * queries. Writes go through bindValues, which fills statement parameters from the entity. Reads
 * go through the readEntity overloads, which rebuild an entity from a cursor row. All of these
 * rely on one column order, so adding or moving a column means changing Properties, the CREATE
 * TABLE text, the bind indexes and the cursor offsets together. The goods detail list is stored as
 * one text column through a converter held by this DAO.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.CheckSaveModel;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;
import java.util.List;

import offline.check.DaoSession;

/**
 * DAO for table "CHECK_SAVE_MODEL".
*/
public class CheckSaveModelDao extends AbstractDao<CheckSaveModel, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CHECK_SAVE_MODEL";

    /**
     * Properties of entity CheckSaveModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, Java type, entity field name, primary-key flag
         * and column name. The ordinal is the cursor offset used in readEntity and one less than
         * the bind index in bindValues, so GoodsShelf at ordinal 6 is read from offset + 6 and
         * bound at parameter 7. Only Id is marked as the primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillNumber = new Property(1, String.class, "billNumber", false, "BILL_NUMBER");
        public final static Property _platform_num = new Property(2, String.class, "_platform_num", false, "_PLATFORM_NUM");
        public final static Property PlanBillNum = new Property(3, String.class, "planBillNum", false, "PLAN_BILL_NUM");
        public final static Property DeptCode = new Property(4, String.class, "deptCode", false, "DEPT_CODE");
        public final static Property DeptName = new Property(5, String.class, "deptName", false, "DEPT_NAME");
        public final static Property GoodsShelf = new Property(6, String.class, "goodsShelf", false, "GOODS_SHELF");
        public final static Property CountManCode = new Property(7, String.class, "countManCode", false, "COUNT_MAN_CODE");
        public final static Property CountManName = new Property(8, String.class, "countManName", false, "COUNT_MAN_NAME");
        public final static Property CreateUserId = new Property(9, String.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property CreateUserName = new Property(10, String.class, "createUserName", false, "CREATE_USER_NAME");
        public final static Property CheckCreateTime = new Property(11, String.class, "checkCreateTime", false, "CHECK_CREATE_TIME");
        public final static Property CheckGoodsNum = new Property(12, String.class, "checkGoodsNum", false, "CHECK_GOODS_NUM");
        /**
         * The only primitive property, which is why its column is NOT NULL and bindValues always
         * binds it instead of skipping it.
         */
        public final static Property IsSubmit = new Property(13, boolean.class, "isSubmit", false, "IS_SUBMIT");
        /**
         * Typed as String because the column holds the converter's text form, not the List the
         * entity exposes.
         */
        public final static Property DetailList = new Property(14, String.class, "detailList", false, "DETAIL_LIST");
    }

    /**
     * Converts between the entity's list of CheckSaveGoodsModel and the single string kept in
     * DETAIL_LIST; both bindValues overloads and both readEntity overloads use this one instance.
     */
    private final JsonConverters.CheckSaveGoodsListConverter detailListConverter = new JsonConverters.CheckSaveGoodsListConverter();

    /**
     * Passes the table and column configuration straight to AbstractDao, with no session attached.
     */
    public CheckSaveModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the DaoSession that owns this DAO.
     */
    public CheckSaveModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the Properties ordinals. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite generates an id when none is bound and never reuses the ids of
        // deleted rows. Every column except IS_SUBMIT accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_SAVE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"BILL_NUMBER\" TEXT ," +
                "\"_PLATFORM_NUM\" TEXT ," +
                "\"PLAN_BILL_NUM\" TEXT ," +
                "\"DEPT_CODE\" TEXT ," +
                "\"DEPT_NAME\" TEXT ," +
                "\"GOODS_SHELF\" TEXT ," +
                "\"COUNT_MAN_CODE\" TEXT ," +
                "\"COUNT_MAN_NAME\" TEXT ," +
                "\"CREATE_USER_ID\" TEXT ," +
                "\"CREATE_USER_NAME\" TEXT ," +
                "\"CHECK_CREATE_TIME\" TEXT ," +
                "\"CHECK_GOODS_NUM\" TEXT ," +
                "\"IS_SUBMIT\" INTEGER NOT NULL ," +
                "\"DETAIL_LIST\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_SAVE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity; parameter n holds the column
     * with ordinal n - 1. A null field is left unbound, which SQLite treats as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckSaveModel entity) {
        // The statement is reused between entities; without clearing, a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert generates the key, which updateKeyAfterInsert
        // then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billNumber = entity.getBillNumber();
        if (billNumber != null) {
            stmt.bindString(2, billNumber);
        }
 
        String _platform_num = entity.get_platform_num();
        if (_platform_num != null) {
            stmt.bindString(3, _platform_num);
        }
 
        String planBillNum = entity.getPlanBillNum();
        if (planBillNum != null) {
            stmt.bindString(4, planBillNum);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(5, deptCode);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(6, deptName);
        }
 
        String goodsShelf = entity.getGoodsShelf();
        if (goodsShelf != null) {
            stmt.bindString(7, goodsShelf);
        }
 
        String countManCode = entity.getCountManCode();
        if (countManCode != null) {
            stmt.bindString(8, countManCode);
        }
 
        String countManName = entity.getCountManName();
        if (countManName != null) {
            stmt.bindString(9, countManName);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(10, createUserId);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(11, createUserName);
        }
 
        String checkCreateTime = entity.getCheckCreateTime();
        if (checkCreateTime != null) {
            stmt.bindString(12, checkCreateTime);
        }
 
        String checkGoodsNum = entity.getCheckGoodsNum();
        if (checkGoodsNum != null) {
            stmt.bindString(13, checkGoodsNum);
        }
        // Needs no null check because getIsSubmit returns a primitive; true is stored as 1 and
        // false as 0, matching the read in readEntity.
        stmt.bindLong(14, entity.getIsSubmit() ? 1L: 0L);
 
        List<CheckSaveGoodsModel> detailList = entity.getDetailList();
        // Only a null list is stored as NULL. An empty list still goes through the converter and
        // is stored as whatever text it produces.
        if (detailList != null) {
            stmt.bindString(15, detailListConverter.convertToDatabaseValue(detailList));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; any change
     * to one must be copied to the other to keep both write paths consistent.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckSaveModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billNumber = entity.getBillNumber();
        if (billNumber != null) {
            stmt.bindString(2, billNumber);
        }
 
        String _platform_num = entity.get_platform_num();
        if (_platform_num != null) {
            stmt.bindString(3, _platform_num);
        }
 
        String planBillNum = entity.getPlanBillNum();
        if (planBillNum != null) {
            stmt.bindString(4, planBillNum);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(5, deptCode);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(6, deptName);
        }
 
        String goodsShelf = entity.getGoodsShelf();
        if (goodsShelf != null) {
            stmt.bindString(7, goodsShelf);
        }
 
        String countManCode = entity.getCountManCode();
        if (countManCode != null) {
            stmt.bindString(8, countManCode);
        }
 
        String countManName = entity.getCountManName();
        if (countManName != null) {
            stmt.bindString(9, countManName);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(10, createUserId);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(11, createUserName);
        }
 
        String checkCreateTime = entity.getCheckCreateTime();
        if (checkCreateTime != null) {
            stmt.bindString(12, checkCreateTime);
        }
 
        String checkGoodsNum = entity.getCheckGoodsNum();
        if (checkGoodsNum != null) {
            stmt.bindString(13, checkGoodsNum);
        }
        stmt.bindLong(14, entity.getIsSubmit() ? 1L: 0L);
 
        List<CheckSaveGoodsModel> detailList = entity.getDetailList();
        if (detailList != null) {
            stmt.bindString(15, detailListConverter.convertToDatabaseValue(detailList));
        }
    }

    /**
     * Reads only the primary key from the first column of the row, returning null when that column
     * is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from a row whose columns start at offset, which lets this table's
     * columns follow other columns in the same cursor; each index is offset plus the Property
     * ordinal. NULL columns become null fields. isSubmit is read as a number, and any non-zero
     * value means true. The DETAIL_LIST text is turned back into a list by the converter.
     */
    @Override
    public CheckSaveModel readEntity(Cursor cursor, int offset) {
        CheckSaveModel entity = new CheckSaveModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _platform_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planBillNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deptCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deptName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goodsShelf
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // countManCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // countManName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createUserId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createUserName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // checkCreateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // checkGoodsNum
            cursor.getShort(offset + 13) != 0, // isSubmit
            cursor.isNull(offset + 14) ? null : detailListConverter.convertToEntityProperty(cursor.getString(offset + 14)) // detailList
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same offsets and conversions as the
     * constructing overload. Every field is overwritten, so a NULL column clears the matching
     * field.
     */
    @Override
    public void readEntity(Cursor cursor, CheckSaveModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_platform_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanBillNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeptCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeptName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoodsShelf(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountManCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountManName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCheckCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCheckGoodsNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSubmit(cursor.getShort(offset + 13) != 0);
        entity.setDetailList(cursor.isNull(offset + 14) ? null : detailListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }

    /**
     * Receives the row id SQLite returned for the insert and stores it so later updates and
     * deletes can find the row. For example, an entity inserted with a null id that gets row id 42
     * then returns 42 from getId().
     */
    @Override
    protected final Long updateKeyAfterInsert(CheckSaveModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not yet been inserted.
     */
    @Override
    public Long getKey(CheckSaveModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity because it calls getId directly; false means no
     * id has been assigned yet.
     */
    @Override
    public boolean hasKey(CheckSaveModel entity) {
        return entity.getId() != null;
    }

    /**
     * Tells greenDAO that entities of this table may be updated through this DAO, not only
     * inserted and read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
