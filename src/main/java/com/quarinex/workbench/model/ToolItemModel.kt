/*
 * One tool entry inside ToolFunctionModel.items.
 */
package com.quarinex.workbench.model

import base.BaseModel

class ToolItemModel : BaseModel {
    var name: String? = null
    var imageUrl: String? = null
    var link: String? = null
    /**
     * Int flags default to 0 rather than null.
     */
    var isDefault: Int = 0
    var selected: Int = 0
    var status: Int = 0
    var limitId: String? = null
}
