/*
 * Rebuilds PosOrderGiftTradeModel objects from a Parcel through its Parcel constructor, and makes
 * typed arrays of them.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable

class PosOrderGiftTradeModelCreator : Parcelable.Creator<PosOrderGiftTradeModel> {
    override fun createFromParcel(parcel: Parcel): PosOrderGiftTradeModel {
        return PosOrderGiftTradeModel(parcel)
    }

    /**
     * Returns an array of the given size in which every slot is null until the caller fills it.
     */
    override fun newArray(size: Int): Array<PosOrderGiftTradeModel?> {
        return arrayOfNulls(size)
    }
}
