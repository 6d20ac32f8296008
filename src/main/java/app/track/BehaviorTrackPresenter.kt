/*
 * Sends an operation-log record for the signed-in user to the server. report reads the session's
 * login info and builds a field map holding the action, time, network address and department. It
 * posts the map through a Retrofit API on the io scheduler and observes on the main thread. Two
 * no-op consumers receive the result and any error, so callers get no feedback. One shared
 * instance is exposed through getPresenter.
 */
package app.track

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import account.SessionManager
import app.common2.NetworkUtils
import app.network2.RetrofitClient
import app.util.DateUtils
import com.quarinex.common.model.BaseContentEntity
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * @desc 用户行为追踪逻辑实现类，直接调用
 *  1. 收集用户登录信息，功能名称，功能编码
 *  2. 收集网络信息
 *  3. 上报操作日志
 */
class BehaviorTrackPresenter {

    private val api: BehaviorTrackApi =
        RetrofitClient.create2(BehaviorTrackApi::class.java)

    /**
     * Passing ErrorConsumer as well means an RxJava error is handled here rather than routed to
     * the global error handler.
     */
    object SuccessConsumer : Consumer<BaseContentEntity<Any>> {
        override fun accept(result: BaseContentEntity<Any>) {
        }
    }

    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    @SuppressLint("CheckResult")
    fun report(context: Context, model: BehaviorTrackModel) {
        val info = SessionManager.getInstance().lsLoginInfoModel
        // Without a session or a platformNum, nothing is sent.
        if (info == null || TextUtils.isEmpty(info.platformNum)) {
            return
        }
        // The map accepts nulls. companyName and name fall back to empty strings, and the other
        // fields are passed as read.
        val map = mutableMapOf<String, String?>().apply {
            put("tenantId", info.platformNum)
            put("tenantName", info.companyName ?: "")
            put("opt", model.optDesc)
            put("client", "APP")
            put("optUserCode", info.code)
            put("optUserName", info.name ?: "")
            put("optTime", DateUtils.formatDateTime(System.currentTimeMillis()))
            put("addr", NetworkUtils.getAddress(context))
            put("deptCode", info.deptCode)
            put("deptName", info.deptName)
        }
        // menuCode and menuName are added only when they are non-empty.
        if (!TextUtils.isEmpty(model.menuCode)) {
            model.menuCode?.let {
                map.put("menuCode", it)
            }
        }
        if (!TextUtils.isEmpty(model.menuName)) {
            model.menuName?.let {
                map.put("menuName", it)
            }
        }
        // The returned Disposable is not kept, so the request is not cancelled by this code.
        api.syncSysOperatorLog(map = map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessConsumer, ErrorConsumer)
    }

    companion object {

        private val instance: BehaviorTrackPresenter = BehaviorTrackPresenter()

        fun getPresenter(): BehaviorTrackPresenter {
            return instance
        }
    }
}
