/*
 * Rebuilds NinePatchInfo objects from a Parcel through NinePatchInfo's Parcel constructor, and
 * makes NinePatchInfo arrays of the requested size, all null.
 */
package app.unionpay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.NinePatchInfo;

public final class NinePatchInfoCreator implements Parcelable.Creator<NinePatchInfo> {
    @Override
    public final NinePatchInfo createFromParcel(Parcel parcel) {
        return new NinePatchInfo(parcel);
    }

    @Override
    public final NinePatchInfo[] newArray(int i) {
        return new NinePatchInfo[i];
    }
}
