/*
 * Maps PackBarCodeModel objects to the bb_pack_barcode table through greenDAO, with three text
 * columns and no primary key: goods_code, bar_code and pack_rate. Ordinal n in Properties,
 * statement parameter n+1 and cursor column offset+n all refer to the same column. The key methods
 * return null or false because the key type is Void.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.PackBarCodeModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_pack_barcode".
*/
public class PackBarCodeModelDao extends AbstractDao<PackBarCodeModel, Void> {

    /**
     * Table read and written by this DAO.
     */
    public static final String TABLENAME = "bb_pack_barcode";

    /**
     * Properties of entity PackBarCodeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Goods_code = new Property(0, String.class, "goods_code", false, "goods_code");
        public final static Property Bar_code = new Property(1, String.class, "bar_code", false, "bar_code");
        /**
         * pack_rate is mapped as a String, so any numeric use of it needs parsing outside this
         * DAO.
         */
        public final static Property Pack_rate = new Property(2, String.class, "pack_rate", false, "pack_rate");
    }


    public PackBarCodeModelDao(DaoConfig config) {
        super(config);
    }
    
    public PackBarCodeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackBarCodeModel entity) {
        // Resets the three parameters to NULL, so a null field skipped below is stored as NULL
        // rather than the prior entity's value.
        stmt.clearBindings();
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(1, goods_code);
        }
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(2, bar_code);
        }
 
        String pack_rate = entity.getPack_rate();
        if (pack_rate != null) {
            stmt.bindString(3, pack_rate);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PackBarCodeModel entity) {
        stmt.clearBindings();
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(1, goods_code);
        }
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(2, bar_code);
        }
 
        String pack_rate = entity.getPack_rate();
        if (pack_rate != null) {
            stmt.bindString(3, pack_rate);
        }
    }

    /**
     * No key column, so the result is null for each row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public PackBarCodeModel readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+2 into a new entity, turning SQL NULL into null. The order must
        // match PackBarCodeModel's constructor.
        PackBarCodeModel entity = new PackBarCodeModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goods_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bar_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pack_rate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PackBarCodeModel entity, int offset) {
        // Overwrites each field of the passed entity from the same row layout.
        entity.setGoods_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBar_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPack_rate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * rowId is ignored, so the entity gets no key after insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(PackBarCodeModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PackBarCodeModel entity) {
        return null;
    }

    /**
     * False for every entity, matching getKey's null.
     */
    @Override
    public boolean hasKey(PackBarCodeModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
