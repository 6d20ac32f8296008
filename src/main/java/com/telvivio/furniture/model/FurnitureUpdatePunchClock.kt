/*
 * Carries a delivery task's punch-clock update as a BaseModel; only the photo and driver fields
 * may be null, and type defaults to "1".
 */
package com.telvivio.furniture.model

import base.BaseModel

data class FurnitureUpdatePunchClock(
    var deliveryTaskId: String,
    var type: String = "1",
    var customerTel: String,
    var photoUrl: String?,
    var coordinate: String,
    var address: String,
    var wholesalerId: String,
    var contractIdList: List<String>,
    var driverWorkerId: String?,  // 司机id
    var driverWorkerName: String?, // 司机姓名
    var remarks: String
) : BaseModel
