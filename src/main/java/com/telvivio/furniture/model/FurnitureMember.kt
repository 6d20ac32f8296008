/*
 * Records a project's current and earlier guide and department names with a change time and
 * submitter.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class FurnitureMember(
        var projectCode: String?,
        var customerPhone: String? = null,
        var nowGuideName: String? = null,
        var nowYwDepName: String? = null,
        var beforeGuideName: String? = null,
        var beforeYwDepName: String? = null,
        var changeTime: String? = null,
        var submitUserId: String? = null,
        var submitUserType: String? = null
) : BaseModel
