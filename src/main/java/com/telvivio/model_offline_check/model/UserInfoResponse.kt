/*
 * Wraps one nullable UserInfoModel as result; check it for null before reading the profile.
 */
package com.telvivio.model_offline_check.model

import base.BaseModel

class UserInfoResponse : BaseModel {

    var result: UserInfoModel? = null

}
