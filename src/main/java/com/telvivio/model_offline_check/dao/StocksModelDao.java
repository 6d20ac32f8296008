/*
 * Maps rows of the bb_stocks table to StocksModel objects for greenDAO, using three text columns
 * and no primary key. AbstractDao fills insert and update statements through the two bindValues
 * overloads, and builds or refills entities from a cursor row through the two readEntity methods.
 * All four methods use the column order that the Properties ordinals record. The key type is Void,
 * so the key methods return null or false and no entity ever reports a key.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.StocksModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_stocks".
*/
public class StocksModelDao extends AbstractDao<StocksModel, Void> {

    public static final String TABLENAME = "bb_stocks";

    /**
     * Properties of entity StocksModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 in readEntity and bind index 1 in bindValues;
         * changing one of these without the others misaligns every column.
         */
        public final static Property Goods_code = new Property(0, String.class, "goods_code", false, "goods_code");
        public final static Property Amount = new Property(1, String.class, "amount", false, "amount");
        public final static Property Houcang_amount = new Property(2, String.class, "houcang_amount", false, "houcang_amount");
    }


    public StocksModelDao(DaoConfig config) {
        super(config);
    }
    
    public StocksModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StocksModel entity) {
        // The statement is reused from entity to entity, so clearing first resets every parameter
        // to NULL; without it a null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at index 1 and houcang_amount at index
            // 3.
            stmt.bindString(1, goods_code);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }
 
        String houcang_amount = entity.getHoucang_amount();
        if (houcang_amount != null) {
            stmt.bindString(3, houcang_amount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StocksModel entity) {
        // Same binding as the DatabaseStatement overload, written for Android's SQLiteStatement;
        // the two bodies must stay identical.
        stmt.clearBindings();
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(1, goods_code);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }
 
        String houcang_amount = entity.getHoucang_amount();
        if (houcang_amount != null) {
            stmt.bindString(3, houcang_amount);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null is returned for every row.
        return null;
    }    

    @Override
    public StocksModel readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so an entity can be taken from a cursor whose
        // columns for this table do not start at 0; with offset 4, goods_code comes from column 4
        // and houcang_amount from column 6. A SQL NULL becomes a null field.
        StocksModel entity = new StocksModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goods_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // houcang_amount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StocksModel entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // path above.
        entity.setGoods_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHoucang_amount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * The insert's row id is ignored and nothing is written into the entity, since it has no key
     * field.
     */
    @Override
    protected final Void updateKeyAfterInsert(StocksModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every entity, and hasKey below returns false for every entity.
     */
    @Override
    public Void getKey(StocksModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(StocksModel entity) {
        return false;
    }

    /**
     * Returning true marks entities of this type as updateable; the three-argument readEntity is
     * the method that refills such an instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
