/*
 * One counted goods line, with its own autoincremented id, product, category, brand, location,
 * quantity and price fields, and a list of batch entries. The entity is stored by greenDAO in
 * CHECK_SAVE_GOODS_MODEL, with the batch list kept in one String column through a converter. The
 * same object can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the id, twenty-one strings and the batch list in the same fixed order. Each
 * batch element is written and rebuilt through CheckSaveGoodsBatchModel's own Parcelable methods.
 */
package com.telvivio.model_offline_check.daomodel;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "CHECK_SAVE_GOODS_MODEL")
public class CheckSaveGoodsModel implements Parcelable {

    /**
     * A null id lets the database assign the next value when the entity is inserted; Long keeps
     * null possible.
     */
    @Id(autoincrement = true)
    private Long id;
    private String goodsCode;
    private String goodsNo;
    private String goodsName;
    private String barCode;
    private String goodsSpec;
    private String basicUnit;
    private String unitRate;
    private String skuId;
    private String categoryCode;
    private String categoryName;
    private String brandCode;
    private String brandName;
    /**
     * Held as a String; this class does not check its value, so code that reads it must agree with
     * whatever code writes it.
     */
    private String isDecimalControl;
    private String locationCode;
    private String locationName;
    /**
     * amount, commodityStocks, purchPrice, salePrice and taxRate are strings, so nothing here
     * checks that they are numeric; parse them with care, as a null or empty value will not
     * convert.
     */
    private String amount;
    private String commodityStocks;
    private String purchPrice;
    private String salePrice;
    private String saleMod;
    private String taxRate;
    /**
     * The whole list is stored in a single String column of this table through the named
     * converter, not through a relation. Changing an element in memory changes the stored value
     * only when this goods entity is saved again.
     */
    @Convert(converter = JsonConverters.CheckSaveGoodsBatchListConverter.class, columnType = String.class)
    private List<CheckSaveGoodsBatchModel> batchGoods;

    /**
     * The id comes first, then twenty-one String arguments in field order, then the batch list;
     * two swapped strings still compile, so the order must be checked by hand.
     */
    public CheckSaveGoodsModel(Long id, String goodsCode, String goodsNo, String goodsName, String barCode, String goodsSpec, String basicUnit, String unitRate, String skuId, String categoryCode, String categoryName, String brandCode, String brandName, String isDecimalControl, String locationCode, String locationName, String amount, String commodityStocks, String purchPrice, String salePrice, String saleMod, String taxRate, List<CheckSaveGoodsBatchModel> batchGoods) {
        this.id = id;
        this.goodsCode = goodsCode;
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.barCode = barCode;
        this.goodsSpec = goodsSpec;
        this.basicUnit = basicUnit;
        this.unitRate = unitRate;
        this.skuId = skuId;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.brandCode = brandCode;
        this.brandName = brandName;
        this.isDecimalControl = isDecimalControl;
        this.locationCode = locationCode;
        this.locationName = locationName;
        this.amount = amount;
        this.commodityStocks = commodityStocks;
        this.purchPrice = purchPrice;
        this.salePrice = salePrice;
        this.saleMod = saleMod;
        this.taxRate = taxRate;
        this.batchGoods = batchGoods;
    }

    /**
     * Empty instance for callers that fill fields through setters.
     */
    public CheckSaveGoodsModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsCode() {
        return this.goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsNo() {
        return this.goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsSpec() {
        return this.goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getBasicUnit() {
        return this.basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public String getUnitRate() {
        return this.unitRate;
    }

    public void setUnitRate(String unitRate) {
        this.unitRate = unitRate;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getIsDecimalControl() {
        return this.isDecimalControl;
    }

    public void setIsDecimalControl(String isDecimalControl) {
        this.isDecimalControl = isDecimalControl;
    }

    public String getLocationCode() {
        return this.locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCommodityStocks() {
        return this.commodityStocks;
    }

    public void setCommodityStocks(String commodityStocks) {
        this.commodityStocks = commodityStocks;
    }

    public String getPurchPrice() {
        return this.purchPrice;
    }

    public void setPurchPrice(String purchPrice) {
        this.purchPrice = purchPrice;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSaleMod() {
        return this.saleMod;
    }

    public void setSaleMod(String saleMod) {
        this.saleMod = saleMod;
    }

    public String getTaxRate() {
        return this.taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Returns the field's own list, so a caller that adds or removes batches changes this entity
     * directly.
     */
    public List<CheckSaveGoodsBatchModel> getBatchGoods() {
        return this.batchGoods;
    }

    /**
     * Keeps the caller's list reference as given; later changes to that list show up in this
     * entity.
     */
    public void setBatchGoods(List<CheckSaveGoodsBatchModel> batchGoods) {
        this.batchGoods = batchGoods;
    }

    /**
     * The read order must match writeToParcel exactly: the id through readValue, then the strings
     * from goodsCode to taxRate, then the batch list last.
     */
    protected CheckSaveGoodsModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        goodsCode = in.readString();
        goodsNo = in.readString();
        goodsName = in.readString();
        barCode = in.readString();
        goodsSpec = in.readString();
        basicUnit = in.readString();
        unitRate = in.readString();
        skuId = in.readString();
        categoryCode = in.readString();
        categoryName = in.readString();
        brandCode = in.readString();
        brandName = in.readString();
        isDecimalControl = in.readString();
        locationCode = in.readString();
        locationName = in.readString();
        amount = in.readString();
        commodityStocks = in.readString();
        purchPrice = in.readString();
        salePrice = in.readString();
        saleMod = in.readString();
        taxRate = in.readString();
        // createTypedArrayList builds a new ArrayList, with each element made by
        // CheckSaveGoodsBatchModel.CREATOR, and returns null when a null list was written.
        batchGoods = in.createTypedArrayList(CheckSaveGoodsBatchModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used so that a null id survives the round trip, which writeLong could not
        // do.
        dest.writeValue(id);
        dest.writeString(goodsCode);
        dest.writeString(goodsNo);
        dest.writeString(goodsName);
        dest.writeString(barCode);
        dest.writeString(goodsSpec);
        dest.writeString(basicUnit);
        dest.writeString(unitRate);
        dest.writeString(skuId);
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeString(brandCode);
        dest.writeString(brandName);
        dest.writeString(isDecimalControl);
        dest.writeString(locationCode);
        dest.writeString(locationName);
        dest.writeString(amount);
        dest.writeString(commodityStocks);
        dest.writeString(purchPrice);
        dest.writeString(salePrice);
        dest.writeString(saleMod);
        dest.writeString(taxRate);
        // writeTypedList writes a length and then each element's writeToParcel output, so a batch
        // list round-trips in order and a null list stays null.
        dest.writeTypedList(batchGoods);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Required by Parcelable; a parcel holding a CheckSaveGoodsModel is rebuilt through this
     * creator, which calls the Parcel constructor.
     */
    public static final Creator<CheckSaveGoodsModel> CREATOR = new Creator<CheckSaveGoodsModel>() {
        @Override
        public CheckSaveGoodsModel createFromParcel(Parcel in) {
            return new CheckSaveGoodsModel(in);
        }

        @Override
        public CheckSaveGoodsModel[] newArray(int size) {
            return new CheckSaveGoodsModel[size];
        }
    };
}
