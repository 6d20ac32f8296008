/*
 * Moves StocksLocModel objects in and out of the five-column bb_stocks_loc table for greenDAO's
 * AbstractDao. The bindValues overloads fill statement parameters 1 to 5 from the getters. The
 * readEntity overloads read cursor columns offset+0 to offset+4 into the constructor or the
 * setters. Both follow the order dept_code, goods_code, location_code, location_name, amount. All
 * five values are text, amount included, and the Void key type means no entity reports a key.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.StocksLocModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_stocks_loc".
*/
public class StocksLocModelDao extends AbstractDao<StocksLocModel, Void> {

    /**
     * Table described by the five Properties below.
     */
    public static final String TABLENAME = "bb_stocks_loc";

    /**
     * Properties of entity StocksLocModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, so dept_code is bound at index 1 and read from offset+0. The same plus-one
         * rule holds for the other four columns.
         */
        public final static Property Dept_code = new Property(0, String.class, "dept_code", false, "dept_code");
        public final static Property Goods_code = new Property(1, String.class, "goods_code", false, "goods_code");
        public final static Property Location_code = new Property(2, String.class, "location_code", false, "location_code");
        public final static Property Location_name = new Property(3, String.class, "location_name", false, "location_name");
        /**
         * The amount is typed String, so the entity holds it as text, and callers must parse it
         * for any numeric use.
         */
        public final static Property Amount = new Property(4, String.class, "amount", false, "amount");
    }


    public StocksLocModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the first constructor, but also passes a DaoSession on to AbstractDao.
     */
    public StocksLocModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StocksLocModel entity) {
        // Clearing resets all five parameters to NULL, so a null field skipped below ends up as
        // SQL NULL rather than a stale value.
        stmt.clearBindings();
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(1, dept_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(3, location_code);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(4, location_name);
        }
 
        // amount is the last parameter, index 5. A new column would follow at index 6 here, in the
        // SQLiteStatement overload and in both readEntity overloads.
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StocksLocModel entity) {
        // Must bind the same indices in the same way as the DatabaseStatement overload, so both
        // write paths produce identical rows.
        stmt.clearBindings();
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(1, dept_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(3, location_code);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(4, location_name);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because there is no key column.
        return null;
    }    

    @Override
    public StocksLocModel readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns starting at offset. With offset 3, dept_code comes from
        // column 3 and amount from column 7. NULL columns become null fields.
        StocksLocModel entity = new StocksLocModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dept_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // location_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // amount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StocksLocModel entity, int offset) {
        // Overwrites every field of the given entity, including with null, using the same column
        // positions as the constructor-based overload.
        entity.setDept_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /**
     * The rowId from the insert is not stored, since the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(StocksLocModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Null for every entity, matching the Void key type.
     */
    @Override
    public Void getKey(StocksLocModel entity) {
        return null;
    }

    /**
     * Always false, consistent with getKey.
     */
    @Override
    public boolean hasKey(StocksLocModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities can be changed through their setters, which the in-place
        // readEntity overload uses.
        return true;
    }
    
}
