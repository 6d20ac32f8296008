package com.quarinex.material.model

import base.BaseModel

/**
 * 营销素材，是否可以编辑
 */
data class MaterialSupportEditModel(var isSupportEdit : String?) : BaseModel
