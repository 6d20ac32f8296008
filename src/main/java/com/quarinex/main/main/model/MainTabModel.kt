/*
 * Wraps a nullable, mutable list of tab entries as a BaseModel.
 */
package com.quarinex.main.main.model

import base.BaseModel

data class MainTabModel(
        var apptab: MutableList<MainTabItemModel>?
): BaseModel
