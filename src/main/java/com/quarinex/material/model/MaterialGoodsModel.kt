/*
 * Holds one product row of the marketing material list and lets it travel between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding, removing or reordering a field means changing both in
 * step. The three count properties never read as empty: an unset or empty value reads as "0".
 */
package com.quarinex.material.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import base.BaseModel

class MaterialGoodsModel : BaseModel, Parcelable {

    var skuId: String? = null
    var productId: String? = null
    var contentSubType: String? = null
    var cover: String? = null
    var onlineTitle: String? = null
    var skuName: String? = null
    var salePrice: String? = null// 价格
    var promotionPrice: String? = null// 折后价
    var itemPmPriceName: String? = null// 折后价名称
    var promotionList: List<MaterialGoodsPromotionModel>? = null// 标签
    /**
     * The getter also runs inside writeToParcel, so an empty count is written as "0" and comes
     * back as "0" after the round trip.
     */
    var shareCount: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field
    var inviteNewerCount: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field
    var scanCount: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field// 扫码量
    var erpCode: String? = null
    var brandId: String? = null
    var categoryId: String? = null

    constructor()

    /**
     * Must mirror writeToParcel field for field; one mismatch shifts every later value into the
     * wrong property.
     */
    constructor(parcel: Parcel) : this() {
        skuId = parcel.readString()
        productId = parcel.readString()
        contentSubType = parcel.readString()
        cover = parcel.readString()
        onlineTitle = parcel.readString()
        skuName = parcel.readString()
        salePrice = parcel.readString()
        promotionPrice = parcel.readString()
        itemPmPriceName = parcel.readString()
        // A new non-null list is always assigned here and then filled by readList, which uses the
        // promotion model's class loader to restore each element.
        promotionList = ArrayList<MaterialGoodsPromotionModel>().also {
            parcel.readList(it, MaterialGoodsPromotionModel::class.java.classLoader)
        }
        shareCount = parcel.readString()
        inviteNewerCount = parcel.readString()
        scanCount = parcel.readString()
        erpCode = parcel.readString()
        brandId = parcel.readString()
        categoryId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(productId)
        parcel.writeString(contentSubType)
        parcel.writeString(cover)
        parcel.writeString(onlineTitle)
        parcel.writeString(skuName)
        parcel.writeString(salePrice)
        parcel.writeString(promotionPrice)
        parcel.writeString(itemPmPriceName)
        parcel.writeList(promotionList)
        parcel.writeString(shareCount)
        parcel.writeString(inviteNewerCount)
        parcel.writeString(scanCount)
        parcel.writeString(erpCode)
        parcel.writeString(brandId)
        parcel.writeString(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<MaterialGoodsModel> {
        override fun createFromParcel(parcel: Parcel): MaterialGoodsModel {
            return MaterialGoodsModel(parcel)
        }

        override fun newArray(size: Int): Array<MaterialGoodsModel?> {
            return arrayOfNulls(size)
        }
    }

}
