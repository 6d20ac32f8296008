/*
 * Carries a discount's code, name and remark and implements Parcelable, so an instance can be
 * written to an Android Parcel and rebuilt from it. The Parcel constructor and writeToParcel must
 * stay in step, and the CREATOR companion uses that constructor to rebuild objects.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class DiscountRemark : BaseModel, Parcelable {
    var code: String? = ""
    var name: String? = ""
    var remark: String? = ""

    constructor()

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other would swap code, name and remark.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        name = parcel.readString()
        remark = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin exposes it as the static field Android's Parcelable machinery looks
     * up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DiscountRemark> {
        override fun createFromParcel(parcel: Parcel): DiscountRemark {
            return DiscountRemark(parcel)
        }

        override fun newArray(size: Int): Array<DiscountRemark?> {
            return arrayOfNulls(size)
        }
    }


}
