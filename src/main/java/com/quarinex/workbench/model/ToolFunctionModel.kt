/*
 * Groups ToolItemModel entries under a functionTag; WorkBenchToolsModel lists these.
 */
package com.quarinex.workbench.model

import base.BaseModel

class ToolFunctionModel : BaseModel {
    var functionTag: String? = null
    var items: List<ToolItemModel>? = null

}
