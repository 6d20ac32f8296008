/*
 * Wraps one nullable string result; unlike most sibling models, it is not Serializable.
 */
package com.telvivio.model_offline_check.model

import base.BaseModel

class DownZipResponse : BaseModel {

    var result: String? = null

}
