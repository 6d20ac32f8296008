/*
 * Holds an optional order-detail URL and job id as a BaseModel.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class TabType8Model(var orderDetailUrl: String?, var jobId: String?) : BaseModel
