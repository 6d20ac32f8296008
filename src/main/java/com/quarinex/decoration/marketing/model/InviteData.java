/*
 * Holds invitation content, a QR address and accompanying text, as a Parcelable so it can move
 * between components or be embedded in other models such as GroupBuyingResponse.ExtendBean.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class InviteData implements BaseModel,Parcelable  {

    public String qr_url;
    public String text;

    public InviteData() {
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getText() {
        return text;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // qr_url is written first and text second; the Parcel constructor reads them in the same
        // order.
        dest.writeString(this.qr_url);
        dest.writeString(this.text);
    }

    /**
     * Must read in the order writeToParcel wrote. Swapping the two reads would silently swap
     * qr_url and text, since both are strings.
     */
    public InviteData(Parcel in) {
        this.qr_url = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<InviteData> CREATOR = new Parcelable.Creator<InviteData>() {
        @Override
        public InviteData createFromParcel(Parcel source) {
            return new InviteData(source);
        }

        @Override
        public InviteData[] newArray(int size) {
            return new InviteData[size];
        }
    };
}
