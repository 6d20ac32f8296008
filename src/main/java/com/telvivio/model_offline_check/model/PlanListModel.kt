/*
 * One page of DataModel plans with its paging state.
 */
package com.telvivio.model_offline_check.model

import java.io.Serializable
import java.util.ArrayList

import base.BaseModel

class PlanListModel : Serializable, BaseModel {
    var pageCond: PageCoundModel? = null
    /**
     * Never null and starts empty, while pageCond may stay null.
     */
    val list: ArrayList<DataModel> = arrayListOf()
}
