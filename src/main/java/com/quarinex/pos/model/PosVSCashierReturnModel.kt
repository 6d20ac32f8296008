/*
 * Forms the top of the return structure: one refund deal with its customer, store and operator
 * data, plus a list of PosVSCashierReturnOrderDetail, each holding its own goods lines. Parceling
 * walks this tree. writeToParcel hands the order list to writeTypedList, which calls each child's
 * writeToParcel, and the parcel constructor rebuilds the list through the child's CREATOR. Reads
 * and writes must keep the same field order at every level.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class PosVSCashierReturnModel() : Parcelable, BaseModel {

    // 退款渠道来源(1.PC  2.微商城 3.小程序 4.APP  5.家装主材  6.POS)
    var refundDealSource: String = "6"
    var createPin: String? = null//创建人编号
    var createdOnly: Boolean = true//是否只查询指定日期内账单
    var createPinName: String? = null//创建人名称
    var userMobile: String? = null//用户手机号
    var userName: String? = null//用户名称
    var userNickname: String? = null//用户昵称
    var refundDealCode: String? = null//回收单号
    var externalDealCode: String? = null//外部关联单号
    var refundTradeNum: Int = 0//退货总件数
    var createTime: Long? = null//创建时间
    var storeCode: String? = null//门店编码
    var storeName: String? = null//门店名称
    var uid: String? = null//用户UID
    var refundTime: Long? = null//退款时间
    /**
     * A new instance starts with "1", but the parcel constructor reads this field with no
     * fallback. A null that was written therefore restores as null, unlike refundDealSource.
     */
    var dealType: String? = "1"//退款类型
    var returnOrderList: MutableList<PosVSCashierReturnOrderDetail>? = null //回收模块
    var realReturnPay: String? = null //退款小计

    constructor(parcel: Parcel) : this() {
        // The property type is non-null, so a null read falls back to "6", the same value as the
        // field default.
        refundDealSource = parcel.readString()?:"6"
        createPin = parcel.readString()
        // Booleans travel as one byte: 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        createdOnly = parcel.readByte() != 0.toByte()
        createPinName = parcel.readString()
        userMobile = parcel.readString()
        userName = parcel.readString()
        userNickname = parcel.readString()
        refundDealCode = parcel.readString()
        externalDealCode = parcel.readString()
        refundTradeNum = parcel.readInt()
        // readValue pairs with writeValue's type tag, so a null createTime comes back as null. The
        // as? cast also yields null if the tagged value is not a Long.
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        storeCode = parcel.readString()
        storeName = parcel.readString()
        uid = parcel.readString()
        refundTime = parcel.readValue(Long::class.java.classLoader) as? Long
        dealType = parcel.readString()
        // If a null list was written, this returns null; an empty list comes back as an empty
        // ArrayList. This keeps the difference between null and empty.
        returnOrderList = parcel.createTypedArrayList(PosVSCashierReturnOrderDetail.CREATOR)
        realReturnPay = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refundDealSource)
        parcel.writeString(createPin)
        parcel.writeByte(if (createdOnly) 1 else 0)
        parcel.writeString(createPinName)
        parcel.writeString(userMobile)
        parcel.writeString(userName)
        parcel.writeString(userNickname)
        parcel.writeString(refundDealCode)
        parcel.writeString(externalDealCode)
        parcel.writeInt(refundTradeNum)
        parcel.writeValue(createTime)
        parcel.writeString(storeCode)
        parcel.writeString(storeName)
        parcel.writeString(uid)
        parcel.writeValue(refundTime)
        parcel.writeString(dealType)
        parcel.writeTypedList(returnOrderList)
        parcel.writeString(realReturnPay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field so Parcel and createTypedArrayList in other models
         * can find it.
         */
        @JvmField
        val CREATOR = ReturnModelCreator()
    }

    class ReturnModelCreator : Parcelable.Creator<PosVSCashierReturnModel> {
        override fun createFromParcel(parcel: Parcel): PosVSCashierReturnModel {
            return PosVSCashierReturnModel(parcel)
        }

        override fun newArray(size: Int): Array<PosVSCashierReturnModel?> {
            return arrayOfNulls(size)
        }
    }
}
