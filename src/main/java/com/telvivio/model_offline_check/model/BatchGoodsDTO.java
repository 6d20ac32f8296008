/*
 * Holds one batch line of a counted item (batch number, expiry date, shelf code, production date,
 * original and actual quantity), all kept as strings, and makes it Parcelable so it can travel
 * between Android components in intents or bundles. writeToParcel and the Parcel constructor
 * together define the wire format: both handle the same eight fields in the same order, and any
 * new field must be added at the same position in both. The actual quantity starts as "0" for
 * objects built with the no-argument constructor.
 */
package com.telvivio.model_offline_check.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class BatchGoodsDTO implements BaseModel , Parcelable {


    public String validityBarCode;
    /**
     * 批号
     */
    public String batchNum;
    /**
     * 有效期
     */
    public String expirateDate;
    /**
     * 货位编码
     */
    public String goodsShelf;
    /**
     * 生产日期
     */
    public String productDate;
    /**
     * 原始数量
     */
    public String orginialAmount;
    /**
     * 实际数量
     */
    public String amount = "0";

    public String shelfStr;


    /**
     * Leaves every field null except amount, which keeps its "0" initial value.
     */
    public BatchGoodsDTO() {
    }


    public String getAmount() {
        return amount;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getExpirateDate() {
        return expirateDate;
    }

    public String getGoodsShelf() {
        return goodsShelf;
    }

    public String getOrginialAmount() {
        return orginialAmount;
    }

    public String getProductDate() {
        return productDate;
    }


    public String getShelfStr() {
        return shelfStr;
    }

    public String getValidityBarCode() {
        return validityBarCode;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setExpirateDate(String expirateDate) {
        this.expirateDate = expirateDate;
    }

    public void setGoodsShelf(String goodsShelf) {
        this.goodsShelf = goodsShelf;
    }

    public void setOrginialAmount(String orginialAmount) {
        this.orginialAmount = orginialAmount;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }


    public void setShelfStr(String shelfStr) {
        this.shelfStr = shelfStr;
    }



    public void setValidityBarCode(String validityBarCode) {
        this.validityBarCode = validityBarCode;
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This write order is the format read back by the Parcel constructor; reordering either
        // side swaps field values silently.
        parcel.writeString(validityBarCode);
        parcel.writeString(batchNum);
        parcel.writeString(expirateDate);
        parcel.writeString(goodsShelf);
        parcel.writeString(productDate);
        parcel.writeString(orginialAmount);
        parcel.writeString(amount);
        parcel.writeString(shelfStr);

    }

    /**
     * Overwrites amount with whatever was written, so a null written by the sender stays null
     * instead of falling back to "0".
     */
    public BatchGoodsDTO(Parcel parcel) {
        validityBarCode = parcel.readString();
        batchNum = parcel.readString();
        expirateDate = parcel.readString();
        goodsShelf = parcel.readString();
        productDate = parcel.readString();
        orginialAmount = parcel.readString();
        amount = parcel.readString();
        shelfStr = parcel.readString();
    }

    /**
     * Android locates this field by the name CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BatchGoodsDTO> CREATOR = new Creator<BatchGoodsDTO>() {

        @Override
        public BatchGoodsDTO[] newArray(int size) {
            return new BatchGoodsDTO[size];
        }

        @Override
        public BatchGoodsDTO createFromParcel(Parcel parcel) {
            return new BatchGoodsDTO(parcel);
        }
    };


}
