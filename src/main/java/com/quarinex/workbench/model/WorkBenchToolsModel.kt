/*
 * Top-level holder: functions lists ToolFunctionModel groups, each listing ToolItemModel entries.
 */
package com.quarinex.workbench.model

import base.BaseModel

class WorkBenchToolsModel : BaseModel {
    var functions: List<ToolFunctionModel>? = null

}
