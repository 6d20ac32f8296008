/*
 * Converts StocksBatchModel objects to and from rows of the fourteen-column bb_stocks_batch table
 * through the hooks greenDAO's AbstractDao calls during inserts, updates and queries. Every column
 * is typed String, including the amount, date and time fields. They pass through with no parsing
 * or formatting here, so their format is whatever callers store. Writing goes through the two
 * bindValues overloads, which fill statement parameters 1 to 14. Reading goes through the two
 * readEntity overloads, which take columns offset+0 to offset+13 in the same order. With a Void
 * key type, no entity carries a key.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.StocksBatchModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_stocks_batch".
*/
public class StocksBatchModelDao extends AbstractDao<StocksBatchModel, Void> {

    /**
     * Table whose fourteen columns are listed in Properties, in statement and cursor order.
     */
    public static final String TABLENAME = "bb_stocks_batch";

    /**
     * Properties of entity StocksBatchModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property with ordinal n maps to bind index n+1 and cursor column offset+n. For
         * example, Amount has ordinal 11, is bound at index 12 and is read from offset+11.
         */
        public final static Property Mtenant_id = new Property(0, String.class, "mtenant_id", false, "mtenant_id");
        public final static Property Plan_billnum = new Property(1, String.class, "plan_billnum", false, "plan_billnum");
        public final static Property Dept_code = new Property(2, String.class, "dept_code", false, "dept_code");
        public final static Property Goods_code = new Property(3, String.class, "goods_code", false, "goods_code");
        public final static Property Location_code = new Property(4, String.class, "location_code", false, "location_code");
        public final static Property Location_name = new Property(5, String.class, "location_name", false, "location_name");
        public final static Property Batch_num = new Property(6, String.class, "batch_num", false, "batch_num");
        public final static Property Vali_batch_num = new Property(7, String.class, "vali_batch_num", false, "vali_batch_num");
        public final static Property Validity_bar_code = new Property(8, String.class, "validity_bar_code", false, "validity_bar_code");
        /**
         * Product and expiry dates are typed String, so the DAO stores and returns them as text
         * exactly as given.
         */
        public final static Property Product_date = new Property(9, String.class, "product_date", false, "product_date");
        public final static Property Expirate_date = new Property(10, String.class, "expirate_date", false, "expirate_date");
        /**
         * The amount is held as text on the entity as well; any arithmetic needs the caller to
         * parse it first.
         */
        public final static Property Amount = new Property(11, String.class, "amount", false, "amount");
        public final static Property Create_time = new Property(12, String.class, "create_time", false, "create_time");
        /**
         * Last column, ordinal 13. A new column appended after it would take ordinal 14 and need
         * matching changes in all four bind and read methods.
         */
        public final static Property Update_time = new Property(13, String.class, "update_time", false, "update_time");
    }


    /**
     * Constructor without a session. The second constructor also hands a DaoSession to
     * AbstractDao.
     */
    public StocksBatchModelDao(DaoConfig config) {
        super(config);
    }
    
    public StocksBatchModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StocksBatchModel entity) {
        // Clearing sets all fourteen parameters to NULL. Without it, a reused statement would keep
        // the previous entity's value at any index skipped below.
        stmt.clearBindings();
 
        // Each field is bound only when non-null. A skipped index keeps the NULL from
        // clearBindings, so a null Java field becomes SQL NULL.
        String mtenant_id = entity.getMtenant_id();
        if (mtenant_id != null) {
            stmt.bindString(1, mtenant_id);
        }
 
        String plan_billnum = entity.getPlan_billnum();
        if (plan_billnum != null) {
            stmt.bindString(2, plan_billnum);
        }
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(3, dept_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(4, goods_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(5, location_code);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(6, location_name);
        }
 
        String batch_num = entity.getBatch_num();
        if (batch_num != null) {
            stmt.bindString(7, batch_num);
        }
 
        String vali_batch_num = entity.getVali_batch_num();
        if (vali_batch_num != null) {
            stmt.bindString(8, vali_batch_num);
        }
 
        String validity_bar_code = entity.getValidity_bar_code();
        if (validity_bar_code != null) {
            stmt.bindString(9, validity_bar_code);
        }
 
        // Dates are bound as the stored strings, with no conversion to any date type.
        String product_date = entity.getProduct_date();
        if (product_date != null) {
            stmt.bindString(10, product_date);
        }
 
        String expirate_date = entity.getExpirate_date();
        if (expirate_date != null) {
            stmt.bindString(11, expirate_date);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(12, amount);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(13, create_time);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            // update_time is the final parameter, index 14. The statement is expected to have
            // exactly fourteen placeholders in this column order.
            stmt.bindString(14, update_time);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement. Indices and null
     * handling must match it exactly, or the two write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StocksBatchModel entity) {
        // Same reason as in the other overload: unbound indices must fall back to NULL.
        stmt.clearBindings();
 
        String mtenant_id = entity.getMtenant_id();
        if (mtenant_id != null) {
            stmt.bindString(1, mtenant_id);
        }
 
        String plan_billnum = entity.getPlan_billnum();
        if (plan_billnum != null) {
            stmt.bindString(2, plan_billnum);
        }
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(3, dept_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(4, goods_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(5, location_code);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(6, location_name);
        }
 
        String batch_num = entity.getBatch_num();
        if (batch_num != null) {
            stmt.bindString(7, batch_num);
        }
 
        String vali_batch_num = entity.getVali_batch_num();
        if (vali_batch_num != null) {
            stmt.bindString(8, vali_batch_num);
        }
 
        String validity_bar_code = entity.getValidity_bar_code();
        if (validity_bar_code != null) {
            stmt.bindString(9, validity_bar_code);
        }
 
        String product_date = entity.getProduct_date();
        if (product_date != null) {
            stmt.bindString(10, product_date);
        }
 
        String expirate_date = entity.getExpirate_date();
        if (expirate_date != null) {
            stmt.bindString(11, expirate_date);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(12, amount);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(13, create_time);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(14, update_time);
        }
    }

    /**
     * Always null, because there is no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public StocksBatchModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and a nonzero offset shifts all fourteen
        // reads together. With offset 5, mtenant_id comes from column 5 and update_time from
        // column 18.
        StocksBatchModel entity = new StocksBatchModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mtenant_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // plan_billnum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dept_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goods_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // location_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // batch_num
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vali_batch_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // validity_bar_code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // product_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expirate_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // amount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // create_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // update_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StocksBatchModel entity, int offset) {
        // Overwrites every field of the existing entity and sets it to null where the column is
        // NULL, so no earlier value survives the read.
        entity.setMtenant_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPlan_billnum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDept_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocation_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBatch_num(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVali_batch_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValidity_bar_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProduct_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpirate_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAmount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreate_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The setter order here must agree with the constructor argument order in the overload
        // above.
        entity.setUpdate_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    /**
     * The rowId passed in is not kept, and null is returned, since the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(StocksBatchModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every entity, so the DAO has no key to tell one stored row from another.
     */
    @Override
    public Void getKey(StocksBatchModel entity) {
        return null;
    }

    /**
     * Always false, agreeing with getKey.
     */
    @Override
    public boolean hasKey(StocksBatchModel entity) {
        return false;
    }

    /**
     * Reports that entity objects can be changed after creation, as the setter-based readEntity
     * overload needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
