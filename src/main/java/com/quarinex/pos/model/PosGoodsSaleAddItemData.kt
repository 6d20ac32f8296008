/*
 * Groups SKU, goods and child goods lists for adding sale items.
 */
package com.quarinex.pos.model

import base.BaseModel
import com.google.gson.annotations.SerializedName

class PosGoodsSaleAddItemData : BaseModel {

    @SerializedName("SkuList")
    var skuList: List<QueryShopCarResponse.SkuListBean>? = null

    /**
     * With no SerializedName, Gson matches the key goodsList.
     */
    var goodsList: MutableList<PosGoodsSale>? = null
    @SerializedName("ChildInfo")
    var childInfo: MutableList<PosGoodsSale>? = null
}
