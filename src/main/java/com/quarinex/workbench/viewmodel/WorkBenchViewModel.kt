/*
 * ViewModel exposing two LiveData holders, the tab count models and a refresh flag, both empty
 * until something posts to them.
 */
package com.quarinex.workbench.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quarinex.workbench.model.WorkBenchTabCountModel

class WorkBenchViewModel(application: Application) : AndroidViewModel(application) {

    val taskCountLiveData = MutableLiveData<List<WorkBenchTabCountModel>>()
    val taskCountInterfaceRefresh = MutableLiveData<Boolean>()

}
