/*
 * Fetches appointment orders and store staff for the signed-in account and passes the results to
 * an LTOrderToStoreView. Each method reads SessionManager's login info for an employee code or
 * department code, then builds string parameters. It then calls CommentApi through
 * RetrofitClient.create2 and maps the reply onto one view callback. Failed loads and empty order
 * pages both end in setData(null), so the view must treat null as nothing to show. Callbacks call
 * the view directly, so it must be attached when a response arrives.
 */
package com.telvivio.businessbase

import android.annotation.SuppressLint

import account.SessionManager

import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseDataEntity3

import app.network2.RetrofitClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import business.BusinessUrls
import app.business.CommentApi

class LTOrderToStorePresenter : BSBasePresenterImpl<LTOrderToStoreView>() {

    fun loadOrders(pageNo: Int, reservationState: Int, isStoreLevel: Boolean) {
        val params = HashMap<String, String>()
        val lsLoginInfoModel = SessionManager.getInstance().lsLoginInfoModel
        // Employee scope filters by the login code and store scope by the department code, and
        // only one of the two keys is sent.
        if (!isStoreLevel) {
            val ID = lsLoginInfoModel.code
            params["employeeCode"] = ID
        } else {
            val storeCode = lsLoginInfoModel.deptCode
            params["storeCode"] = storeCode
        }
        // Only one state number is sent here, whereas loadOrdersForEmployee can send a
        // comma-joined list.
        params["reservationState"] = "$reservationState"
        params["pageNo"] = "$pageNo"
        // This call applies no subscribeOn or observeOn, unlike the employee-order and finish
        // calls. Any error gives setData(null).
        RetrofitClient.create2(CommentApi::class.java).fetchBookingOrders(BusinessUrls.ORDER_SHOP, params)
                .compose(handleEverythingResult(false))
                .subscribe(Consumer { reservationOrderModelInfoEntity -> getView().setData(reservationOrderModelInfoEntity.data) }, Consumer { throwable -> getView().setData(null) })
    }

    fun loadOrdersForEmployee(pageNo: Int, isUpDown: Boolean, empUserId: String, onlyPending: Boolean) {
        val lsLoginInfoModel = SessionManager.getInstance().lsLoginInfoModel
        val params = HashMap<String, String>()
        val storeCode = lsLoginInfoModel.deptCode
        params["storeCode"] = storeCode
        params["pageNo"] = "$pageNo"
        // The default all selection sends no employeeCode, so the request is scoped by storeCode
        // alone.
        if (!SdeerOrderUser.isDefaultAll(empUserId)) {
            params["employeeCode"] = empUserId
        }
        if (isUpDown) {
            params["timeOrderType"] = "asc"
        } else {
            params["timeOrderType"] = "desc"
        }
        // For example, onlyPending=true sends reservationState=1, and false sends "1,2,3,4" as one
        // string.
        val order = StringBuffer()
        if (onlyPending) {
            order.append("1")
        } else {
            order.append("1").append(",").append("2").append(",").append("3").append(",").append("4")
        }
        params["reservationState"] = order.toString()
        RetrofitClient.create2(CommentApi::class.java).fetchBookingOrders(BusinessUrls.ORDER_SHOP, params)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseDataEntity3<MutableList<BookingOrder>>> { reservationOrderModelInfoEntity ->
                    if (reservationOrderModelInfoEntity.data != null && !reservationOrderModelInfoEntity.data.isEmpty()) {
                        view.setData(reservationOrderModelInfoEntity.data)
                    } else {
                        throw RuntimeException("数据为空")
                    }
                }, Consumer { throwable -> getView().setData(null) })
    }

    @SuppressLint("CheckResult")
    fun loadEmployees() {
        val lsLoginInfoModel = SessionManager.getInstance().lsLoginInfoModel
        RetrofitClient.create2(CommentApi::class.java).fetchStoreUsers(BusinessUrls.ORDER_SHOP_USER_LIST, lsLoginInfoModel.deptCode)
                .compose(handleEverythingResult(true))
                .subscribe({ sdeerOrderUserInfo ->
                    if (!sdeerOrderUserInfo.data?.styList.isNullOrEmpty()) {
                        view.showEmployees(sdeerOrderUserInfo.data?.styList!!)
                    } else {
                        throw RuntimeException("数据为空")
                    }
                }, {t -> view.showToast(t.message) })

    }

    /**
     * On success the same id goes back through showFinishSuccess. On failure the throwable's
     * message appears in an error dialog.
     */
    fun finishOrder(id: Int) {
        RetrofitClient.create2(CommentApi::class.java).finishReservationOrder(BusinessUrls.FINISH_ORDER_SHOP, id).
                compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { entity ->
                    getView().showFinishSuccess(id)
                }, Consumer { throwable -> getView().showErrorDialog(throwable.message) })
    }
}
