/*
 * Holds a member's profile fields as nullable strings for use as a BaseModel.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class FurnitureMemberInfo(
        var uid: String?,
        var mobile: String?,
        var nickname: String?,
        var truename: String?,
        var sex: String?,
        var birthday: String?,
        var phone: String?,
        var address: String?,
        var photo: String?,
        var levelName: String?
) : BaseModel
