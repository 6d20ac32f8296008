/*
 * Rx mapping step that trims a salable service response to items that can be sold and have an
 * accepted package type, replacing data in place.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.CMSBaseDataEntity
import com.quarinex.pos.model.VirtualServiceSalableListModel
import io.reactivex.functions.Function

internal class SalableFilter(private val priceFlag: Boolean) : Function<CMSBaseDataEntity<ArrayList<VirtualServiceSalableListModel>>, CMSBaseDataEntity<ArrayList<VirtualServiceSalableListModel>>> {

    override fun apply(it: CMSBaseDataEntity<ArrayList<VirtualServiceSalableListModel>>): CMSBaseDataEntity<ArrayList<VirtualServiceSalableListModel>> {

        // data always ends up as a list, and a null input becomes an empty one.
        var newData = ArrayList<VirtualServiceSalableListModel>()

        it.data?.let { virtualServiceSalableListModels ->

            var availableData = ArrayList<VirtualServiceSalableListModel>()
            // The first pass always keeps salable "1" and keeps "2" only when priceFlag is true.
            // The second pass keeps pkgType 0, 1, 2, 4 or 9 and drops null. For example, salable
            // "2" with pkgType "1" survives only when priceFlag is set.
            virtualServiceSalableListModels.forEach out@{ model ->
                when {
                    model.salable == "1" -> availableData.add(model)
                    model.salable == "2" && priceFlag -> availableData.add(model)
                }
            }

            availableData.forEach out@{ model ->
                when (model.pkgType ?: return@out) {
                    "0", "1", "2", "4", "9" -> newData.add(model)
                }
            }

        }
        it.data = newData
        return it
    }
}
