/*
 * A department entry held in UserInfoModel.deptList; the nullable fields start as null.
 */
package com.telvivio.model_offline_check.model

import java.io.Serializable

import base.BaseModel

class StoreInfo : BaseModel, Serializable {
    var typeFlag: String? = null
    var yn: Int? = null
    var deptCode: String? = null
    var deptName: String? = null
    /**
     * Non-null and defaults to false, so a new entry starts unselected.
     */
    var isSelect: Boolean = false
}
