// Stand-in for the Landi PIN pad SDK's KapId (com.landicorp.pinpad), which no registry serves.
// Written from the app's callers (pinpad.*): the id of a key area (application id and index),
// parcelable because the key-access service hands arrays of them over a binder. c is the shared
// public key area.
package com.landicorp.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class KapId implements Parcelable {
    public static final KapId c = new KapId(0, 0);

    public static final Parcelable.Creator<KapId> CREATOR = new Parcelable.Creator<KapId>() {
        @Override
        public KapId createFromParcel(Parcel in) {
            return new KapId(in.readInt(), in.readInt());
        }

        @Override
        public KapId[] newArray(int size) {
            return new KapId[size];
        }
    };

    public final int appId;
    public final int index;

    public KapId(int appId, int index) {
        this.appId = appId;
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeInt(index);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KapId && ((KapId) o).appId == appId && ((KapId) o).index == index;
    }

    @Override
    public int hashCode() {
        return appId * 31 + index;
    }

    @Override
    public String toString() {
        return "KapId(" + appId + ", " + index + ")";
    }
}
