/*
 * A mutable, serializable record whose fields all start as null, so callers must null-check each
 * one before use. It nests DataDetailModel rows, and PlanListModel collects these records.
 */
package com.telvivio.model_offline_check.model

import java.io.Serializable
import java.util.ArrayList

import base.BaseModel

class DataModel : Serializable, BaseModel {

    var countType: Int? = null
    var remark: String? = null
    var createUserName: String? = null
    var deptName: String? = null
    /**
     * Stays null, not empty, until a list is assigned.
     */
    var detailList: ArrayList<DataDetailModel>? = null
    var countState: Double? = null
    var countLimit: Int? = null
    var countDate: String? = null
    var goodsClass: String? = null
    var showStock: Int? = null
    var showOriginal: Int? = null
    var createTime: String? = null
    var cancelUserId: String? = null
    var planBillNum: String? = null
    var deptCode: String? = null

}
