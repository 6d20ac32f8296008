// Stand-in for LinkProperties of the LinkedME deep-link SDK (com.microquation.linkedme), which no
// registry serves. Written from the app's caller (TorbeRioMiddleActivity), which takes it from
// the intent (parcelable) and reads its control parameters, such as "view_url".
package com.microquation.linkedme.android.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class LinkProperties implements Parcelable {
    public static final Parcelable.Creator<LinkProperties> CREATOR = new Parcelable.Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            Bundle b = in.readBundle(LinkProperties.class.getClassLoader());
            Map<String, String> m = new HashMap<>();
            if (b != null) {
                for (String k : b.keySet()) {
                    m.put(k, b.getString(k));
                }
            }
            return new LinkProperties(m);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };

    private final HashMap<String, String> controlParams;

    public LinkProperties(Map<String, String> controlParams) {
        this.controlParams = controlParams == null ? new HashMap<>() : new HashMap<>(controlParams);
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> e : controlParams.entrySet()) {
            b.putString(e.getKey(), e.getValue());
        }
        dest.writeBundle(b);
    }
}
