/*
 * Maps CheckSaveGoodsModel for greenDAO to a table of an autoincrement _id and 22 TEXT columns.
 * Twenty-one fields are plain strings. The batchGoods list is turned into one string by
 * batchGoodsConverter on bind and back on read, so this DAO keeps batches only inside that column
 * and writes no rows of the batch table. A property's ordinal fixes its CREATE TABLE column, its
 * statement index (ordinal plus one) and its cursor column (offset plus ordinal), so these move
 * together. Nulls are stored as NULL and read back as null, and an insert writes the new row id
 * into the entity.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;
import com.telvivio.model_offline_check.daomodel.JsonConverters;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel;
import java.util.List;

import offline.check.DaoSession;

/**
 * DAO for table "CHECK_SAVE_GOODS_MODEL".
*/
public class CheckSaveGoodsModelDao extends AbstractDao<CheckSaveGoodsModel, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHECK_SAVE_GOODS_MODEL";

    /**
     * Properties of entity CheckSaveGoodsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id, and its Long type is the DAO's key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 21 are plain strings bound at index ordinal plus one: goodsCode, ordinal
         * 1, binds at 2 and is read from offset plus 1.
         */
        public final static Property GoodsCode = new Property(1, String.class, "goodsCode", false, "GOODS_CODE");
        public final static Property GoodsNo = new Property(2, String.class, "goodsNo", false, "GOODS_NO");
        public final static Property GoodsName = new Property(3, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property BarCode = new Property(4, String.class, "barCode", false, "BAR_CODE");
        public final static Property GoodsSpec = new Property(5, String.class, "goodsSpec", false, "GOODS_SPEC");
        public final static Property BasicUnit = new Property(6, String.class, "basicUnit", false, "BASIC_UNIT");
        public final static Property UnitRate = new Property(7, String.class, "unitRate", false, "UNIT_RATE");
        public final static Property SkuId = new Property(8, String.class, "skuId", false, "SKU_ID");
        public final static Property CategoryCode = new Property(9, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryName = new Property(10, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property BrandCode = new Property(11, String.class, "brandCode", false, "BRAND_CODE");
        public final static Property BrandName = new Property(12, String.class, "brandName", false, "BRAND_NAME");
        /**
         * Stored as text like every other field, not as a boolean, so any meaning of its values is
         * not checked here.
         */
        public final static Property IsDecimalControl = new Property(13, String.class, "isDecimalControl", false, "IS_DECIMAL_CONTROL");
        public final static Property LocationCode = new Property(14, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property LocationName = new Property(15, String.class, "locationName", false, "LOCATION_NAME");
        /**
         * Quantities and prices from here to taxRate are strings, so this DAO does no number
         * parsing or rounding.
         */
        public final static Property Amount = new Property(16, String.class, "amount", false, "AMOUNT");
        public final static Property CommodityStocks = new Property(17, String.class, "commodityStocks", false, "COMMODITY_STOCKS");
        public final static Property PurchPrice = new Property(18, String.class, "purchPrice", false, "PURCH_PRICE");
        public final static Property SalePrice = new Property(19, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property SaleMod = new Property(20, String.class, "saleMod", false, "SALE_MOD");
        public final static Property TaxRate = new Property(21, String.class, "taxRate", false, "TAX_RATE");
        /**
         * Declared String because the column holds the converted text, so a query on this property
         * compares against that text, not against the list.
         */
        public final static Property BatchGoods = new Property(22, String.class, "batchGoods", false, "BATCH_GOODS");
    }

    /**
     * One converter per DAO is shared by both bindValues overloads and both readEntity methods, so
     * any text it writes must be text it can read back.
     */
    private final JsonConverters.CheckSaveGoodsBatchListConverter batchGoodsConverter = new JsonConverters.CheckSaveGoodsBatchListConverter();

    /**
     * Both constructors pass straight to AbstractDao; the converter field is set in either case.
     */
    public CheckSaveGoodsModelDao(DaoConfig config) {
        super(config);
    }
    
    public CheckSaveGoodsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the ordinal order of Properties and of readEntity's cursor
        // reads.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_SAVE_GOODS_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GOODS_CODE\" TEXT ," +
                "\"GOODS_NO\" TEXT ," +
                "\"GOODS_NAME\" TEXT ," +
                "\"BAR_CODE\" TEXT ," +
                "\"GOODS_SPEC\" TEXT ," +
                "\"BASIC_UNIT\" TEXT ," +
                "\"UNIT_RATE\" TEXT ," +
                "\"SKU_ID\" TEXT ," +
                "\"CATEGORY_CODE\" TEXT ," +
                "\"CATEGORY_NAME\" TEXT ," +
                "\"BRAND_CODE\" TEXT ," +
                "\"BRAND_NAME\" TEXT ," +
                "\"IS_DECIMAL_CONTROL\" TEXT ," +
                "\"LOCATION_CODE\" TEXT ," +
                "\"LOCATION_NAME\" TEXT ," +
                "\"AMOUNT\" TEXT ," +
                "\"COMMODITY_STOCKS\" TEXT ," +
                "\"PURCH_PRICE\" TEXT ," +
                "\"SALE_PRICE\" TEXT ," +
                "\"SALE_MOD\" TEXT ," +
                "\"TAX_RATE\" TEXT ," +
                "\"BATCH_GOODS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is missing does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_SAVE_GOODS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckSaveGoodsModel entity) {
        // Clearing first makes each skipped null field bind as NULL, rather than keeping a value
        // from the previous entity on a reused statement.
        stmt.clearBindings();
 
        // The key is read as a boxed Long, so a new entity's null id can be told apart from a
        // stored one.
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the autoincrement column assigns the id on insert.
            stmt.bindLong(1, id);
        }
 
        // Every plain text field follows this pattern: it is bound when non-null and left NULL
        // otherwise, so only null fields become NULL.
        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(2, goodsCode);
        }
 
        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(3, goodsNo);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(4, goodsName);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(5, barCode);
        }
 
        String goodsSpec = entity.getGoodsSpec();
        if (goodsSpec != null) {
            stmt.bindString(6, goodsSpec);
        }
 
        String basicUnit = entity.getBasicUnit();
        if (basicUnit != null) {
            stmt.bindString(7, basicUnit);
        }
 
        String unitRate = entity.getUnitRate();
        if (unitRate != null) {
            stmt.bindString(8, unitRate);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            // skuId, ordinal 8, binds at index 9 and is read from offset plus 8.
            stmt.bindString(9, skuId);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(10, categoryCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(11, categoryName);
        }
 
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(12, brandCode);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(13, brandName);
        }
 
        // isDecimalControl, ordinal 13, binds at index 14.
        String isDecimalControl = entity.getIsDecimalControl();
        if (isDecimalControl != null) {
            stmt.bindString(14, isDecimalControl);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(15, locationCode);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(16, locationName);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(17, amount);
        }
 
        String commodityStocks = entity.getCommodityStocks();
        if (commodityStocks != null) {
            stmt.bindString(18, commodityStocks);
        }
 
        String purchPrice = entity.getPurchPrice();
        if (purchPrice != null) {
            stmt.bindString(19, purchPrice);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(20, salePrice);
        }
 
        String saleMod = entity.getSaleMod();
        if (saleMod != null) {
            stmt.bindString(21, saleMod);
        }
 
        String taxRate = entity.getTaxRate();
        if (taxRate != null) {
            // taxRate, ordinal 21, is the last plain string, at index 22.
            stmt.bindString(22, taxRate);
        }
 
        // The list is read once and converted only when it is non-null.
        List<CheckSaveGoodsBatchModel> batchGoods = entity.getBatchGoods();
        if (batchGoods != null) {
            // Index 23 is ordinal 22. A null list leaves the column NULL, while a non-null list,
            // even an empty one, is converted and stored as text.
            stmt.bindString(23, batchGoodsConverter.convertToDatabaseValue(batchGoods));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckSaveGoodsModel entity) {
        // Same bindings for the platform SQLiteStatement; a change to one overload needs the same
        // change in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(2, goodsCode);
        }
 
        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(3, goodsNo);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(4, goodsName);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(5, barCode);
        }
 
        String goodsSpec = entity.getGoodsSpec();
        if (goodsSpec != null) {
            stmt.bindString(6, goodsSpec);
        }
 
        String basicUnit = entity.getBasicUnit();
        if (basicUnit != null) {
            stmt.bindString(7, basicUnit);
        }
 
        String unitRate = entity.getUnitRate();
        if (unitRate != null) {
            stmt.bindString(8, unitRate);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(9, skuId);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(10, categoryCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(11, categoryName);
        }
 
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(12, brandCode);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(13, brandName);
        }
 
        String isDecimalControl = entity.getIsDecimalControl();
        if (isDecimalControl != null) {
            stmt.bindString(14, isDecimalControl);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(15, locationCode);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(16, locationName);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(17, amount);
        }
 
        String commodityStocks = entity.getCommodityStocks();
        if (commodityStocks != null) {
            stmt.bindString(18, commodityStocks);
        }
 
        String purchPrice = entity.getPurchPrice();
        if (purchPrice != null) {
            stmt.bindString(19, purchPrice);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(20, salePrice);
        }
 
        String saleMod = entity.getSaleMod();
        if (saleMod != null) {
            stmt.bindString(21, saleMod);
        }
 
        String taxRate = entity.getTaxRate();
        if (taxRate != null) {
            stmt.bindString(22, taxRate);
        }
 
        List<CheckSaveGoodsBatchModel> batchGoods = entity.getBatchGoods();
        // A null list leaves index 23 unbound, and clearBindings has made it NULL.
        if (batchGoods != null) {
            // Converted the same way as in the other overload, so both statement kinds store
            // identical text.
            stmt.bindString(23, batchGoodsConverter.convertToDatabaseValue(batchGoods));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row; the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckSaveGoodsModel readEntity(Cursor cursor, int offset) {
        // The arguments follow property order and must match the order of the entity constructor's
        // parameters; only the last one goes through the converter.
        CheckSaveGoodsModel entity = new CheckSaveGoodsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsSpec
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // basicUnit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unitRate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // skuId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // categoryName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brandCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brandName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isDecimalControl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // locationCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // locationName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // amount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // commodityStocks
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // purchPrice
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // salePrice
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // saleMod
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // taxRate
            cursor.isNull(offset + 22) ? null : batchGoodsConverter.convertToEntityProperty(cursor.getString(offset + 22)) // batchGoods
        );
        // The entity comes back with a null batchGoods when the column was NULL, so callers cannot
        // assume a list.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckSaveGoodsModel entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, so no earlier value
        // survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The same offset rule as the constructor path applies: the field with ordinal n comes
        // from offset plus n.
        entity.setGoodsCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsSpec(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBasicUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnitRate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkuId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategoryName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrandCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrandName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsDecimalControl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocationName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // amount, ordinal 16, is read from offset plus 16 and stays text.
        entity.setAmount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommodityStocks(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPurchPrice(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSalePrice(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSaleMod(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTaxRate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The converter runs only for a non-NULL column; a NULL column sets the list to null.
        entity.setBatchGoods(cursor.isNull(offset + 22) ? null : batchGoodsConverter.convertToEntityProperty(cursor.getString(offset + 22)));
     }

    @Override
    protected final Long updateKeyAfterInsert(CheckSaveGoodsModel entity, long rowId) {
        // The _id column is INTEGER PRIMARY KEY, so the row id SQLite returns is the new id, which
        // is written into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CheckSaveGoodsModel entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckSaveGoodsModel entity) {
        // The entity must not be null; a null id means it has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored entities may be updated in place.
        return true;
    }
    
}
