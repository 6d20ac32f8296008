/*
 * A user profile whose string fields are nullable and start as null, while sex, id and ssoUserId
 * are non-null Ints defaulting to 0. A 0 in those three fields therefore cannot be told apart from
 * a value that was never set.
 */
package com.telvivio.model_offline_check.model

import java.util.ArrayList

import base.BaseModel

class UserInfoModel : BaseModel {

    var cardNo: String? = null
    var code: String? = null
    var email: String? = null
    var headPicUrl: String? = null
    var loginName: String? = null
    var mobile: String? = null
    var name: String? = null
    var phone: String? = null
    var position: String? = null
    var profess: String? = null
    var profies: String? = null
    var qq: String? = null
    var sex: Int = 0
    var id: Int = 0
    var ssoUserId: Int = 0
    var status: String? = null
    var wxQRCode: String? = null
    /**
     * Null until assigned; holds StoreInfo entries.
     */
    var deptList: ArrayList<StoreInfo>? = null
    var address: String? = null
    var platformNo: String? = null
    var remark: String? = null

}
