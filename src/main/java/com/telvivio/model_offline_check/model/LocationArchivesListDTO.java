/*
 * Carries one location entry (code, name and amount, all strings) and makes it Parcelable. Its
 * only constructor reads from a Parcel, so new instances come from unparcelling, and the read
 * order in that constructor must match the write order in writeToParcel.
 */
package com.telvivio.model_offline_check.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class LocationArchivesListDTO implements BaseModel , Parcelable {


    /**
     * 数量
     */
    public String amount;
    /**
     * 名称
     */
    public String locationName;
    /**
     * 货位
     */
    public String locationCode;



    /**
     * Reads amount, name and code in the same order writeToParcel writes them.
     */
    public LocationArchivesListDTO(Parcel in) {
        this.amount = in.readString();
        this.locationName = in.readString();
        this.locationCode = in.readString();
    }

    /**
     * Android looks up this exact field name when recreating instances or arrays of this class.
     */
    public  static final Parcelable.Creator<LocationArchivesListDTO> CREATOR = new Parcelable.Creator<LocationArchivesListDTO>() {
        @Override
        public LocationArchivesListDTO createFromParcel(Parcel source) {
            return new LocationArchivesListDTO(source);
        }

        @Override
        public LocationArchivesListDTO[] newArray(int size) {
            return new LocationArchivesListDTO[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getLocationName() {
        return locationName;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }


    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(amount);
        parcel.writeString(locationName);
        parcel.writeString(locationCode);
    }



}
