/*
 * A tag name and description that can travel through Android Parcels. writeToParcel writes
 * tag_name then tag_desc, and the Parcel constructor reads them back in that same order. Changing
 * the order on one side only would swap the two fields.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class TagDataBean implements BaseModel, Parcelable {
    public String tag_name;
    public String tag_desc;

    /**
     * Reads fields in exactly the order writeToParcel writes them. It must stay in step with that
     * method.
     */
    public TagDataBean(Parcel in) {
        tag_name = in.readString();
        tag_desc = in.readString();
    }

    /**
     * Needed alongside the Parcel constructor so the bean can also be built empty and filled
     * through setters.
     */
    public TagDataBean() {
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding instances. newArray
     * supplies a typed array of the requested size.
     */
    public static final Creator<TagDataBean> CREATOR = new Creator<TagDataBean>() {
        @Override
        public TagDataBean createFromParcel(Parcel in) {
            return new TagDataBean(in);
        }

        @Override
        public TagDataBean[] newArray(int size) {
            return new TagDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written and there are no special contents to
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_name);
        dest.writeString(tag_desc);
    }
}
