/*
 * Holds one returned goods line and carries it across Android Parcels. This is how a return order
 * detail passes along its list of goods. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together; a field added to only one of them
 * shifts every later value. Prices and subtotals travel as strings, and counts as plain ints.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class PosVSCashierReturnGoodsDetail() : Parcelable, BaseModel {

    var buyType: Int = 1 //购买类型 1-data, 2-赠品 3-服务
    var detailSalePrice: String? = null// sku销售收款单价
    var extenalId: String? = null // 外部关联ID
    var refundDetailSubAmount: String? = null// 小计
    var refundDetailTradeNum: Int = 0 //退货数量
    var skuId: String? = null //sku编码
    var salesPin: String? = null //员工信息
    var salesPinName: String? = null //员工姓名
    var orderLineNum: String? = null //下单流水号
    var outCardCode: String? = null//跨店卡原卡号
    var inCardCode: String? = null//跨店卡新卡号
    var stkType: String? = null//0-单品、1-项目、2-跨店单品、3-跨店项目
    var stkCode: String? = null//0-SKU码、1-项目码

    /**
     * Each read takes the next value from the parcel, so buyType must be read first and stkCode
     * last, mirroring writeToParcel. A string written as null reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        buyType = parcel.readInt()
        detailSalePrice = parcel.readString()
        extenalId = parcel.readString()
        refundDetailSubAmount = parcel.readString()
        refundDetailTradeNum = parcel.readInt()
        skuId = parcel.readString()
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        orderLineNum = parcel.readString()
        outCardCode = parcel.readString()
        inCardCode = parcel.readString()
        stkType= parcel.readString()
        stkCode = parcel.readString()
    }

    /**
     * The two Int fields go through writeInt with no null marker, unlike the nullable rechargeType
     * in the recharge model, which uses writeValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buyType)
        parcel.writeString(detailSalePrice)
        parcel.writeString(extenalId)
        parcel.writeString(refundDetailSubAmount)
        parcel.writeInt(refundDetailTradeNum)
        parcel.writeString(skuId)
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        parcel.writeString(orderLineNum)
        parcel.writeString(outCardCode)
        parcel.writeString(inCardCode)
        parcel.writeString(stkType)
        parcel.writeString(stkCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it when unparceling.
         */
        @JvmField
        val CREATOR = GoodsDetailCreator()
    }

    class GoodsDetailCreator : Parcelable.Creator<PosVSCashierReturnGoodsDetail> {
        override fun createFromParcel(parcel: Parcel): PosVSCashierReturnGoodsDetail {
            return PosVSCashierReturnGoodsDetail(parcel)
        }

        /**
         * Used by the framework for typed arrays; every slot starts null until createFromParcel
         * fills it.
         */
        override fun newArray(size: Int): Array<PosVSCashierReturnGoodsDetail?> {
            return arrayOfNulls(size)
        }
    }
}
