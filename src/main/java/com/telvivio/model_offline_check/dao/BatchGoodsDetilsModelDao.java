/*
 * Maps BatchGoodsDetilsModel objects to rows of the bb_batch_goods table and back through the
 * greenDAO AbstractDao API. The table has twelve text columns and no primary key. Each column sits
 * at the same position everywhere: Properties ordinals 0 to 11, bind indexes 1 to 12 in both
 * bindValues overloads, and cursor offsets offset+0 to offset+11 in both readEntity methods.
 * Because there is no key, the key methods return null or false, so greenDAO cannot find a row by
 * identity. Adding or reordering a column means changing all four mappings together.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import offline.check.DaoSession;

/**
 * DAO for table "bb_batch_goods".
*/
public class BatchGoodsDetilsModelDao extends AbstractDao<BatchGoodsDetilsModel, Void> {

    /**
     * Table name used by the base class when it builds its SQL statements.
     */
    public static final String TABLENAME = "bb_batch_goods";

    /**
     * Properties of entity BatchGoodsDetilsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag (false for
         * every column) and column name, here identical to the property name.
         */
        public final static Property Platform_num = new Property(0, String.class, "platform_num", false, "platform_num");
        public final static Property Goods_code = new Property(1, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_name = new Property(2, String.class, "goods_name", false, "goods_name");
        public final static Property Bar_code = new Property(3, String.class, "bar_code", false, "bar_code");
        public final static Property Goods_spec = new Property(4, String.class, "goods_spec", false, "goods_spec");
        public final static Property Basic_unit = new Property(5, String.class, "basic_unit", false, "basic_unit");
        public final static Property Shelf_life_days = new Property(6, String.class, "shelf_life_days", false, "shelf_life_days");
        public final static Property Rec_adv_days = new Property(7, String.class, "rec_adv_days", false, "rec_adv_days");
        public final static Property Is_batch_num = new Property(8, String.class, "is_batch_num", false, "is_batch_num");
        public final static Property Is_product_date = new Property(9, String.class, "is_product_date", false, "is_product_date");
        public final static Property Is_expirate_date = new Property(10, String.class, "is_expirate_date", false, "is_expirate_date");
        public final static Property Is_validity_code = new Property(11, String.class, "is_validity_code", false, "is_validity_code");
    }


    /**
     * Takes only the table configuration, with no DaoSession attached.
     */
    public BatchGoodsDetilsModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that attaches the owning DaoSession from the offline.check package.
     */
    public BatchGoodsDetilsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BatchGoodsDetilsModel entity) {
        // Clears values from any earlier entity first; a null field then skips its bind and the
        // column is stored as SQL NULL instead of a leftover value.
        stmt.clearBindings();
 
        // Bind index is the Properties ordinal plus one, since statement parameters start at 1;
        // platform_num, ordinal 0, goes to parameter 1.
        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(1, platform_num);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(4, bar_code);
        }
 
        String goods_spec = entity.getGoods_spec();
        if (goods_spec != null) {
            stmt.bindString(5, goods_spec);
        }
 
        String basic_unit = entity.getBasic_unit();
        if (basic_unit != null) {
            stmt.bindString(6, basic_unit);
        }
 
        String shelf_life_days = entity.getShelf_life_days();
        if (shelf_life_days != null) {
            stmt.bindString(7, shelf_life_days);
        }
 
        String rec_adv_days = entity.getRec_adv_days();
        if (rec_adv_days != null) {
            stmt.bindString(8, rec_adv_days);
        }
 
        String is_batch_num = entity.getIs_batch_num();
        if (is_batch_num != null) {
            stmt.bindString(9, is_batch_num);
        }
 
        String is_product_date = entity.getIs_product_date();
        if (is_product_date != null) {
            stmt.bindString(10, is_product_date);
        }
 
        String is_expirate_date = entity.getIs_expirate_date();
        if (is_expirate_date != null) {
            stmt.bindString(11, is_expirate_date);
        }
 
        String is_validity_code = entity.getIs_validity_code();
        if (is_validity_code != null) {
            stmt.bindString(12, is_validity_code);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BatchGoodsDetilsModel entity) {
        stmt.clearBindings();
 
        String platform_num = entity.getPlatform_num();
        if (platform_num != null) {
            stmt.bindString(1, platform_num);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(4, bar_code);
        }
 
        String goods_spec = entity.getGoods_spec();
        if (goods_spec != null) {
            stmt.bindString(5, goods_spec);
        }
 
        String basic_unit = entity.getBasic_unit();
        if (basic_unit != null) {
            stmt.bindString(6, basic_unit);
        }
 
        String shelf_life_days = entity.getShelf_life_days();
        if (shelf_life_days != null) {
            stmt.bindString(7, shelf_life_days);
        }
 
        String rec_adv_days = entity.getRec_adv_days();
        if (rec_adv_days != null) {
            stmt.bindString(8, rec_adv_days);
        }
 
        String is_batch_num = entity.getIs_batch_num();
        if (is_batch_num != null) {
            stmt.bindString(9, is_batch_num);
        }
 
        String is_product_date = entity.getIs_product_date();
        if (is_product_date != null) {
            stmt.bindString(10, is_product_date);
        }
 
        String is_expirate_date = entity.getIs_expirate_date();
        if (is_expirate_date != null) {
            stmt.bindString(11, is_expirate_date);
        }
 
        String is_validity_code = entity.getIs_validity_code();
        if (is_validity_code != null) {
            stmt.bindString(12, is_validity_code);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BatchGoodsDetilsModel readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so this entity's columns need not start at column
        // 0. Example: with offset 5, platform_num is column 5 and is_validity_code is column 16; a
        // NULL cell becomes a null field.
        BatchGoodsDetilsModel entity = new BatchGoodsDetilsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // platform_num
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bar_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goods_spec
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // basic_unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shelf_life_days
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rec_adv_days
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // is_batch_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // is_product_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // is_expirate_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // is_validity_code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BatchGoodsDetilsModel entity, int offset) {
        // Fills an existing entity with the same column-to-field mapping as the constructor call
        // above, and overwrites every field, including with null.
        entity.setPlatform_num(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBar_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_spec(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBasic_unit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShelf_life_days(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRec_adv_days(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_batch_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_product_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_expirate_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_validity_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(BatchGoodsDetilsModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BatchGoodsDetilsModel entity) {
        // Always null, so no entity maps to a key and entity identity cannot be used to look up a
        // row.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BatchGoodsDetilsModel entity) {
        // False for every entity, matching the missing key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, allowing updates through this DAO.
        return true;
    }
    
}
