/*
 * Maps rows of the bb_sys_param table to SysParamModel objects for greenDAO, using a code column
 * and a value column. The bindValues overloads copy an entity into statement parameters 1 and 2,
 * and the readEntity methods read the same two columns back from a cursor, starting at a given
 * offset. The key type is Void, so every key method answers null or false.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.SysParamModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_sys_param".
*/
public class SysParamModelDao extends AbstractDao<SysParamModel, Void> {

    public static final String TABLENAME = "bb_sys_param";

    /**
     * Properties of entity SysParamModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Param_code is ordinal 0, read at offset + 0 and bound at index 1; Param_value is ordinal
         * 1, read at offset + 1 and bound at index 2.
         */
        public final static Property Param_code = new Property(0, String.class, "param_code", false, "param_code");
        public final static Property Param_value = new Property(1, String.class, "param_value", false, "param_value");
    }


    public SysParamModelDao(DaoConfig config) {
        super(config);
    }
    
    public SysParamModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysParamModel entity) {
        // Resets all parameters to NULL before binding, so a null code or value is written as NULL
        // and not as the value left over from the previous entity.
        stmt.clearBindings();
 
        String param_code = entity.getParam_code();
        if (param_code != null) {
            stmt.bindString(1, param_code);
        }
 
        String param_value = entity.getParam_value();
        if (param_value != null) {
            stmt.bindString(2, param_value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysParamModel entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any change to
        // one must be made to the other.
        stmt.clearBindings();
 
        String param_code = entity.getParam_code();
        if (param_code != null) {
            stmt.bindString(1, param_code);
        }
 
        String param_value = entity.getParam_value();
        if (param_value != null) {
            stmt.bindString(2, param_value);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned whatever the cursor holds.
        return null;
    }    

    @Override
    public SysParamModel readEntity(Cursor cursor, int offset) {
        // Example: with offset 0 and a row whose param_value is NULL, the entity gets the code
        // from column 0 and a null value, because isNull is checked before getString.
        SysParamModel entity = new SysParamModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // param_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // param_value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SysParamModel entity, int offset) {
        // Overwrites both fields of the given instance, including setting them to null when the
        // columns are NULL.
        entity.setParam_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParam_value(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * rowId is discarded; the entity has no field that could take it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SysParamModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SysParamModel entity) {
        return null;
    }

    /**
     * Always false, since the entity carries no key.
     */
    @Override
    public boolean hasKey(SysParamModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
