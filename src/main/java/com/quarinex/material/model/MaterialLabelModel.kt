/*
 * Product label used to filter the material product list by elementId.
 */
package com.quarinex.material.model

import base.BaseModel

/**
 * 添加营销素材 商品标签
 */
class MaterialLabelModel : BaseModel {
    var elementId = ""
    var elementName: String? = null
}
