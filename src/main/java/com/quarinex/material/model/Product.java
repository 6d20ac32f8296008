/*
 * Keeps one product linked to a material as eight string fields, with prices kept as text. The
 * fields can be sent through a Parcel: writeToParcel and the Parcel constructor move them in one
 * fixed order, and CREATOR rebuilds them.
 */
package com.quarinex.material.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

/**
 * A product related to a material. Prices are in fen.
 */
public class Product implements Parcelable, BaseModel {
    public String goods_sku;
    public String goods_name;
    public String goods_image;
    public String goods_price;
    public String skutitle;
    public String pic_url;
    public String price;
    public String rewardInfo;

    public Product() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing the order in one
     * place and not the other shifts every later value.
     */
    public Product(Parcel in) {
        goods_sku = in.readString();
        goods_name = in.readString();
        goods_image = in.readString();
        goods_price = in.readString();
        skutitle = in.readString();
        pic_url = in.readString();
        price = in.readString();
        rewardInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_sku);
        dest.writeString(goods_name);
        dest.writeString(goods_image);
        dest.writeString(goods_price);
        dest.writeString(skutitle);
        dest.writeString(pic_url);
        dest.writeString(price);
        dest.writeString(rewardInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild products and arrays from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
