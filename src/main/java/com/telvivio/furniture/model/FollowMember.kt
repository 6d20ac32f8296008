/*
 * Wraps one nullable matter string as a BaseModel data class.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class FollowMember(
        var matter: String?
) : BaseModel
