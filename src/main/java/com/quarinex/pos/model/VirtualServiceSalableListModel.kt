/*
 * Holds one sellable virtual service plus the sale-time choices made for it, and computes its
 * price before payment. getFinalPrice picks the member or retail price, and getShouldPayMoneyPre
 * subtracts the discount from it with BigDecimal. It is Parcelable, with reads and writes in
 * matching order, and its price and discount getters turn null or empty values into "0".
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import base.BaseModel
import java.math.BigDecimal

class VirtualServiceSalableListModel() : BaseModel, Parcelable {
    var stkName: String? = null//服务名称
    var stkType: String? = null//商品或者服务类型
    var stkCode: String? = null//编码
    var giveFlag: String? = null//是否赠品
    var stkId: String? = null// 服务Id
    var salable: String? = null//能否销售
    var pkgType: String? = null//套餐类型
    var totalNum: String? = null
    var groupId: String? = null // 分类id
    var groupName: String? = null// 分类名称
    var groupLevel: String? = null//分类级别
    var customStoredAmountType: String? = null//是否定额充值
    /**
     * Null or empty reads as "0", which keeps the BigDecimal parsing in getShouldPayMoneyPre from
     * failing on a missing price.
     */
    var memPrice: String? = null //会员价
        get() {
            if (TextUtils.isEmpty(field)) {
                return "0"
            } else {
                return field
            }
        }

    var retailPrice: String? = null //零售价
        get() {
            if (TextUtils.isEmpty(field)) {
                return "0"
            } else {
                return field
            }
        }

    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    var isGift: Boolean = false //是否是赠品
    /**
     * Null or empty reads as "0", so the non-null assertion in getShouldPayMoneyPre never meets
     * null, and a missing discount subtracts nothing.
     */
    var discount: String? = null //折扣
        get() {
            if (TextUtils.isEmpty(field)) {
                return "0"
            } else {
                return field
            }
        }

    // 会员或套餐类型为"1"时取会员价，否则取零售价
    fun getFinalPrice(isMember: Boolean): String {
        // E.g. isMember false with pkgType "2" gives retailPrice, while isMember false with
        // pkgType "1" gives memPrice.
        return if (!isMember && pkgType != "1") retailPrice ?: "0" else memPrice ?: "0"
    }


    var saleManId: String? = null// 销售员id
    var saleManName: String? = null// 销售员名称
    var buyCount: Int = 0//购买数量
    var discountType: Int = 0// 优惠类型
    var singleFactorCode: String? = null //质保金code
    var singleFactorName: String? = null//质保金名称
    var remark: String? = null//备注

    fun getShouldPayMoneyPre(isMember: Boolean): BigDecimal {

        // Final price minus discount; e.g. retailPrice "100.00" and discount "15" give 85.00,
        // keeping the larger scale. A non-numeric price or discount string makes the BigDecimal
        // constructor throw NumberFormatException.
        return BigDecimal(getFinalPrice(isMember)).subtract(BigDecimal(discount!!))

    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        stkName = parcel.readString()
        stkType = parcel.readString()
        stkCode = parcel.readString()
        giveFlag = parcel.readString()
        stkId = parcel.readString()
        salable = parcel.readString()
        pkgType = parcel.readString()
        totalNum = parcel.readString()
        groupId = parcel.readString()
        groupName = parcel.readString()
        groupLevel = parcel.readString()
        customStoredAmountType = parcel.readString()
        memPrice = parcel.readString()
        retailPrice = parcel.readString()
        isGift = parcel.readByte() != 0.toByte()
        discount = parcel.readString()
        saleManId = parcel.readString()
        saleManName = parcel.readString()
        buyCount = parcel.readInt()
        discountType = parcel.readInt()
        singleFactorCode = parcel.readString()
        singleFactorName = parcel.readString()
        remark = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stkName)
        parcel.writeString(stkType)
        parcel.writeString(stkCode)
        parcel.writeString(giveFlag)
        parcel.writeString(stkId)
        parcel.writeString(salable)
        parcel.writeString(pkgType)
        parcel.writeString(totalNum)
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(groupLevel)
        parcel.writeString(customStoredAmountType)
        // Written through the getter, so a null memPrice arrives as "0".
        parcel.writeString(memPrice)
        parcel.writeString(retailPrice)
        parcel.writeByte(if (isGift) 1 else 0)
        parcel.writeString(discount)
        parcel.writeString(saleManId)
        parcel.writeString(saleManName)
        parcel.writeInt(buyCount)
        parcel.writeInt(discountType)
        parcel.writeString(singleFactorCode)
        parcel.writeString(singleFactorName)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    class VirtualServiceSalableListModelCreator : Parcelable.Creator<VirtualServiceSalableListModel> {
        override fun createFromParcel(parcel: Parcel): VirtualServiceSalableListModel {
            return VirtualServiceSalableListModel(parcel)
        }

        override fun newArray(size: Int): Array<VirtualServiceSalableListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator when unparcelling.
         */
        @JvmField
        val CREATOR = VirtualServiceSalableListModelCreator()
    }


}
