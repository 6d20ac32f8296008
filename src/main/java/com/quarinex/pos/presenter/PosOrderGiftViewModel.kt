/*
 * Shares the gift rule and the trade validity-period data with observers through LiveData, held in
 * a ViewModel.
 */
package com.quarinex.pos.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarinex.pos.model.PosOrderGiftActiveModel
import com.quarinex.pos.model.PosOrderGiftTradeModel

class PosOrderGiftViewModel : ViewModel() {

    val ruleLiveData = MutableLiveData<PosOrderGiftActiveModel>()

    val validityPeriodLiveData = MutableLiveData<PosOrderGiftTradeModel>()

}
