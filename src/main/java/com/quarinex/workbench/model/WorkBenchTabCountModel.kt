package com.quarinex.workbench.model

import base.BaseModel

/**
 * 待办事项
 */
data class WorkBenchTabCountModel(var categoryId: String? = null,
                                  var waitDesc: String? = null,
                                  var showIndex: String? = null,
                                  var count: String? = null) : BaseModel
