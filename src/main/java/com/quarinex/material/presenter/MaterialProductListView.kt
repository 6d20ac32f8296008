/*
 * Callbacks the product list presenter uses to hand products, filter labels and error messages to
 * the screen.
 */
package com.quarinex.material.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.material.model.MaterialGoodsModel
import com.quarinex.material.model.MaterialLabelModel

interface MaterialProductListView : BSBaseView {

    fun showProducts(products: List<MaterialGoodsModel>?)

    fun showLabels(labels: List<MaterialLabelModel>)

    fun showError(message: String?)

}
