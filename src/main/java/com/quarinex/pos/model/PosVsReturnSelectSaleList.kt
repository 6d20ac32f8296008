/*
 * Holds a member's details together with the items they can return or exchange; every field is
 * nullable and starts as null.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosVsReturnSelectSaleList : BaseModel {
    //会员信息
    var userName: String? = null
    var userMobile: String? = null
    var userNickname: String? = null
    var uid: String? = null
    //可退换的商品数据集合
    var returnableList: ArrayList<PosVsReturnSelectSaleModel>? = null


}
