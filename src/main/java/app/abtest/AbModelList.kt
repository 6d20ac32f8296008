/*
 * Parses a JSON array of KWABModel and keeps the predicate matches in abList; a null json clears
 * it, and a parse failure leaves it unchanged.
 */
package app.abtest

import com.alibaba.fastjson.JSON
import com.quarinex.ab.KWABModel

class AbModelList {

    var abList: List<KWABModel>? = null

    fun filter(json: String?, predicate: (KWABModel) -> Boolean) {
        try {
            abList = json?.let { JSON.parseArray(it, KWABModel::class.java) }?.filter(predicate)
        } catch (e: Exception) {

        }
    }
}
