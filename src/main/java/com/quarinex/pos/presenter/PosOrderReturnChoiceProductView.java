package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * View of the order-return product choice; it needs no more than the base view.
 */
public interface PosOrderReturnChoiceProductView extends BSBaseView {
}
