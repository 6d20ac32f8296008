/*
 * Holds one after-sale line item that can be selected for return, with getters that turn missing
 * quantities and amounts into "0" and a fallback reason text. It is Parcelable: the secondary
 * constructor reads fields in exactly the order writeToParcel writes them, and the nested creator
 * exposed as CREATOR rebuilds instances from a Parcel. Some values change in a round trip: a null
 * createTime comes back as 0, and a null or empty returnableNum or returnablePrice comes back as
 * "0", because the getters, not the raw fields, are written.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import base.BaseModel

class PosVsReturnSelectSaleModel() : BaseModel, Parcelable {
    var stkType: String? = null//商品或者服务类型
    var createTime: Long? = null //订单创建日期

    var id: String? = null//售后条目唯一标识
    var serviceId: String? = null //虚拟服务Id

    var orderCode: String? = null//订单号

    var orderLineNum: String? = null//售后存在订单行号

    var source: String? = null //订单来源
    var oriRechargePrice: String? = null//原始销售价格（充值）
    var pkgCode: String? = null  //套餐编码
    var pkgDesc: String? = null//套餐子项描述
    var pkgName: String? = null //套餐子项名称
    var pkgType: String? = null//套餐类型

    //需要退的商品和服务
    var realPrice: String? = null//实际售价

    var rechargePrice: String? = null//实际售价（充值）
    var skuPic: String? = null //图片URL
    var stkId: String? = null //商品SKU编码
    var virtualOrderNo: String? = null//售后单号
    var buyType: String? = null //购买方式


    /**
     * Never yields null or empty: null or "" reads as "0", so callers can parse it as a number
     * without a null check.
     */
    var returnableNum: String? = null //可退数量
        get() {
            if (TextUtils.isEmpty(field)) {
                return "0"
            } else {
                return field
            }
        }

    /**
     * Same rule as returnableNum: a missing amount reads as "0".
     */
    var returnablePrice: String? = null //可退金额
        get() {
            if (TextUtils.isEmpty(field)) {
                return "0"
            } else {
                return field
            }
        }

    var maxReturnablePrice: String? = null //最大可退金额

    //营业员id
    var salesPin: String? = null

    //营业员名称
    var salesPinName: String? = null

    //创建人Pin
    var create_pin: String? = null

    //创建人名称
    var create_pin_name: String? = null

    var companyFlag: String? = null
    var outCardCode: String? = null

    var listAfterSaleReason: String? = null

    /**
     * Returns listAfterSaleReason when it has text, else the fixed text saying only the whole
     * order may be returned. TextUtils.isEmpty treats null as empty, so the non-null assertion is
     * reached only with a non-null value.
     */
    val reason: String get() {
        if (TextUtils.isEmpty(listAfterSaleReason)) {
            return "只允许整单退"
        }
        return listAfterSaleReason!!

    }

    var userReturnCount: Int = 1
    var isChildSelect = false //是否是套餐中的子项

    /**
     * Like isChildSelect, it is parcelled as one byte, 1 for true and 0 for false, and any
     * non-zero byte reads back as true.
     */
    var listAfterSaleNoLimit: Boolean = true

    /**
     * Each read must match the type and position of its write in writeToParcel, or every later
     * field gets a shifted value. createTime is read as a plain Long, so it is never null after
     * this.
     */
    constructor(parcel: Parcel) : this() {
        stkType = parcel.readString()
        createTime = parcel.readLong()
        id = parcel.readString()
        serviceId = parcel.readString()
        orderCode = parcel.readString()
        orderLineNum = parcel.readString()
        source = parcel.readString()
        oriRechargePrice = parcel.readString()
        pkgCode = parcel.readString()
        pkgDesc = parcel.readString()
        pkgName = parcel.readString()
        pkgType = parcel.readString()
        realPrice = parcel.readString()
        rechargePrice = parcel.readString()
        skuPic = parcel.readString()
        stkId = parcel.readString()
        virtualOrderNo = parcel.readString()
        buyType = parcel.readString()
        returnableNum = parcel.readString()
        returnablePrice = parcel.readString()
        maxReturnablePrice = parcel.readString()
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        create_pin = parcel.readString()
        create_pin_name = parcel.readString()
        companyFlag = parcel.readString()
        outCardCode = parcel.readString()
        userReturnCount = parcel.readInt()
        isChildSelect = parcel.readByte() != 0.toByte()
        listAfterSaleNoLimit = parcel.readByte() != 0.toByte()
        listAfterSaleReason = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stkType)
        // Parcel has no nullable Long, so a missing createTime is written as 0.
        parcel.writeLong(createTime ?: 0)
        parcel.writeString(id)
        parcel.writeString(serviceId)
        parcel.writeString(orderCode)
        parcel.writeString(orderLineNum)
        parcel.writeString(source)
        parcel.writeString(oriRechargePrice)
        parcel.writeString(pkgCode)
        parcel.writeString(pkgDesc)
        parcel.writeString(pkgName)
        parcel.writeString(pkgType)
        parcel.writeString(realPrice)
        parcel.writeString(rechargePrice)
        parcel.writeString(skuPic)
        parcel.writeString(stkId)
        parcel.writeString(virtualOrderNo)
        parcel.writeString(buyType)
        parcel.writeString(returnableNum)
        parcel.writeString(returnablePrice)
        parcel.writeString(maxReturnablePrice)
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        parcel.writeString(create_pin)
        parcel.writeString(create_pin_name)
        parcel.writeString(companyFlag)
        parcel.writeString(outCardCode)
        parcel.writeInt(userReturnCount)
        parcel.writeByte(if (isChildSelect) 1 else 0)
        parcel.writeByte(if (listAfterSaleNoLimit) 1 else 0)
        parcel.writeString(listAfterSaleReason)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this through the static CREATOR field. newArray returns an array of the given
     * size filled with nulls.
     */
    class PosVsReturnSelectSaleModelCreator : Parcelable.Creator<PosVsReturnSelectSaleModel> {
        override fun createFromParcel(parcel: Parcel): PosVsReturnSelectSaleModel {
            return PosVsReturnSelectSaleModel(parcel)
        }

        override fun newArray(size: Int): Array<PosVsReturnSelectSaleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PosVsReturnSelectSaleModelCreator()
    }
}
