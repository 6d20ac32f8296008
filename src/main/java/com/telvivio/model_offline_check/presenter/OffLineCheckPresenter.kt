/*
 * Sends the offline-check network requests and reports each outcome to OffLineCheckView. Each
 * public method builds a request from its arguments and usually the session's platform number,
 * sends it through OfflineCheckApi with handleEverythingResult, and calls back into the view.
 * Every request handles failure the same way: a KResultException shows its code with its message,
 * or with the endpoint URL when the message is empty, and any other throwable shows its message.
 * uploadCheckSaves sends a list of saved sheets one request at a time by recursing on each
 * success, and queryReplayTaskCount starts downloadOfflineZip itself once tasks come back.
 */
package com.telvivio.model_offline_check.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import app.network2.RetrofitClient
import offlinecheck.OfflineCheckUrls
import app.offlinecheck.OfflineCheckApi
import account.SessionManager
import okhttp3.MediaType
import okhttp3.RequestBody
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity6
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.DownZipResponse
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.RePlaySaveTaskModel
import com.telvivio.model_offline_check.model.UserInfoResponse
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap

/**
 * Presenter bound to an OffLineCheckView through the base class's view property; it declares no
 * fields, so nothing is carried between calls except what the arguments hold.
 */
class OffLineCheckPresenter : BSBasePresenter.BSBasePresenterImpl<OffLineCheckView>() {
    /**
     * Uploads the sheets from index onward, one at a time. A sheet already marked isSubmit is
     * skipped by recursing straight to index + 1. An unsent sheet is posted as Gson JSON and, once
     * accepted, is marked submitted before the next index starts. Example with three sheets where
     * only the middle one is submitted: index 0 posts, index 1 skips, and index 2 posts and, being
     * last, triggers onUploadFinished plus the toast. If the last sheet is the skipped one, the
     * chain ends at the size check with onUploadFinished and no toast.
     */
    @SuppressLint("CheckResult")
    fun uploadCheckSaves(saves: ArrayList<CheckSaveModel>, index: Int) {
        // An empty list or an index past the end ends the chain here with onUploadFinished.
        if (saves.size <= index) {
            view.onUploadFinished()
            return
        }
        val checkSaveModel = saves[index]
        if (!checkSaveModel.isSubmit) {
            val json = Gson().toJson(checkSaveModel)
            RetrofitClient.create2(OfflineCheckApi::class.java).run {
                postJsonString(OfflineCheckUrls.DOCUMENTS_UPLOAD_URL, json)
                    .compose(handleEverythingResult(true))?.run {
                        subscribe(Consumer<BaseAppEntity<String?>?> {
                            // The flag is set on the shared model before the view sees it, so a
                            // later call with the same list skips this sheet.
                            checkSaveModel.isSubmit = true
                            view.onCheckSaveUpdated(checkSaveModel)
                            // The next request starts only inside this callback, so uploads run
                            // strictly in list order and never overlap.
                            if (saves.size - 1 > index) {
                                uploadCheckSaves(saves, index + 1)
                            } else {
                                view.onUploadFinished()
                                view.showToast("盘点单已上传成功")
                            }
                        }, Consumer<Throwable> { e ->
                            // result code -10 is handled like a successful upload
                            if (e is KResultException
                                && TextUtils.equals("-10", e.code)
                            ) {
                                checkSaveModel.isSubmit = true
                                view.onCheckSaveUpdated(checkSaveModel)
                                if (saves.size - 1 > index) {
                                    uploadCheckSaves(saves, index + 1)
                                } else {
                                    view.onUploadFinished()
                                    view.showToast("盘点单已上传成功")
                                }
                                return@Consumer
                            }
                            // Any other failure stops the chain at this sheet: later sheets are
                            // not sent, and earlier ones keep their isSubmit flag.
                            // hideUploadLoading is called only on this path.
                            view.hideUploadLoading()
                            if (e is KResultException) {
                                if (TextUtils.isEmpty(e.message)) {
                                    // An empty message is replaced by the endpoint URL so the
                                    // dialog still shows which request failed; every method below
                                    // repeats this branch with its own URL.
                                    view.showErrorDialog(e.code + "-" + OfflineCheckUrls.DOCUMENTS_UPLOAD_URL)
                                } else {
                                    view.showErrorDialog(e.code + "-" + e.message)
                                }
                            } else {
                                view.showErrorDialog(e.message)
                            }
                        })
                    }
            }
        } else {
            uploadCheckSaves(saves, index + 1)
        }
    }

