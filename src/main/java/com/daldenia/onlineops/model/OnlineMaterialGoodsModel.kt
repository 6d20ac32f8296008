/*
 * Data model for one goods item. The three counters are stored as nullable strings, and their
 * getters report "0" when a value is null or empty.
 */
package com.daldenia.onlineops.model

import android.text.TextUtils
import base.BaseModel

class OnlineMaterialGoodsModel : BaseModel {

    var brandId: String? = null
    var cover: String? = null
    private var inviteNewerCount: String? = null
    var onlineTitle: String? = null
    var productId: String? = null
    var salePrice: String? = null
    private var scanCount: String? = null
    private var shareCount: String? = null
    var skuId: String? = null
    var categoryId: String? = null
    var skuName: String? = null
    var contentSubType: String? = null
    /**
     * Each entry is one promotion rule; the list may be null.
     */
    var promotionList: List<OnlineMaterialGoodsPromotionModel>? = null
    var erpCode: String? = null
    var itemPmPriceName: String? = null
    var promotionPrice: String? = null

    fun getInviteNewerCount(): String? {
        // For example, null and "" both give "0", while "12" gives "12". The same rule applies to
        // scanCount and shareCount.
        return if(TextUtils.isEmpty(inviteNewerCount)) "0" else inviteNewerCount
    }

    fun setInviteNewerCount(inviteNewerCount: String?) {
        this.inviteNewerCount = inviteNewerCount
    }

    fun getScanCount(): String? {
        return if(TextUtils.isEmpty(scanCount)) "0" else scanCount
    }

    fun setScanCount(scanCount: String?) {
        this.scanCount = scanCount
    }

    fun getShareCount(): String? {
        return if(TextUtils.isEmpty(shareCount)) "0" else shareCount
    }

    fun setShareCount(shareCount: String?) {
        this.shareCount = shareCount
    }



}
