/*
 * Mapping step for punch-clock responses that narrows the record list in place.
 */
package com.telvivio.furniture.presenter

import com.quarinex.common.model.BaseDataEntity3
import com.telvivio.furniture.model.FurniturePunchClockModel
import io.reactivex.functions.Function

// Keeps only the punch-clock records whose type is "1".
object TypeOneFilter :
    Function<BaseDataEntity3<List<FurniturePunchClockModel>>, BaseDataEntity3<List<FurniturePunchClockModel>>> {
    override fun apply(it: BaseDataEntity3<List<FurniturePunchClockModel>>): BaseDataEntity3<List<FurniturePunchClockModel>> {
        // Mutates and returns the same response, so null data stays null and an empty list stays
        // empty.
        it.data = it.data?.filter { obj -> obj.type == "1" }
        return it
    }

}
