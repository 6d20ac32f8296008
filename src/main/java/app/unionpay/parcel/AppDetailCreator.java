/*
 * Rebuilds AppDetail objects from a Parcel through AppDetail's Parcel constructor, and makes
 * AppDetail arrays of the requested size, all null.
 */
package app.unionpay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.AppDetail;

public final class AppDetailCreator implements Parcelable.Creator<AppDetail> {
    @Override
    public final AppDetail createFromParcel(Parcel parcel) {
        return new AppDetail(parcel);
    }

    @Override
    public final AppDetail[] newArray(int i) {
        return new AppDetail[i];
    }
}