    /**
     * Asks the server for the address of the offline data zip for one plan in a department and
     * passes it to onDownloadUrl.
     */
    @SuppressLint("CheckResult")
    public fun downloadOfflineZip(dpetCode: String, planBillNum: String, countLimit: String) {
        // Without login info the platform number is sent as an empty string rather than leaving
        // the key out; the other methods do the same.
        val platform = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        val obj = com.alibaba.fastjson.JSONObject().apply {
            put("deptCode", dpetCode)
            put("_platform_num", platform)
            put("planBillNum", planBillNum)
        }
        RetrofitClient.create2(OfflineCheckApi::class.java).run {
            postDownZip(OfflineCheckUrls.DOWN_LOAD_ZIP_URL, obj)
                .compose(handleEverythingResult(true))?.run {
                    subscribe(Consumer<BaseAppEntity<DownZipResponse>?> {
                        val url = it?.content?.result
                        // Calling toString on a null result yields the text "null", which is why
                        // the check below rejects that string as well as an empty one. A response
                        // that is not isSuccess also ends in the toast.
                        val urlString = url.toString();
                        if (it != null && it.isSuccess()
                            && !TextUtils.isEmpty(urlString) && !TextUtils.equals(
                                "null",
                                urlString
                            )
                        ) {
                            view.onDownloadUrl(urlString)
                        } else {
                            view.showToast("获取下载地址失败,请检查计划是否生成离线数据")
                        }
                    }, Consumer<Throwable> {
                        if (it is KResultException) {
                            if (TextUtils.isEmpty(it.message)) {
                                view.showErrorDialog(it.code + "-" + OfflineCheckUrls.DOWN_LOAD_ZIP_URL)
                            } else {
                                view.showErrorDialog(it.code + "-" + it.message)
                            }
                        } else {
                            view.showErrorDialog(it.message)
                        }
                    })
                }
        }
    }

    /**
     * Loads the replay tasks for a plan and task owner, restricted to the fixed taskStateStr
     * value. When at least one task comes back, it starts downloadOfflineZip for the same plan
     * before passing the list to showReplayTasks, so the zip address later arrives separately
     * through onDownloadUrl. A null or empty list only shows a toast and starts no download.
     */
    @SuppressLint("CheckResult")
    public fun queryReplayTaskCount(
        dpetCode: String,
        planBillNum: String,
        taskManCode: String,
        countLimit: String,
        typeFlag: String
    ) {
        val platform = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        val obj = com.alibaba.fastjson.JSONObject().apply {
            put("deptCode", dpetCode)
            put("_platform_num", platform)
            put("planBillNum", planBillNum)
            put("taskManCode", taskManCode)
            put("typeFlag", typeFlag)
            put("taskStateStr", "0,1")
        }
        RetrofitClient.create2(OfflineCheckApi::class.java).run {
            postReplayTasks(OfflineCheckUrls.QUERY_COUNT_TASK_LIST, obj)
                .compose(handleEverythingResult(true))?.run {
                    subscribe(Consumer<BaseDataEntity6<ArrayList<RePlayTaskModel>?>?> {
                        if (it?.data != null && it!!.data!!.size > 0) {
                            downloadOfflineZip(dpetCode, planBillNum, countLimit)
                            view.showReplayTasks(it.data)
                        } else {
                            view.showToast("未获取到复盘任务")
                        }
                    }, Consumer<Throwable> {
                        if (it is KResultException) {
                            if (TextUtils.isEmpty(it.message)) {
                                view.showErrorDialog(it.code + "-" + OfflineCheckUrls.QUERY_COUNT_TASK_LIST)
                            } else {
                                view.showErrorDialog(it.code + "-" + it.message)
                            }
                        } else {
                            view.showErrorDialog(it.message)
                        }
                    })
                }
        }
    }

    /**
     * Fetches the state string of one plan. Null data leaves the view unchanged, with no toast or
     * dialog.
     */
    @SuppressLint("CheckResult")
    public fun queryPlanState(planBillNum: String) {
        val map = com.alibaba.fastjson.JSONObject().apply {
            put("planBillNum", planBillNum)
        }
        val json = Gson().toJson(map)
        RetrofitClient.create2(OfflineCheckApi::class.java).run {
            postJsonDataString(OfflineCheckUrls.QUERY_COUNT_PLAN_STATE, json)
                .compose(handleEverythingResult(true))?.run {
                    subscribe(Consumer<BaseDataEntity6<String?>?> {
                        if (it?.data != null) {
                            view.showPlanState(it!!.data!!)
                        }
                    }, Consumer<Throwable> {
                        if (it is KResultException) {
                            if (TextUtils.isEmpty(it.message)) {
                                view.showErrorDialog(it.code + "-" + OfflineCheckUrls.QUERY_COUNT_PLAN_STATE)
                            } else {
                                view.showErrorDialog(it.code + "-" + it.message)
                            }
                        } else {
                            view.showErrorDialog(it.message)
                        }
                    })
                }
        }
    }

