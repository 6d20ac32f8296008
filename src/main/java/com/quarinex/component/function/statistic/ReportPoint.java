package com.quarinex.component.function.statistic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The statistics point of a page: handed to a page in its intent under "key_page_point", or looked
 * up by the page's class name in the track client's table.
 */
public class ReportPoint implements Parcelable {

    public static final Creator<ReportPoint> CREATOR = new Creator<ReportPoint>() {
        @Override
        public ReportPoint createFromParcel(Parcel source) {
            return new ReportPoint(source.readString());
        }

        @Override
        public ReportPoint[] newArray(int size) {
            return new ReportPoint[size];
        }
    };

    public String pageId;

    public ReportPoint(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
    }
}
