/*
 * Drives the workbench screen by fetching tab counts, tool menus and CMS configuration and pushing
 * each result to WorkBenchView. getTaskCount zips two count requests, each replaced by an empty
 * envelope on failure, and TabCountMerger joins them into one list. getTools runs only from the
 * success handler of getWorkBenchCms, so the CMS request has to succeed before the tools are
 * requested. All three requests subscribe on the io scheduler and deliver results on the Android
 * main thread.
 */
package com.quarinex.workbench.mvp

import android.annotation.SuppressLint
import account.SessionManager
import app.network2.RetrofitClient
import app.workbench.api.WorkBenchApi
import com.google.gson.JsonSyntaxException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.model.BaseDataEntity9
import com.quarinex.workbench.model.Content
import com.quarinex.workbench.model.WorkBenchTabCountModel
import com.quarinex.workbench.model.WorkBenchTabOldCountModel
import com.quarinex.workbench.view.ToolsModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * appTabCodes is mutable and is read each time getTools runs.
 */
class WorkBenchPresenter(var appTabCodes: String?) : BSBasePresenterImpl<WorkBenchView>() {
    /**
     * Turns a failed list-count request into an empty envelope, so the zip in getTaskCount still
     * emits.
     */
    private object EmptyCountListFallback : Function<Throwable, BaseDataEntity3<List<WorkBenchTabCountModel>>> {
        @Throws(Exception::class)
        override fun apply(it: Throwable): BaseDataEntity3<List<WorkBenchTabCountModel>> {
            return BaseDataEntity3()
        }
    }

    /**
     * Does the same for the old-style count request, so one failing request cannot hide the
     * other's counts.
     */
    private object EmptyOldCountFallback : Function<Throwable, BaseDataEntity3<WorkBenchTabOldCountModel>> {
        @Throws(Exception::class)
        override fun apply(it: Throwable): BaseDataEntity3<WorkBenchTabOldCountModel> {
            return BaseDataEntity3()
        }
    }

    /**
     * Flattens every tool's items into Content entries and keeps only items whose selected equals
     * 1; for example, a tool with items selected 1, 0, 1 yields two entries in their original
     * order.
     */
    private object ToolsToContentMapper : Function<BaseDataEntity9<List<ToolsModel>>, List<Content>> {
        @Throws(Exception::class)
        override fun apply(it: BaseDataEntity9<List<ToolsModel>>): List<Content> {
            return ArrayList<Content>().apply {
                it.data?.forEach { tool ->
                    tool.items?.forEach { item ->
                        if (item.selected != 1) {
                            // This returns from the inner lambda only, so it skips the current
                            // item and moves on to the next one.
                            return@forEach
                        }
                        add(Content().apply {
                            image = item.imageUrl
                            text = item.resName
                            link = item.link
                            limitId = item.limitId
                        })
                    }
                }
            }
        }
    }

    /**
     * Merges the new tab counts with the old count model's non-zero counts.
     */
    private object TabCountMerger : BiFunction<BaseDataEntity3<WorkBenchTabOldCountModel>, BaseDataEntity3<List<WorkBenchTabCountModel>>, List<WorkBenchTabCountModel>> {
        @Throws(Exception::class)
        override fun apply(old: BaseDataEntity3<WorkBenchTabOldCountModel>, entity: BaseDataEntity3<List<WorkBenchTabCountModel>>): List<WorkBenchTabCountModel> {
            // New-API counts come first, and old counts are appended after them in the fixed order
            // -1 to -4; a null data on either side adds nothing.
            return ArrayList<WorkBenchTabCountModel>().apply {
                entity.data?.let {
                    addAll(it)
                }
                old.data?.let { data ->
                    listOf("-1", "-2", "-3", "-4").forEach {
                        when (it) {
                            "-1" -> {
                                // An old count becomes an entry only when it is above zero; with
                                // writeOffCount 3 and toReplyCount 0, only the "-1" entry is
                                // added, with its count as the string "3".
                                if (data.writeOffCount > 0) {
                                    add(WorkBenchTabCountModel("-1", "待核销订单", "0", data.writeOffCount.toString()))
                                }
                            }
                            "-2" -> {
                                if (data.toReplyCount > 0) {
                                    add(WorkBenchTabCountModel("-2", "待回复评价", "0", data.toReplyCount.toString()))
                                }
                            }
                            "-3" -> {
                                if (data.reservationCount > 0) {
                                    add(WorkBenchTabCountModel("-3", "预约到店", "0", data.reservationCount.toString()))
                                }
                            }
                            "-4" -> {
                                if (data.toManangCount > 0) {
                                    add(WorkBenchTabCountModel("-4", "待维护会员", "0", data.toManangCount.toString()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getTaskCount() {
        // The old-count request reads deptCode, userId and platformTag from the session at call
        // time; zip pairs the first emission of each source and passes them to TabCountMerger.
        val counts = Observable.zip(RetrofitClient.create2(WorkBenchApi::class.java)
                .rkQueryUserTaskListCount(SessionManager.getInstance().lsLoginInfoModel.deptCode, SessionManager.getInstance().lsLoginInfoModel.userId, SessionManager.getInstance().platformTag)
                .onErrorReturn(EmptyOldCountFallback), RetrofitClient.create2(WorkBenchApi::class.java)
                .getNewTabCount().onErrorReturn(EmptyCountListFallback), TabCountMerger)
        // Because both sources fall back instead of failing, the error consumer only sees
        // exceptions raised later in the chain, such as from TabCountMerger.
        counts.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list -> view?.showTabCounts(list) }, Consumer { throwable -> view?.showToast(throwable.message) })
    }

    @SuppressLint("CheckResult")
    fun getTools() {
        // A null appTabCodes is sent as an empty string; any failure calls getToolsFail without
        // passing the error on.
        RetrofitClient.create2(WorkBenchApi::class.java)
                .getMenuByTab(appTabCodes = appTabCodes ?: "")
                .compose(handleEverythingResult(false))
                .map(ToolsToContentMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list -> view?.showToolsManage(list) }, Consumer { view?.getToolsFail()})
    }
    @SuppressLint("CheckResult")
    fun getWorkBenchCms() {
        RetrofitClient.create2(WorkBenchApi::class.java)
                .getWorkBenchCms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { model ->
                    view?.showWorkBenchConfig(model?.data)
                    // Tools load only after the CMS config has been shown, so a failed CMS request
                    // leaves the tools unrequested.
                    getTools()
                }, Consumer { throwable ->
                    view?.getWorkBenchCmsFail()
                    // A malformed CMS configuration is shown in a dialog instead of a toast
                    if (throwable is JsonSyntaxException) {
                        view?.showErrorDialog("工作台cms配置错误\n" + throwable.message)
                    } else {
                        view?.showToast(throwable.message)
                    }
                })
    }
}
