/*
 * Carries one pop-screen ad as plain public fields that can cross component boundaries through a
 * Parcel. writeToParcel and the Parcel constructor move the eight fields in one fixed order. The
 * CREATOR rebuilds instances from that stream.
 */
package com.quarinex.main.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

/**
 * One pop-screen ad of the main page: where it shows, for which app, its time window and priority
 * (a lower value wins).
 */
public class MainPopScreenTask implements Parcelable, BaseModel {

    public String name;
    public String image;
    public String link;
    public String showPosition;
    public String appCode;
    public long startDate;
    public long failureDate;
    public int priority;

    public MainPopScreenTask() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same place in both, or every later value is read into the wrong field.
     */
    protected MainPopScreenTask(Parcel in) {
        name = in.readString();
        image = in.readString();
        link = in.readString();
        showPosition = in.readString();
        appCode = in.readString();
        startDate = in.readLong();
        failureDate = in.readLong();
        priority = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeString(showPosition);
        dest.writeString(appCode);
        dest.writeLong(startDate);
        dest.writeLong(failureDate);
        dest.writeInt(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MainPopScreenTask> CREATOR = new Creator<MainPopScreenTask>() {
        @Override
        public MainPopScreenTask createFromParcel(Parcel in) {
            return new MainPopScreenTask(in);
        }

        @Override
        public MainPopScreenTask[] newArray(int size) {
            return new MainPopScreenTask[size];
        }
    };
}
