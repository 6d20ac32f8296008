/*
 * One entry in the message list, made Parcelable so it can be passed through Bundles and Intents.
 * LSMessageFragment reads iconUrl, iconName, lastMessage and unread to draw a row.
 */
package com.quarinex.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

/**
 * com.quarinex.im.model
 * 消息列表
 */
public class LSMessage implements Parcelable, BaseModel {

    public String iconName;
    public String iconUrl;
    public String id;
    public String jumpUrl;
    public String lastMessage;
    public long msgTime;
    public int msgType;
    public int unread;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. Adding or reordering a field must change both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.lastMessage);
        dest.writeLong(this.msgTime);
        dest.writeInt(this.msgType);
        dest.writeInt(this.unread);
    }

    public LSMessage() {
    }

    public LSMessage(Parcel in) {
        this.iconName = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.jumpUrl = in.readString();
        this.lastMessage = in.readString();
        this.msgTime = in.readLong();
        this.msgType = in.readInt();
        this.unread = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild LSMessage objects and arrays from a
     * Parcel.
     */
    public static final Creator<LSMessage> CREATOR = new Creator<LSMessage>() {
        @Override
        public LSMessage createFromParcel(Parcel source) {
            return new LSMessage(source);
        }

        @Override
        public LSMessage[] newArray(int size) {
            return new LSMessage[size];
        }
    };
}
