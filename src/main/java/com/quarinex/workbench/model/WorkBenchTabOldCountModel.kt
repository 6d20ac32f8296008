package com.quarinex.workbench.model

import base.BaseModel

/**
 * 工作台 旧版数字角标
 */
data class WorkBenchTabOldCountModel(var toReplyCount: Int = 0,
                                     var reservationCount: Int = 0,
                                     var toManangCount: Int = 0,
                                     var writeOffCount: Int = 0) : BaseModel
