/*
 * Groups a tag and title with a mutable, nullable list of item models.
 */
package com.daldenia.onlineops.model

import base.BaseModel

data class OnlineToolsResponse(
        var functionTag: String?,
        val title: String?,
        var items: MutableList<OnlineToolsItemModel>?
) :BaseModel
