package com.telvivio.furniture.model

import base.BaseModel

/**
 * Every field is a nullable string, so a missing value reads as null rather than empty.
 */
class FurniturePunchClockModel: BaseModel {
    var clockResult: String? = null   //签到结果
    var clockTime: String? = null     //签到时间
    var deliveryResult: String? = null
    var address: String? = null      //签到地址
    var wholesalerId: String? = null //商家Id
    var depId: String? = null //企业ID
    var retailContractId: String? = null  //零售合同Id
    var userInnerId: String? = null //服务工程师Id
    var userExternalId: String? = null
    var customerId: String? = null  //客户的ID
    /**
     * One string holds both longitude and latitude, in that order per its label.
     */
    var coordinate: String? = null   //经度，纬度
    var type: String? = null  //类型
    var deliveryTaskId: String? = null   //配送单ID
    var auditingStatus: String? = null   //审核状态
    var remarks: String? = null  //备注
    var photoUrl: String? = null  //签到图片
    var userName: String? = null  //签到人
    var driverWorkerName: String? = null   //服务工程师
    var driverWorkerId: String? = null//服务工程师ID

}
