/*
 * One entry of MemberToolsResponse.items; Int fields default to 0 when omitted.
 */
package com.quarinex.workbench.model

import base.BaseModel

/**
 * Data-class equality covers all thirteen properties; only appId is reassignable.
 */
data class MemberToolsItemModel(
    var appId: String?,
    val imageUrl: String?,
    val isDefault: Int = 0,
    val limitId: String?,
    val link: String?,
    val parentResourceId: String?,
    val privilegeType: Int = 0,
    val resName: String?,
    val resourceId: String?,
    val selected: Int = 0,
    val status: Int = 0,
    val templateId: String?,
    val type: String?
) : BaseModel
