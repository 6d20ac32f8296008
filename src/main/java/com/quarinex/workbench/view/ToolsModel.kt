/*
 * Groups a titled list of tool entries under a function tag.
 */
package com.quarinex.workbench.view

import base.BaseModel

class ToolsModel(
    var functionTag: String?,
    val title: String?,
    var items: List<ToolsItemModel>?
) : BaseModel
