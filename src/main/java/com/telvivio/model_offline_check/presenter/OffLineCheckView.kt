/*
 * Callbacks through which the presenter reports results: per-sheet progress and the end of an
 * upload chain, plan lists and plan state, department info, replay tasks and the zip download
 * address.
 */
package com.telvivio.model_offline_check.presenter

import com.quarinex.common.base.BSBaseView
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.UserInfoModel

interface OffLineCheckView : BSBaseView {
    fun hideUploadLoading()
    fun onUploadFinished()
    fun onCheckSaveUpdated(checkSaveModel: CheckSaveModel)
    fun onDownloadUrl(url: String?)

    fun showPlanList(listBean: PlanListModel)
    fun showPlanState(planState: String)

    fun showDepartmentInfo(userDetail: UserInfoModel?)

    fun getDefaultPlanData()

    fun hideLoading()

    fun showReplayTasks(list: ArrayList<RePlayTaskModel>?)
}
