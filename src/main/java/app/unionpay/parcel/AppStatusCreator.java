/*
 * Rebuilds AppStatus objects from a Parcel through AppStatus's Parcel constructor, and makes
 * AppStatus arrays of the requested size, all null.
 */
package app.unionpay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.AppStatus;

public final class AppStatusCreator implements Parcelable.Creator<AppStatus> {
    @Override
    public final AppStatus createFromParcel(Parcel parcel) {
        return new AppStatus(parcel);
    }

    @Override
    public final AppStatus[] newArray(int i) {
        return new AppStatus[i];
    }
}
