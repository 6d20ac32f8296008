/*
 * Lightweight product entry with id, name, picture address and reference price, all strings. It
 * can be passed between Android components as a Parcelable.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class ImportProductModel implements BaseModel,Parcelable {

    public String skuId;

    public String skuName;
    public String skuPicUrl;
    /**
     * The price is a string, so formatting and parsing are left to whoever uses it.
     */
    public String skuReferPrice;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, price, name, picture) differs from the declaration order, and the
        // Parcel constructor must read in exactly this order.
        dest.writeString(this.skuId);
        dest.writeString(this.skuReferPrice);
        dest.writeString(this.skuName);
        dest.writeString(this.skuPicUrl);
    }

    public ImportProductModel() {
    }

    /**
     * Reads skuReferPrice second to mirror writeToParcel. Following the field declaration order
     * instead would swap price and name.
     */
    public ImportProductModel(Parcel in) {
        this.skuId = in.readString();
        this.skuReferPrice = in.readString();
        this.skuName = in.readString();
        this.skuPicUrl = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the constructor above; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<ImportProductModel> CREATOR = new Parcelable.Creator<ImportProductModel>() {
        @Override
        public ImportProductModel createFromParcel(Parcel source) {
            return new ImportProductModel(source);
        }

        @Override
        public ImportProductModel[] newArray(int size) {
            return new ImportProductModel[size];
        }
    };
}
