package com.quarinex.pos.presenter

import com.quarinex.common.base.BSBaseView

/**
 * View of the gift-rule pages of an order refund; it needs no more than its base view.
 */
interface PosOrderGiftRuleView : BSBaseView
