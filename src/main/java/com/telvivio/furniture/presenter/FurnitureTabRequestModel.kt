/*
 * Paged task query body in which only the type list and page vary, and the other fields default.
 */
package com.telvivio.furniture.presenter

import base.BaseModel

data class FurnitureTabRequestModel(
    var taskTypeIdList: MutableList<String>,
    var pageId: String,
    var taskStatus: String = "ING",
    var containCustomInfo: String = "true",
    var pageSize: String = "10"
) : BaseModel
