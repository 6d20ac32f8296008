/*
 * Maps GoodsDetailsModel objects to rows of the bb_goods table through greenDAO's AbstractDao,
 * using seventeen text columns and no primary key. One column order ties everything together: the
 * Properties ordinal n, the statement parameter n+1 bound on write, and the cursor column offset+n
 * read back. A column added or moved must therefore change all three, plus the entity constructor.
 * Writes go through the two bindValues overloads and reads through the two readEntity overloads.
 * Because the key type is Void, the key methods return null or false for every entity.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel;

import offline.check.DaoSession;

/**
 * DAO for table "bb_goods".
*/
public class GoodsDetailsModelDao extends AbstractDao<GoodsDetailsModel, Void> {

    /**
     * Name of the table this DAO reads and writes; the column names given in Properties are
     * resolved against it.
     */
    public static final String TABLENAME = "bb_goods";

    /**
     * Properties of entity GoodsDetailsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 0 here means goods_code is read at cursor offset+0 and bound at parameter 1.
         * False marks it as not a key, as for every column in this table.
         */
        public final static Property Goods_code = new Property(0, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_no = new Property(1, String.class, "goods_no", false, "goods_no");
        public final static Property Goods_name = new Property(2, String.class, "goods_name", false, "goods_name");
        public final static Property Bar_code = new Property(3, String.class, "bar_code", false, "bar_code");
        public final static Property Goods_spec = new Property(4, String.class, "goods_spec", false, "goods_spec");
        public final static Property Base_unit = new Property(5, String.class, "base_unit", false, "base_unit");
        public final static Property Skuid = new Property(6, String.class, "skuid", false, "skuid");
        public final static Property Category_code = new Property(7, String.class, "category_code", false, "category_code");
        public final static Property Category_code1 = new Property(8, String.class, "category_code1", false, "category_code1");
        public final static Property Category_name = new Property(9, String.class, "category_name", false, "category_name");
        public final static Property Brand_code = new Property(10, String.class, "brand_code", false, "brand_code");
        public final static Property Brand_name = new Property(11, String.class, "brand_name", false, "brand_name");
        public final static Property Is_decimal_control = new Property(12, String.class, "is_decimal_control", false, "is_decimal_control");
        /**
         * The prices and the tax rate are held as String in both the entity and the column
         * mapping, so this DAO does no numeric parsing or rounding; any conversion is left to the
         * code that uses the entity.
         */
        public final static Property Purch_price = new Property(13, String.class, "purch_price", false, "purch_price");
        public final static Property Purch_tax_rate = new Property(14, String.class, "purch_tax_rate", false, "purch_tax_rate");
        public final static Property Sale_price = new Property(15, String.class, "sale_price", false, "sale_price");
        /**
         * The highest ordinal is 16, giving 17 columns, so bindValues uses parameters 1 to 17 and
         * readEntity reads offset+0 to offset+16.
         */
        public final static Property Sale_mod = new Property(16, String.class, "sale_mod", false, "sale_mod");
    }


