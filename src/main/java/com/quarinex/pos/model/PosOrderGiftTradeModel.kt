/*
 * Holds one order line item for the return screens: sale data plus local selection and batch
 * state. It is Parcelable so it can pass between Android components. The Parcel constructor and
 * writeToParcel must handle the same sixteen fields in the same order. The companion CREATOR hands
 * reading to PosOrderGiftTradeModelCreator.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class PosOrderGiftTradeModel() : BaseModel, Parcelable {

    var skuId: String? = ""
    /**
     * itemOriginPrice, the underscore-prefixed selection fields and both batch lists are never
     * written to the Parcel. An unparceled copy therefore holds their initial values: empty
     * string, false, 0 and null.
     */
    var itemOriginPrice: String? = ""//最初该商品价格
    var _isSelect: Boolean = false//是否选中
    var _selectNum: Int = 0//本次选中数量
    var isBatchItem: Int? = 0//商品批次状态
    var _batchInfo: MutableList<BatchInfo>? = null//退货批次数据

    var _addBatchInfoList: MutableList<AddBatchInfo>? = null//添加批次数据

    var giftTradeId: String? = null
    var productCode: String? = null
    var itemTitle: String? = null
    var itemId: String? = null
    var tradeNum: Int? = 0//商品数量
    var hasRefundNum: Int? = 0//之前已经退货了的数量
    var tradeMoney: String? = null//商品分摊后的费用
    var isExpiryCommodity: String? = null
    var tradeDepositNum: String? = null
    var minReturnNum: Int? = 0//最小退货量
    var itemAttr: String? = null
    var shopAssistantID: String? = null
    var shopAssistantName: String? = null
    var itemSoldPrice: String? = null//售价

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel carries no field
     * names. Adding or moving a field on one side only shifts every later read onto the wrong
     * data.
     */
    constructor(parcel: Parcel) : this() {
        skuId = parcel.readString()
        giftTradeId = parcel.readString()
        productCode = parcel.readString()
        itemTitle = parcel.readString()
        itemId = parcel.readString()
        // writeValue tags each nullable Int, so a null tradeNum comes back as null rather than 0.
        // The safe cast also yields null if the stored value is not an Int.
        tradeNum = parcel.readValue(Int::class.java.classLoader) as? Int
        hasRefundNum = parcel.readValue(Int::class.java.classLoader) as? Int
        tradeMoney = parcel.readString()
        isExpiryCommodity = parcel.readString()
        tradeDepositNum = parcel.readString()
        minReturnNum = parcel.readValue(Int::class.java.classLoader) as? Int
        itemAttr = parcel.readString()
        shopAssistantID = parcel.readString()
        shopAssistantName = parcel.readString()
        itemSoldPrice = parcel.readString()
        isBatchItem = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Nullable Ints use writeValue, because writeInt cannot carry null. isBatchItem goes last here
     * and must stay last in the constructor too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(giftTradeId)
        parcel.writeString(productCode)
        parcel.writeString(itemTitle)
        parcel.writeString(itemId)
        parcel.writeValue(tradeNum)
        parcel.writeValue(hasRefundNum)
        parcel.writeString(tradeMoney)
        parcel.writeString(isExpiryCommodity)
        parcel.writeString(tradeDepositNum)
        parcel.writeValue(minReturnNum)
        parcel.writeString(itemAttr)
        parcel.writeString(shopAssistantID)
        parcel.writeString(shopAssistantName)
        parcel.writeString(itemSoldPrice)
        parcel.writeValue(isBatchItem)
    }

    /**
     * 0 means the flattened content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PosOrderGiftTradeModelCreator()
    }


}
