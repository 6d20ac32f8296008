/*
 * Holds a delivery task's id and code, plus delivery and install amounts and a driver date.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class DeliverInstall(
        var deliveryTaskId: String?,
        var deliveryTaskCode: String?
) : BaseModel {
    /**
     * Body properties are left out of the data class's equals, hashCode, copy and toString.
     */
    var deliveryMoney: String? = null//送货金额
    var setMoney: String? = null//安装金额
    var driverDate: String? = null

}
