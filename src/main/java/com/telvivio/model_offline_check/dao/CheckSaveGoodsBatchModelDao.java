/*
 * Maps CheckSaveGoodsBatchModel for greenDAO to a table of an autoincrement _id and five TEXT
 * columns. Each property's ordinal fixes three things that must change together: its column
 * position in CREATE TABLE, its statement index in bindValues (ordinal plus one) and its cursor
 * column in readEntity (offset plus ordinal). A null field is left unbound and stored as NULL, and
 * NULL reads back as null. After an insert, the new row id is written into the entity's id.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel;

import offline.check.DaoSession;

/**
 * DAO for table "CHECK_SAVE_GOODS_BATCH_MODEL".
*/
public class CheckSaveGoodsBatchModelDao extends AbstractDao<CheckSaveGoodsBatchModel, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CHECK_SAVE_GOODS_BATCH_MODEL";

    /**
     * Properties of entity CheckSaveGoodsBatchModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored as _id, and its Long type is the DAO's key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatchNum = new Property(1, String.class, "batchNum", false, "BATCH_NUM");
        public final static Property ValidityBarCode = new Property(2, String.class, "validityBarCode", false, "VALIDITY_BAR_CODE");
        public final static Property ProductDate = new Property(3, String.class, "productDate", false, "PRODUCT_DATE");
        public final static Property ExpirateDate = new Property(4, String.class, "expirateDate", false, "EXPIRATE_DATE");
        /**
         * Dates and amounts are all stored as text, so no parsing or range check happens here.
         */
        public final static Property Amount = new Property(5, String.class, "amount", false, "AMOUNT");
    }


    public CheckSaveGoodsBatchModelDao(DaoConfig config) {
        super(config);
    }
    
    public CheckSaveGoodsBatchModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_SAVE_GOODS_BATCH_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"BATCH_NUM\" TEXT ," +
                "\"VALIDITY_BAR_CODE\" TEXT ," +
                "\"PRODUCT_DATE\" TEXT ," +
                "\"EXPIRATE_DATE\" TEXT ," +
                "\"AMOUNT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is missing does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_SAVE_GOODS_BATCH_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckSaveGoodsBatchModel entity) {
        // Clearing first makes every skipped null field bind as NULL, instead of keeping the
        // previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes start at 1, so ordinal 0 binds at 1 and amount, ordinal 5, binds
            // at 6.
            stmt.bindLong(1, id);
        }
 
        String batchNum = entity.getBatchNum();
        if (batchNum != null) {
            stmt.bindString(2, batchNum);
        }
 
        String validityBarCode = entity.getValidityBarCode();
        if (validityBarCode != null) {
            stmt.bindString(3, validityBarCode);
        }
 
        String productDate = entity.getProductDate();
        if (productDate != null) {
            stmt.bindString(4, productDate);
        }
 
        String expirateDate = entity.getExpirateDate();
        if (expirateDate != null) {
            stmt.bindString(5, expirateDate);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(6, amount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckSaveGoodsBatchModel entity) {
        // Same bindings for the platform SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batchNum = entity.getBatchNum();
        if (batchNum != null) {
            stmt.bindString(2, batchNum);
        }
 
        String validityBarCode = entity.getValidityBarCode();
        if (validityBarCode != null) {
            stmt.bindString(3, validityBarCode);
        }
 
        String productDate = entity.getProductDate();
        if (productDate != null) {
            stmt.bindString(4, productDate);
        }
 
        String expirateDate = entity.getExpirateDate();
        if (expirateDate != null) {
            stmt.bindString(5, expirateDate);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(6, amount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckSaveGoodsBatchModel readEntity(Cursor cursor, int offset) {
        // The arguments follow property order, which must match the order of the entity
        // constructor's parameters.
        CheckSaveGoodsBatchModel entity = new CheckSaveGoodsBatchModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batchNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // validityBarCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // expirateDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // amount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckSaveGoodsBatchModel entity, int offset) {
        // Refills an existing entity in place, overwriting every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatchNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValidityBarCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpirateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(CheckSaveGoodsBatchModel entity, long rowId) {
        // The _id column is INTEGER PRIMARY KEY, so SQLite's row id is the new id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CheckSaveGoodsBatchModel entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckSaveGoodsBatchModel entity) {
        // The entity must not be null; a null id means it has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored entities may be updated in place.
        return true;
    }
    
}
