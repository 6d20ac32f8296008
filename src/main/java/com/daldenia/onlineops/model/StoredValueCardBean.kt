/*
 * Wraps a read-only list of profit-share models that stays null until assigned.
 */
package com.daldenia.onlineops.model

import base.BaseModel

class StoredValueCardBean:BaseModel{

    var result: List<OnlineOpsShareProfitsModel>? = null
}
