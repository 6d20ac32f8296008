/*
 * Holds four nullable strings; WorkBenchModel keeps lists of these.
 */
package com.quarinex.workbench.model

import base.BaseModel

/**
 * 数据模型
 */


class Content : BaseModel {
    var text: String? = null
    var image: String? = null
    var link: String? = null
    var limitId: String? = null
}
