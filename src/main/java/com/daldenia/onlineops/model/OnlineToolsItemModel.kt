/*
 * Data class for one tool entry, typed as BaseModel; its Int fields default to 0 when a caller
 * omits them.
 */
package com.daldenia.onlineops.model

import base.BaseModel

data class OnlineToolsItemModel(
        var appId: String?,
        val imageUrl: String?,
        val isDefault: Int=0,
        val limitId: String?,
        val link: String?,
        val parentResourceId: String?,
        val privilegeType: Int =0,
        val resName: String?,
        val resourceId: String?,
        val selected: Int=0 ,
        val status: Int=0,
        val templateId: String?,
        val type: String?
) :BaseModel
