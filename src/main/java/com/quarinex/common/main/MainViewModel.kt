/*
 * ViewModel exposing a store string and a boolean refresh flag as LiveData, both empty until
 * posted.
 */
package com.quarinex.common.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    /**
     * 切换门店地址相关
     */
    val belongStoreLiveData: MutableLiveData<String> = MutableLiveData()
    val refreshBelongStoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
