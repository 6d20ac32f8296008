/*
 * Paging state carried by PlanListModel; every field, including shdCount, is nullable and starts
 * as null.
 */
package com.telvivio.model_offline_check.model

import java.io.Serializable

import base.BaseModel

class PageCoundModel : Serializable, BaseModel {

    var pageIndex: Int? = null
    var pageSize: Int? = null
    var count: Int? = null
    var shdCount: Boolean? = null
}
