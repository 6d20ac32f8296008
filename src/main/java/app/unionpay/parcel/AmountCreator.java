/*
 * Rebuilds Amount objects from a Parcel through Amount's Parcel constructor, and makes Amount
 * arrays of the requested size, all null.
 */
package app.unionpay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.Amount;

public final class AmountCreator implements Parcelable.Creator<Amount> {
    @Override
    public final Amount createFromParcel(Parcel parcel) {
        return new Amount(parcel);
    }

    @Override
    public final Amount[] newArray(int i) {
        return new Amount[i];
    }
}
