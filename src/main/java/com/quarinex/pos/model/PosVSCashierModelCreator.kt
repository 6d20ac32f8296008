/*
 * Supplies the Parcelable.Creator for PosVSCashierModel: reads go to its Parcel constructor, and
 * arrays start filled with nulls.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable

class PosVSCashierModelCreator : Parcelable.Creator<PosVSCashierModel> {
    override fun createFromParcel(parcel: Parcel): PosVSCashierModel {
        return PosVSCashierModel(parcel)
    }

    override fun newArray(size: Int): Array<PosVSCashierModel?> {
        return arrayOfNulls(size)
    }
}
