/*
 * One privilege entry identified by its url, which MaterialHomeImageLink compares with limitId; it
 * can be passed through a Parcel.
 */
package com.quarinex.material.model.privilege;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class Privilege implements Parcelable, BaseModel {

    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The url is the only field written, and the Parcel constructor must read the fields back
        // in this same order.
        dest.writeString(this.url);
    }

    public Privilege() {
    }

    public Privilege(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Privilege> CREATOR = new Parcelable.Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel source) {
            return new Privilege(source);
        }

        @Override
        public Privilege[] newArray(int size) {
            return new Privilege[size];
        }
    };
}
