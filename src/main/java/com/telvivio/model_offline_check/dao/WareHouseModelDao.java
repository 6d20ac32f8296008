/*
 * Maps rows of the bb_warehouse table to WareHouseModel pairs of warehouse code and category code
 * for greenDAO. The bindValues overloads write an entity's two fields into statement parameters,
 * skipping nulls so that they stay NULL after clearBindings. The readEntity methods read the same
 * two columns back from a cursor at a caller-given offset. The key type is Void, so getKey,
 * readKey and updateKeyAfterInsert return null and hasKey returns false.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.WareHouseModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_warehouse".
*/
public class WareHouseModelDao extends AbstractDao<WareHouseModel, Void> {

    public static final String TABLENAME = "bb_warehouse";

    /**
     * Properties of entity WareHouseModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 fix the column order shared by readEntity (offset + ordinal) and
         * bindValues (ordinal + 1).
         */
        public final static Property Warehouse_code = new Property(0, String.class, "warehouse_code", false, "warehouse_code");
        public final static Property Category_code = new Property(1, String.class, "category_code", false, "category_code");
    }


    public WareHouseModelDao(DaoConfig config) {
        super(config);
    }
    
    public WareHouseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WareHouseModel entity) {
        // Clearing is needed because a reused statement keeps the previous bindings; an entity
        // with a null category_code would otherwise be stored with the previous entity's category.
        stmt.clearBindings();
 
        String warehouse_code = entity.getWarehouse_code();
        if (warehouse_code != null) {
            stmt.bindString(1, warehouse_code);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(2, category_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WareHouseModel entity) {
        // Same steps as the overload above, for Android's SQLiteStatement; keep the bind indexes
        // identical in both.
        stmt.clearBindings();
 
        String warehouse_code = entity.getWarehouse_code();
        if (warehouse_code != null) {
            stmt.bindString(1, warehouse_code);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(2, category_code);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Null is returned for every row, as there is no key column.
        return null;
    }    

    @Override
    public WareHouseModel readEntity(Cursor cursor, int offset) {
        // With offset 2, warehouse_code is read from column 2 and category_code from column 3;
        // NULL columns give null fields.
        WareHouseModel entity = new WareHouseModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // warehouse_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // category_code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WareHouseModel entity, int offset) {
        // Refills an existing instance from the same columns, replacing both fields even when the
        // row holds NULL.
        entity.setWarehouse_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategory_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * Nothing is stored from rowId, because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(WareHouseModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(WareHouseModel entity) {
        return null;
    }

    /**
     * False for every entity, matching getKey's null.
     */
    @Override
    public boolean hasKey(WareHouseModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
