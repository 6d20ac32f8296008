/*
 * Holds one tab entry's nullable icon pair, name, identifiers and URL as a BaseModel.
 */
package com.quarinex.main.main.model

import base.BaseModel

data class MainTabItemModel(
        var iconNormal: String?,
        var iconSelected: String?,
        var resName: String?,
        var resourceId: String?,
        var url: String?,
        var resourceCode: String?
):BaseModel {


}
