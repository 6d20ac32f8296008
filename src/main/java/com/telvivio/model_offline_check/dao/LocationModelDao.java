/*
 * Maps LocationModel objects to the bb_location table through greenDAO, with four text columns and
 * no primary key: dept_code, warehouse_code, location_code and location_name. Each column keeps
 * one position throughout: ordinal n in Properties, statement parameter n+1 in bindValues and
 * cursor column offset+n in readEntity. Reordering one place without the others would shift values
 * between fields. The Void key type means no entity has a key here.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.LocationModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_location".
*/
public class LocationModelDao extends AbstractDao<LocationModel, Void> {

    /**
     * Table read and written by this DAO. It differs from bb_location_goods in holding
     * warehouse_code where that table holds goods_code.
     */
    public static final String TABLENAME = "bb_location";

    /**
     * Properties of entity LocationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Dept_code = new Property(0, String.class, "dept_code", false, "dept_code");
        /**
         * warehouse_code sits at ordinal 1, so it is bound at parameter 2 and read from offset+1.
         */
        public final static Property Warehouse_code = new Property(1, String.class, "warehouse_code", false, "warehouse_code");
        public final static Property Location_code = new Property(2, String.class, "location_code", false, "location_code");
        public final static Property Location_name = new Property(3, String.class, "location_name", false, "location_name");
    }


    public LocationModelDao(DaoConfig config) {
        super(config);
    }
    
    public LocationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationModel entity) {
        // Every parameter becomes NULL before binding. A null field is then skipped and stays NULL
        // instead of carrying over from a previously bound entity.
        stmt.clearBindings();
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(1, dept_code);
        }
 
        String warehouse_code = entity.getWarehouse_code();
        if (warehouse_code != null) {
            stmt.bindString(2, warehouse_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(3, location_code);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(4, location_name);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform SQLiteStatement type; both must
     * bind the same columns at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationModel entity) {
        stmt.clearBindings();
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(1, dept_code);
        }
 
        String warehouse_code = entity.getWarehouse_code();
        if (warehouse_code != null) {
            stmt.bindString(2, warehouse_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(3, location_code);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(4, location_name);
        }
    }

    /**
     * Null for every row, since the table has no key column.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public LocationModel readEntity(Cursor cursor, int offset) {
        // Reads the four columns from offset+0 to offset+3 into a new entity, mapping SQL NULL to
        // a null String. The order must match LocationModel's constructor.
        LocationModel entity = new LocationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dept_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // warehouse_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // location_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationModel entity, int offset) {
        // Overwrites all fields of the passed entity from the same layout, so a reused object
        // keeps nothing from its earlier row.
        entity.setDept_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWarehouse_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /**
     * Nothing is stored from rowId, and null is returned as the key.
     */
    @Override
    protected final Void updateKeyAfterInsert(LocationModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(LocationModel entity) {
        return null;
    }

    /**
     * False for every entity, consistent with getKey returning null.
     */
    @Override
    public boolean hasKey(LocationModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
