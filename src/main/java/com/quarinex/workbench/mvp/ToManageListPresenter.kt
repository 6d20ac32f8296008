/*
 * Loads the member list for the logged-in user's department and hands it to ToManageListView.
 * loadMemberList reads deptCode and userId from SessionManager at the moment it is called. The
 * response then passes through handleEverythingResult. DataUnwrapper takes the payload out of its
 * BaseDataEntity3 envelope, and MemberListExtractor turns that payload into a plain list. Both the
 * result and any error message go to the attached view.
 */
package com.quarinex.workbench.mvp

import android.annotation.SuppressLint
import account.SessionManager
import app.network2.RetrofitClient
import app.workbench.api.WorkBenchApi
import constants.UrlConstants
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.workbench.model.ToManageList
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ToManageListPresenter : BSBasePresenterImpl<ToManageListView>() {
    @SuppressLint("CheckResult")
    fun loadMemberList() {
        RetrofitClient.create2(WorkBenchApi::class.java)
                .getToManageList(UrlConstants.TO_MANAGE_LIST_URL, SessionManager.getInstance().lsLoginInfoModel.deptCode, SessionManager.getInstance().lsLoginInfoModel.userId)
                .compose(handleEverythingResult(false))
                .map(DataUnwrapper)
                .map(MemberListExtractor)
                .subscribe(Consumer { list ->
                    view.showMemberList(list)
                }, Consumer { t ->
                    view.showError(t.message)
                })
    }

    private object MemberListExtractor : Function<ToManageList, List<ToManageList.MemberListBean>> {
        @Throws(Exception::class)
        override fun apply(it: ToManageList): List<ToManageList.MemberListBean> {
            // A null memberList gives an empty list, so showMemberList never receives null from
            // this path.
            if (it.memberList == null) {
                return ArrayList()
            }
            return it.memberList ?: ArrayList()
        }
    }

    private object DataUnwrapper : Function<BaseDataEntity3<ToManageList>, ToManageList> {
        @Throws(Exception::class)
        override fun apply(it: BaseDataEntity3<ToManageList>): ToManageList {
            return it.data
        }
    }

}