    /**
     * Posts params as a raw JSON body. hideLoading is called on success, on empty data and on
     * failure, and this is the only method here that calls it.
     */
    @SuppressLint("CheckResult")
    public fun queryPlanList(params: JSONObject) {
        val body =
            RequestBody.create(MediaType.parse("application/json"), params.toString())
        RetrofitClient.create2(OfflineCheckApi::class.java).run {
            postPlanList(OfflineCheckUrls.QUERY_COUNT_PLAN_LIST, body)
                .compose(handleEverythingResult(true))?.run {
                    subscribe(Consumer<BaseDataEntity6<PlanListModel?>?> {
                        if (it?.data != null) {
                            view.showPlanList(it!!.data!!)
                        } else {
                            view.showToast("盘点计划为空")
                        }
                        view.hideLoading()
                    }, Consumer<Throwable> {
                        if (it is KResultException) {
                            if (TextUtils.isEmpty(it.message)) {
                                view.showErrorDialog(it.code + "-" + OfflineCheckUrls.QUERY_COUNT_PLAN_LIST)
                            } else {
                                view.showErrorDialog(it.code + "-" + it.message)
                            }
                        } else {
                            view.showErrorDialog(it.message)
                        }
                        view.hideLoading()
                    })
                }
        }
    }

    /**
     * Looks up the logged-in user by platform number and mobile. ContentMapper turns a missing
     * content into an empty UserInfoResponse, so the success branch always receives an object, and
     * an absent result shows the toast instead.
     */
    @SuppressLint("CheckResult")
    public fun queryUserDetail() {
        val platform = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        val mobile = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.mobile
        val map = HashMap<String, String>().apply {
            put("_platform_num", platform)
            put("mobile", mobile)
        }
        RetrofitClient.create2(OfflineCheckApi::class.java).run {
            getUserInfo(OfflineCheckUrls.QUERY_USER_DETAIL, map)
                .compose(handleEverythingResult(true))
                .map(ContentMapper)?.run {
                    subscribe(Consumer<UserInfoResponse?> {
                        if (it?.result != null) {
                            view.showDepartmentInfo(it?.result)
                        } else {
                            view.showToast("未获取到部门信息")
                        }
                    }, Consumer<Throwable> {
                        if (it is KResultException) {
                            if (TextUtils.isEmpty(it.message)) {
                                view.showErrorDialog(it.code  + "-" + OfflineCheckUrls.QUERY_USER_DETAIL)
                            } else {
                                view.showErrorDialog(it.code  + "-" + it.message)
                            }
                        } else {
                            view.showErrorDialog(it.message)
                        }
                    })
                }
        }
    }

    /**
     * Builds a RePlaySaveTaskModel from the arguments, with an empty remark, and posts it as Gson
     * JSON. Non-null data is reported through onUploadFinished, the same callback the sheet upload
     * uses, and null data produces no callback at all.
     */
    @SuppressLint("CheckResult")
    public fun saveReplayTask(
        countManCode: String,
        countManName: String,
        createUserId: String,
        createUserName: String,
        deptCode: String,
        deptName: String,
        planBillNum: String,
        detailList: ArrayList<RePlayTaskModel>
    ) {
        val platform = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        val model = RePlaySaveTaskModel().apply {
            this.set_platform_num(platform)
            this.countManCode = countManCode
            this.countManName = countManName
            this.createUserId = createUserId
            this.createUserName = createUserName
            this.deptCode = deptCode
            this.deptName = deptName
            this.planBillNum = planBillNum
            this.remark = ""
            this.detailList = detailList
        }
        RetrofitClient.create2(OfflineCheckApi::class.java).run {
            postJsonDataString(OfflineCheckUrls.SAVE_REPLAY_TABLE, Gson().toJson(model))
                .compose(handleEverythingResult(true))?.run {
                    subscribe(Consumer<BaseDataEntity6<String?>?> {
                        if (it?.data != null) {
                            view.onUploadFinished()
                        }
                    }, Consumer<Throwable> {
                        if (it is KResultException) {
                            if (TextUtils.isEmpty(it.message)) {
                                view.showErrorDialog(it.code + "-" + OfflineCheckUrls.SAVE_REPLAY_TABLE)
                            } else {
                                view.showErrorDialog(it.code + "-" + it.message)
                            }
                        } else {
                            view.showErrorDialog(it.message)
                        }
                    })
                }
        }
    }

}
