/*
 * Holds four strings for one recommendation entry and implements Android's Parcelable so it can be
 * written to and rebuilt from a Parcel, with CREATOR routing rebuilds to the Parcel constructor.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class RecommendData implements BaseModel, Parcelable {

    public String avatar;
    public String img;
    public String text;
    public String video;

    /**
     * Leaves all four fields null, for filling through setters.
     */
    public RecommendData() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getVideo() {
        return video;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is avatar, text, video, img, which differs from declaration order; the
        // Parcel constructor reads in this same order.
        dest.writeString(this.avatar);
        dest.writeString(this.text);
        dest.writeString(this.video);
        dest.writeString(this.img);
    }

    /**
     * Reads strings back in exactly the order writeToParcel wrote them; swapping two lines would
     * silently put values into the wrong fields.
     */
    public RecommendData(Parcel in) {
        this.avatar = in.readString();
        this.text = in.readString();
        this.video = in.readString();
        this.img = in.readString();
    }

    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel source) {
            return new RecommendData(source);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };
}
