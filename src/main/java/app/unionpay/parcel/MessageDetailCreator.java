/*
 * Rebuilds MessageDetail objects from a Parcel through MessageDetail's Parcel constructor, and
 * makes MessageDetail arrays of the requested size, all null.
 */
package app.unionpay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.MessageDetail;

public final class MessageDetailCreator implements Parcelable.Creator<MessageDetail> {
    @Override
    public final MessageDetail createFromParcel(Parcel parcel) {
        return new MessageDetail(parcel);
    }

    @Override
    public final MessageDetail[] newArray(int i) {
        return new MessageDetail[i];
    }
}
