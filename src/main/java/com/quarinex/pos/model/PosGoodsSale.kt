/*
 * Carries one goods sale line that Gson fills from PascalCase JSON keys, pairing goods and SKU
 * identifiers with price, amount and pack data.
 */
package com.quarinex.pos.model

import base.BaseModel
import com.google.gson.annotations.SerializedName

class PosGoodsSale : BaseModel {

    @SerializedName("GoodsCode")
    var goodsCode: String? = null
    @SerializedName("SpuId")
    var spuId: String? = null
    @SerializedName("SkuId")
    var skuId: String? = null
    @SerializedName("SalePrice")
    var salePrice: Int? = null
    @SerializedName("ValidType")
    var validType: String? = null
    @SerializedName("Amount")
    var amount: Int? = 0
    @SerializedName("BaseBarCode")
    var baseBarCode: String? = null
    @SerializedName("GoodsName")
    var goodsName: String? = null
    @SerializedName("GoodsUrl")
    var goodsUrl: String? = null
    @SerializedName("PackRate")
    var packRate: Int? = -1

}
