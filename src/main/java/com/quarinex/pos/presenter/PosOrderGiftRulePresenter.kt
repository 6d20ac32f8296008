/*
 * Presenter bound to the gift rule view that adds no behavior beyond its base class.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.BSBasePresenterImpl

class PosOrderGiftRulePresenter:BSBasePresenterImpl<PosOrderGiftRuleView>() {


}
