/*
 * Holds one row of a DataModel's detail list: a code and a name, both null until set.
 */
package com.telvivio.model_offline_check.model

import java.io.Serializable

import base.BaseModel

class DataDetailModel : Serializable, BaseModel {

    var itemCode: String? = null
    var itemName: String? = null

}
