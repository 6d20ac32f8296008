/*
 * Wrapper for the privilege list that the server returns under result; it is parcelable, so the
 * whole list can travel in a Parcel.
 */
package com.quarinex.material.model.privilege;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import base.BaseModel;

public class Privileges implements Parcelable, BaseModel {
    public ArrayList<Privilege> result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with Privilege.writeToParcel, and the Parcel constructor
        // rebuilds the elements through Privilege.CREATOR, so both sides must stay paired.
        dest.writeTypedList(this.result);
    }

    public Privileges() {
    }

    public Privileges(Parcel in) {
        this.result = in.createTypedArrayList(Privilege.CREATOR);
    }

    public static final Parcelable.Creator<Privileges> CREATOR = new Parcelable.Creator<Privileges>() {
        @Override
        public Privileges createFromParcel(Parcel source) {
            return new Privileges(source);
        }

        @Override
        public Privileges[] newArray(int size) {
            return new Privileges[size];
        }
    };
}
