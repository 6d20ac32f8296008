/*
 * Parcelable base item for grouped RecyclerView lists, carrying its own id and the id of the group
 * it belongs to.
 */
package com.daldenia.component.util.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class RecyclerGroupItem implements Parcelable {
    /**
     * Each new instance gets a random UUID string; the Parcel constructor overwrites it with the
     * value that was written.
     */
    public String itemId = UUID.randomUUID().toString();
    public String groupId;

    public RecyclerGroupItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.groupId);
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; subclasses call this first.
     */
    public RecyclerGroupItem(Parcel in) {
        this.itemId = in.readString();
        this.groupId = in.readString();
    }

    public static final Parcelable.Creator<RecyclerGroupItem> CREATOR = new Parcelable.Creator<RecyclerGroupItem>() {
        @Override
        public RecyclerGroupItem createFromParcel(Parcel source) {
            return new RecyclerGroupItem(source);
        }

        @Override
        public RecyclerGroupItem[] newArray(int size) {
            return new RecyclerGroupItem[size];
        }
    };
}
