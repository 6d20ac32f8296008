/*
 * Forms the middle level of the return tree: one sub order with its subtotal, item count and goods
 * lines. The parent model parcels it through writeTypedList and CREATOR. It then parcels its own
 * PosVSCashierReturnGoodsDetail list the same way, so its four reads must mirror its four writes
 * in order.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * 直接销售退货商品详情
 * **/
class PosVSCashierReturnOrderDetail() : BaseModel, Parcelable {

    var dealCode: String? = null//子单的单号
    var refundSubAmount: String? = null//子单小计
    var refundTradeNum: Int = 0//子单回收件数
    var returnOrderDetailList: MutableList<PosVSCashierReturnGoodsDetail>? = null//回收商品详情

    constructor(parcel: Parcel) : this() {
        dealCode = parcel.readString()
        refundSubAmount = parcel.readString()
        refundTradeNum = parcel.readInt()
        // A null list written by writeTypedList comes back as null, and an empty one as an empty
        // ArrayList.
        returnOrderDetailList = parcel.createTypedArrayList(PosVSCashierReturnGoodsDetail.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dealCode)
        parcel.writeString(refundSubAmount)
        parcel.writeInt(refundTradeNum)
        parcel.writeTypedList(returnOrderDetailList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR statically, which the parent's createTypedArrayList call relies
         * on.
         */
        @JvmField
        val CREATOR = ReturnOrderDetailCreator()
    }

    class ReturnOrderDetailCreator : Parcelable.Creator<PosVSCashierReturnOrderDetail> {
        override fun createFromParcel(parcel: Parcel): PosVSCashierReturnOrderDetail {
            return PosVSCashierReturnOrderDetail(parcel)
        }

        override fun newArray(size: Int): Array<PosVSCashierReturnOrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
