/*
 * Maps ShelfModel objects to rows of the three-column bb_shelf table through the hooks greenDAO's
 * AbstractDao calls when it inserts, updates or loads rows. The bindValues pair writes fields into
 * statement parameters 1 to 3. The readEntity pair reads the same columns back from a cursor,
 * starting at a column offset the caller supplies. Both sides must keep the order shelf_code,
 * shelf_desc, category_code. The key type is Void, and no entity ever reports a key.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.ShelfModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_shelf".
*/
public class ShelfModelDao extends AbstractDao<ShelfModel, Void> {

    /**
     * Name of the table whose columns the Properties below describe.
     */
    public static final String TABLENAME = "bb_shelf";

    /**
     * Properties of entity ShelfModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 lines up with bind index 1 and cursor column offset+0. The false argument
         * means the column is not flagged as a primary key.
         */
        public final static Property Shelf_code = new Property(0, String.class, "shelf_code", false, "shelf_code");
        public final static Property Shelf_desc = new Property(1, String.class, "shelf_desc", false, "shelf_desc");
        public final static Property Category_code = new Property(2, String.class, "category_code", false, "category_code");
    }


    public ShelfModelDao(DaoConfig config) {
        super(config);
    }
    
    public ShelfModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShelfModel entity) {
        // Resets every parameter to NULL first. A null field skipped below is then stored as NULL
        // rather than a value left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String shelf_code = entity.getShelf_code();
        if (shelf_code != null) {
            stmt.bindString(1, shelf_code);
        }
 
        String shelf_desc = entity.getShelf_desc();
        if (shelf_desc != null) {
            stmt.bindString(2, shelf_desc);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(3, category_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShelfModel entity) {
        // Binds exactly as the DatabaseStatement overload above does. The two must stay in step
        // whenever a column is added or reordered.
        stmt.clearBindings();
 
        String shelf_code = entity.getShelf_code();
        if (shelf_code != null) {
            stmt.bindString(1, shelf_code);
        }
 
        String shelf_desc = entity.getShelf_desc();
        if (shelf_desc != null) {
            stmt.bindString(2, shelf_desc);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(3, category_code);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ShelfModel readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. With offset 2, shelf_code comes from column 2 and
        // category_code from column 4. The isNull checks turn SQL NULL into a Java null instead of
        // calling getString on it.
        ShelfModel entity = new ShelfModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shelf_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shelf_desc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // category_code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShelfModel entity, int offset) {
        // Refreshes an existing object in place from the same column positions the
        // constructor-based overload uses.
        entity.setShelf_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShelf_desc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * The rowId SQLite reports for the new row is not stored on the entity, since there is no key
     * field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ShelfModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ShelfModel entity) {
        return null;
    }

    /**
     * Always false, consistent with getKey returning null for every entity.
     */
    @Override
    public boolean hasKey(ShelfModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