    /**
     * Builds the DAO from its DaoConfig alone; the overload below also hands greenDAO the
     * DaoSession that owns it.
     */
    public GoodsDetailsModelDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsDetailsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Copies the entity's fields into a prepared insert or update statement, one parameter per
     * column in Properties order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsDetailsModel entity) {
        // Resets every parameter to NULL first. This matters because null fields below are skipped
        // rather than bound, and without the reset a reused statement would keep the previous
        // entity's value in that column.
        stmt.clearBindings();
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            // Parameters are 1-based while ordinals start at 0, so goods_code (ordinal 0) goes to
            // parameter 1 and sale_mod (ordinal 16) to parameter 17.
            stmt.bindString(1, goods_code);
        }
 
        String goods_no = entity.getGoods_no();
        if (goods_no != null) {
            stmt.bindString(2, goods_no);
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
 
        String base_unit = entity.getBase_unit();
        if (base_unit != null) {
            stmt.bindString(6, base_unit);
        }
 
        String skuid = entity.getSkuid();
        if (skuid != null) {
            stmt.bindString(7, skuid);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(8, category_code);
        }
 
        String category_code1 = entity.getCategory_code1();
        if (category_code1 != null) {
            stmt.bindString(9, category_code1);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(10, category_name);
        }
 
        String brand_code = entity.getBrand_code();
        if (brand_code != null) {
            stmt.bindString(11, brand_code);
        }
 
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(12, brand_name);
        }
 
        String is_decimal_control = entity.getIs_decimal_control();
        if (is_decimal_control != null) {
            stmt.bindString(13, is_decimal_control);
        }
 
        String purch_price = entity.getPurch_price();
        if (purch_price != null) {
            stmt.bindString(14, purch_price);
        }
 
        String purch_tax_rate = entity.getPurch_tax_rate();
        if (purch_tax_rate != null) {
            stmt.bindString(15, purch_tax_rate);
        }
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(16, sale_price);
        }
 
        // sale_mod is the last column; a null here leaves parameter 17 as the NULL set by
        // clearBindings.
        String sale_mod = entity.getSale_mod();
        if (sale_mod != null) {
            stmt.bindString(17, sale_mod);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on the platform SQLiteStatement
     * type. Both overloads must be kept identical so every write path stores the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsDetailsModel entity) {
        stmt.clearBindings();
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(1, goods_code);
        }
 
        String goods_no = entity.getGoods_no();
        if (goods_no != null) {
            stmt.bindString(2, goods_no);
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
 
        String base_unit = entity.getBase_unit();
        if (base_unit != null) {
            stmt.bindString(6, base_unit);
        }
 
        String skuid = entity.getSkuid();
        if (skuid != null) {
            stmt.bindString(7, skuid);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(8, category_code);
        }
 
        String category_code1 = entity.getCategory_code1();
        if (category_code1 != null) {
            stmt.bindString(9, category_code1);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(10, category_name);
        }
 
        String brand_code = entity.getBrand_code();
        if (brand_code != null) {
            stmt.bindString(11, brand_code);
        }
 
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(12, brand_name);
        }
 
        String is_decimal_control = entity.getIs_decimal_control();
        if (is_decimal_control != null) {
            stmt.bindString(13, is_decimal_control);
        }
 
        String purch_price = entity.getPurch_price();
        if (purch_price != null) {
            stmt.bindString(14, purch_price);
        }
 
        String purch_tax_rate = entity.getPurch_tax_rate();
        if (purch_tax_rate != null) {
            stmt.bindString(15, purch_tax_rate);
        }
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(16, sale_price);
        }
 
        String sale_mod = entity.getSale_mod();
        if (sale_mod != null) {
            stmt.bindString(17, sale_mod);
        }
    }

    /**
     * There is no key column, so every row yields a null key and the cursor is not read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public GoodsDetailsModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current cursor row, taking column offset+n for ordinal n
        // and turning a SQL NULL into a null String. The seventeen arguments are all Strings, so a
        // swap against the GoodsDetailsModel constructor's order would compile and silently store
        // values in the wrong fields.
        GoodsDetailsModel entity = new GoodsDetailsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goods_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bar_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goods_spec
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // base_unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // skuid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category_code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category_code1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // category_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brand_code
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brand_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_decimal_control
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // purch_price
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // purch_tax_rate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sale_price
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // sale_mod
        );
        return entity;
    }

    /**
     * Fills an existing entity from the same row layout instead of allocating one. A NULL column
     * sets the field to null, so no value from an earlier row survives on the reused object.
     */
    @Override
    public void readEntity(Cursor cursor, GoodsDetailsModel entity, int offset) {
        entity.setGoods_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBar_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_spec(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBase_unit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSkuid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory_code1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrand_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrand_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_decimal_control(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPurch_price(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPurch_tax_rate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSale_price(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Must stay in step with the constructor-based readEntity above; a column read there but
        // not here would leave a stale value on reused entities.
        entity.setSale_mod(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }

    /**
     * The insert's row id is ignored and nothing is written into the entity, so after insert the
     * entity still has no key.
     */
    @Override
    protected final Void updateKeyAfterInsert(GoodsDetailsModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Every entity reports a null key, consistent with the Void key type.
     */
    @Override
    public Void getKey(GoodsDetailsModel entity) {
        return null;
    }

    /**
     * Returns false for every entity, matching getKey, so no entity is treated as carrying a key.
     */
    @Override
    public boolean hasKey(GoodsDetailsModel entity) {
        return false;
    }

    /**
     * Constant true; nothing in this class varies it by entity or state.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
