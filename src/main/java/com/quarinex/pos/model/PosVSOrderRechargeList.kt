/*
 * Carries one recharge line whose fields fall into the groups marked by the comments above them,
 * and parcels it for passing between Android components. The only nullable number is rechargeType.
 * It goes through writeValue and readValue, so an unset type survives the trip as null instead of
 * becoming zero. All other fields are strings, including counts and prices, and the constructor
 * reads them in the same order writeToParcel writes them.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class PosVSOrderRechargeList() : Parcelable, BaseModel {
    // 封装卡案件
    var pkgMasId: String? = null//封装卡案件编号
    var pkgRechargeId: String? = null//封装卡充值单号
    var tradeNum: String? = null//购买次数
    var virtualOrderNo: String? = null//虚拟单号
    // 充值 通卡 充值案件
    var stkId: String? = null//储值卡案件编号
    var dealCode: String? = null//储值卡单号
    // 通卡充值
    var orderLineNum: String? = null//下单流水号
    var salesPin: String? = null//客服工号
    var salesPinName: String? = null//客服姓名
    var rechargeType: Int? = null//充值类型（1-元、2-次、3-年卡、4-月卡、5-半年卡、6-年卡数字、7-月卡数字、8-半年卡数字）
    var rechargePrice: String? = null//充值金额
    var memPrice: String? = null//含税销售价

    constructor(parcel: Parcel) : this() {
        pkgMasId = parcel.readString()
        pkgRechargeId = parcel.readString()
        tradeNum = parcel.readString()
        virtualOrderNo = parcel.readString()
        stkId = parcel.readString()
        dealCode = parcel.readString()
        orderLineNum = parcel.readString()
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        // as? Int returns null both for a null that was written and for a value of any other type.
        rechargeType = parcel.readValue(Int::class.java.classLoader) as? Int
        rechargePrice = parcel.readString()
        memPrice = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkgMasId)
        parcel.writeString(pkgRechargeId)
        parcel.writeString(tradeNum)
        parcel.writeString(virtualOrderNo)
        parcel.writeString(stkId)
        parcel.writeString(dealCode)
        parcel.writeString(orderLineNum)
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        // writeValue writes a type tag followed by the int, or just a null tag, which is what lets
        // the constructor restore null.
        parcel.writeValue(rechargeType)
        parcel.writeString(rechargePrice)
        parcel.writeString(memPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR = OrderRechargeListCreator()
    }

    class OrderRechargeListCreator : Parcelable.Creator<PosVSOrderRechargeList> {
        override fun createFromParcel(parcel: Parcel): PosVSOrderRechargeList {
            return PosVSOrderRechargeList(parcel)
        }

        /**
         * Slots start null and are later filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<PosVSOrderRechargeList?> {
            return arrayOfNulls(size)
        }
    }

}
