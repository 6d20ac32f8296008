/*
 * Holds one tool entry's fields; the four Int fields default to 0 when not passed to the
 * constructor, and only appId can be reassigned.
 */
package com.quarinex.workbench.view

import base.BaseModel

class ToolsItemModel(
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
