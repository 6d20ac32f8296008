/*
 * Groups sale records by order code into assemblies and keeps orders in the sequence their codes
 * first appear. It serves as an Rx mapping step for the select-sale presenter.
 */
package com.quarinex.pos.presenter

import android.text.TextUtils
import com.quarinex.pos.model.PosVsReturnSelectSaleAssemble
import com.quarinex.pos.model.PosVsReturnSelectSaleModel
import io.reactivex.functions.Function

internal object AssembleByOrder : Function<ArrayList<PosVsReturnSelectSaleModel>, Map<String, PosVsReturnSelectSaleAssemble>> {

    override fun apply(it: ArrayList<PosVsReturnSelectSaleModel>): Map<String, PosVsReturnSelectSaleAssemble> {

        val result = LinkedHashMap<String, PosVsReturnSelectSaleAssemble>()

        // Records with a null or empty order code are skipped. The first record of each code sets
        // the assembly's code and time. For example, codes A, B, A give two entries: A holds two
        // records and is listed first.
        it.forEach out@{ model ->

            if (TextUtils.isEmpty(model.orderCode)) return@out

            var assemble = result[model.orderCode!!]
            if (assemble == null) {
                assemble = PosVsReturnSelectSaleAssemble()
                assemble.orderCode = model.orderCode
                assemble.orderTime = model.createTime
                result[model.orderCode!!] = assemble
            }

            assemble.datas.add(model)

        }

        return result
    }

}
