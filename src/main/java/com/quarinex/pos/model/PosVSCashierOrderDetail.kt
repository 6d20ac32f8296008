/*
 * Carries one order line's sale fields, mostly nullable strings plus an Int count and a nested
 * DiscountRemark, so Android can pass it between components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * CREATOR rebuilds instances through that constructor. Any field added must be written and read at
 * the same position, or every later field is read from the wrong slot.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class PosVSCashierOrderDetail() : BaseModel, Parcelable {

    var buyType: String? = null //购买类型
    var discount: String? = null //折扣金额
    var skuDiscount: String? = null //折扣金额
    var salePrice: String? = null //零售价
    var skuId: String? = null //商品ID
    var subAmount: String? = null //购买数量
    var tradeNum: Int? = null
    var salesPin: String? = null //销售PIN
    var salesPinName: String? = null //销售名称
    var coupon: String? = null //优惠券
    var outCardCode: String? = null //出卡表
    var inCardCode: String? = null //实卡表
    var authorizeinfo: String? = null //授权码
    var pkgBuyType: String? = null //元素买法
    var stkType: String? = null
    var stkCode: String? = null
    var discountRemark: DiscountRemark? = null

    /**
     * The write order here must match the read order in the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyType)
        parcel.writeString(discount)
        parcel.writeString(skuDiscount)
        parcel.writeString(salePrice)
        parcel.writeString(skuId)
        parcel.writeString(subAmount)
        // writeValue is used instead of writeInt so that a null tradeNum survives the round trip,
        // because it stores a type tag ahead of the value.
        parcel.writeValue(tradeNum)
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        parcel.writeString(coupon)
        parcel.writeString(outCardCode)
        parcel.writeString(inCardCode)
        parcel.writeString(authorizeinfo)
        parcel.writeString(pkgBuyType)
        parcel.writeString(stkType)
        parcel.writeString(stkCode)
        // writeParcelable records the class name before the contents and also accepts null, which
        // requires DiscountRemark to implement Parcelable.
        parcel.writeParcelable(discountRemark, flags)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the no-arg constructor, so every field starts as null before it is filled from
     * the parcel.
     */
    constructor(parcel: Parcel) : this() {
        buyType = parcel.readString()
        discount = parcel.readString()
        skuDiscount = parcel.readString()
        salePrice = parcel.readString()
        skuId = parcel.readString()
        subAmount = parcel.readString()
        // readValue returns the boxed value or null, and as? turns anything that is not an Int
        // into null rather than throwing.
        tradeNum = parcel.readValue(Int::class.java.classLoader) as? Int
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        coupon = parcel.readString()
        outCardCode = parcel.readString()
        inCardCode = parcel.readString()
        authorizeinfo = parcel.readString()
        pkgBuyType = parcel.readString()
        stkType = parcel.readString()
        stkCode = parcel.readString()
        discountRemark = parcel.readParcelable(DiscountRemark::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<PosVSCashierOrderDetail> {
        override fun createFromParcel(parcel: Parcel): PosVSCashierOrderDetail {
            return PosVSCashierOrderDetail(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<PosVSCashierOrderDetail?> {
            return arrayOfNulls(size)
        }
    }

}
