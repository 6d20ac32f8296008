/*
 * Represents one order in the simulated-cashier member list, together with its product detail and
 * card lists. It is Parcelable so it can be passed between Android components. writeToParcel and
 * the Parcel constructor must walk the same eighteen fields in the same order, since a Parcel
 * carries no field names. Nested lists go through each element type's own CREATOR, so those types
 * must stay Parcelable.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * 模拟收银会员列表中每一单
 */
class PosVSCashierModel() : BaseModel, Parcelable {
    var createPin: String? = null
    var createdOnly: Boolean = true//是否新增
    var createPinName: String? = null
    var createTime: Long? = null
    var uid: String? = null
    var userName: String? = null
    var userNickname: String? = null
    var userMobile: String? = null
    var dealRealPay: String? = null//交易金额
    var dealSource: Int = 6 // 来源
    var dealTotalFee: String? = null//原价
    var dealType: String? = null//交易单据类型
    var discount: String? = null//折扣
    var itemCount: Int = 0//交易商品数量
    var orderDetailList: MutableList<PosVSCashierOrderDetail>? = null//商品详情数据集合
    var orderRechargeList: MutableList<PosVSOrderRechargeList>? = null//卡列表
    var storeCode: String? = null
    var storeName: String? = null

    constructor(parcel: Parcel) : this() {
        createPin = parcel.readString()
        // Booleans travel as a byte: 1 for true and 0 for false, so any nonzero byte reads back as
        // true.
        createdOnly = parcel.readByte() != 0.toByte()
        createPinName = parcel.readString()
        // createTime is nullable, so it goes through writeValue/readValue. A null time survives
        // the round trip instead of turning into 0.
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        uid = parcel.readString()
        userName = parcel.readString()
        userNickname = parcel.readString()
        userMobile = parcel.readString()
        dealRealPay = parcel.readString()
        // dealSource and itemCount are non-null Ints written with writeInt, so they are read back
        // with readInt.
        dealSource = parcel.readInt()
        dealTotalFee = parcel.readString()
        dealType = parcel.readString()
        discount = parcel.readString()
        itemCount = parcel.readInt()
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. Null and empty lists therefore stay distinct after unparceling.
        orderDetailList = parcel.createTypedArrayList(PosVSCashierOrderDetail.CREATOR)
        orderRechargeList = parcel.createTypedArrayList(PosVSOrderRechargeList.CREATOR)
        storeCode = parcel.readString()
        storeName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createPin)
        parcel.writeByte(if (createdOnly) 1 else 0)
        parcel.writeString(createPinName)
        parcel.writeValue(createTime)
        parcel.writeString(uid)
        parcel.writeString(userName)
        parcel.writeString(userNickname)
        parcel.writeString(userMobile)
        parcel.writeString(dealRealPay)
        parcel.writeInt(dealSource)
        parcel.writeString(dealTotalFee)
        parcel.writeString(dealType)
        parcel.writeString(discount)
        parcel.writeInt(itemCount)
        // The detail list is written before the recharge list, matching the order of the two
        // createTypedArrayList calls.
        parcel.writeTypedList(orderDetailList)
        parcel.writeTypedList(orderRechargeList)
        parcel.writeString(storeCode)
        parcel.writeString(storeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PosVSCashierModelCreator()
    }
}
