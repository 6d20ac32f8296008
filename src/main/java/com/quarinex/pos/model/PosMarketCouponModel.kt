/*
 * Describes one coupon batch, with campaign fields from the coupon list and receipt fields for
 * entered coupons. Only batchNum, couponList and faceType cross a Parcel, and writeToParcel and
 * the Parcel constructor handle them in the same order. Selection, campaign data and oldCouponList
 * are therefore lost when the object is read back from a Parcel.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import java.util.ArrayList

import base.BaseModel

class PosMarketCouponModel() : BaseModel, Parcelable {
    /**
     * Reads in the exact order writeToParcel writes; changing one side without the other misaligns
     * every later field.
     */
    constructor(parcel: Parcel) : this() {
        batchNum = parcel.readString()
        // A null result falls back to an empty list, so couponList stays non-null.
        couponList = parcel.createTypedArrayList(PosCouponIdMoneyModel.CREATOR) ?: ArrayList()
        faceType = parcel.readString()
    }

    //券批次号
    var batchNum: String? = null
    //====集客字段====
    //券批次名称
    var voucherName: String? = null
    //审批通过时间
    var effectiveStartTime: String? = null
    //截止时间
    var effectiveEndTime: String? = null
    //面额
    var faceValue: String? = null
    //使用门槛(以元为单位)
    var threshold: String? = null
        get() {
            // A null or empty value reads back as "0", so the getter never returns null or an
            // empty string.
            return if (TextUtils.isEmpty(field)) "0" else field
        }
    //承担方 0-公司 1-商户
    var undertakeType: String? = null
    //是否开发票
    var isFullInvoice: String? = null
    //公司承担比例
    var companyUndertakeRatio: String? = null
    //商户承担比例
    var marketUndertakeRatio: String? = null
    //商户号
    var mtenantId: String? = null
    //保存传人时间，方便和起止时间比较
    var timeType: String? = null


    //====小票字段====
    //面额
    var faceType: String? = null
    //是否勾选
    var isSelect = false
    //录入成功
    var couponList: ArrayList<PosCouponIdMoneyModel> = ArrayList()
    var oldCouponList: ArrayList<PosCouponIdMoneyModel> = ArrayList()//记录老的优惠券信息
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batchNum)
        parcel.writeTypedList(couponList)
        parcel.writeString(faceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosMarketCouponModel> {
        override fun createFromParcel(parcel: Parcel): PosMarketCouponModel {
            return PosMarketCouponModel(parcel)
        }

        override fun newArray(size: Int): Array<PosMarketCouponModel?> {
            return arrayOfNulls(size)
        }
    }


}
