/*
 * Wrapper model whose only payload is the nullable store detail result.
 */
package com.quarinex.mine.model

import base.BaseModel

class StoreDetailNew : BaseModel {
    var result: StoreDetailNewResult? = null

}
