/*
 * Groups MemberToolsItemModel entries under a tag and title; items is mutable.
 */
package com.quarinex.workbench.model

import base.BaseModel

data class MemberToolsResponse(
    var functionTag: String?,
    val title: String?,
    var items: MutableList<MemberToolsItemModel>?
) : BaseModel
