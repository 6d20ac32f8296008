/*
 * Holds one coupon's id and money as strings plus a used flag, and makes it Parcelable so
 * instances can pass through Android parcels; writeToParcel writes the three fields and the Parcel
 * constructor reads them back in the same order.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

//批量获取优惠券实体
data class PosCouponIdMoneyModel(var couponId: String, var couponMoney: String, var isUsed: Boolean = false) :
    BaseModel, Parcelable {
    /**
     * A null string becomes the text
     * "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Write order must match the constructor's reads: couponId, then couponMoney, then isUsed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponId)
        parcel.writeString(couponMoney)
        // isUsed is stored as byte 1 or 0, and the constructor treats any nonzero byte as true.
        parcel.writeByte(if (isUsed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosCouponIdMoneyModel> {
        override fun createFromParcel(parcel: Parcel): PosCouponIdMoneyModel {
            return PosCouponIdMoneyModel(parcel)
        }

        override fun newArray(size: Int): Array<PosCouponIdMoneyModel?> {
            return arrayOfNulls(size)
        }
    }
}
