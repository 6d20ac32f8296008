/*
 * Describes one order gift activity: its id, type, rule, name, grant type, gift count and two gift
 * trade lists, and lets it cross a Parcel. writeToParcel and the Parcel constructor handle the
 * same eight fields in the same order. _isCountCorrect is not written, so it comes back false
 * after the object is read from a Parcel.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import base.BaseModel

class PosOrderGiftActiveModel() : BaseModel, Parcelable {
    //活动ID
    var activeId: String? = null
    //活动类型_1：限定商品赠送主商品，2：特定商品赠送礼品，3：满金额赠领取一定数量其他商品，4：免费领取一定数量商品，5：满金额免费领取一定数量特定商品，6：满金额免费领取一定数量其他商品，7：折扣购物比例内的限定商品和数量，8：第二件半价，9：满金额减钱换购，10：满金额打折换购，11：满金额积分换购,12-满金额换购商品
    var activeType: String? = null
    //满赠包规则
    var activeRule: String? = null
    //活动名称
    var activeName: String? = null

    // 赠送方式/换购类型
    // 积分 JF
    // 金额 JE
    // 商品 SPLIST
    var giftGrantType: String? = null
    var giftNum: Int? = null

    //.赠品集合List<t_order_gift_trade>
    var giftTradeIdList: ArrayList<PosOrderGiftTradeModel>? = null
    // 赠品列表
    var giftList: ArrayList<PosOrderGiftTradeModel>? = null
    //=====以下字段自定义====
    //记录送品数量是否正确
    var _isCountCorrect = false

    /**
     * Must read the fields in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        activeId = parcel.readString()
        activeType = parcel.readString()
        activeRule = parcel.readString()
        activeName = parcel.readString()
        giftGrantType = parcel.readString()
        // readValue pairs with writeValue, which records null as well, so a missing giftNum stays
        // null, and the as? cast gives null for any non-Int value.
        giftNum = parcel.readValue(Int::class.java.classLoader) as? Int
        // A list written as null is read back as null, not as an empty list, unlike the coupon
        // model's fallback.
        giftTradeIdList = parcel.createTypedArrayList(PosOrderGiftTradeModel.CREATOR)
        giftList = parcel.createTypedArrayList(PosOrderGiftTradeModel.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeId)
        parcel.writeString(activeType)
        parcel.writeString(activeRule)
        parcel.writeString(activeName)
        parcel.writeString(giftGrantType)
        parcel.writeValue(giftNum)
        parcel.writeTypedList(giftTradeIdList)
        parcel.writeTypedList(giftList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosOrderGiftActiveModel> {
        override fun createFromParcel(parcel: Parcel): PosOrderGiftActiveModel {
            return PosOrderGiftActiveModel(parcel)
        }

        override fun newArray(size: Int): Array<PosOrderGiftActiveModel?> {
            return arrayOfNulls(size)
        }
    }

}
