/*
 * Carries one viewer page, picture or video, and is both Serializable and Parcelable.
 * writeToParcel writes type, name, url and screenShotUrl in that order, and the Parcel constructor
 * reads them back in the same order, so the two must change together.
 */
package com.quarinex.kwmodelvideoandimage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One page of the image and video viewer: a picture (type 0) or a video (type 1) with its
 * screenshot.
 */
public class ProductImageOrVideoModel implements Serializable, Parcelable {

    public int type;
    public String name;
    public String url;
    public String screenShotUrl;

    public ProductImageOrVideoModel() {
    }

    /**
     * The reads must follow the write order in writeToParcel exactly; any mismatch shifts every
     * later field.
     */
    protected ProductImageOrVideoModel(Parcel in) {
        type = in.readInt();
        name = in.readString();
        url = in.readString();
        screenShotUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray supplies typed arrays of the
     * given size.
     */
    public static final Creator<ProductImageOrVideoModel> CREATOR = new Creator<ProductImageOrVideoModel>() {
        @Override
        public ProductImageOrVideoModel createFromParcel(Parcel in) {
            return new ProductImageOrVideoModel(in);
        }

        @Override
        public ProductImageOrVideoModel[] newArray(int size) {
            return new ProductImageOrVideoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(screenShotUrl);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }
}
