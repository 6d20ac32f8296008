/*
 * Runs the member and employee login requests with RxJava and reports results through presenter
 * views and callbacks. loginByMobile checks the session's employee stores through
 * EmployeeStoreConsumer. loginByCode searches members by name and hands the result to
 * MemberChoiceConsumer, which logs in directly or through a picker. loginWithUid first fetches a
 * secret key with a request encrypted under a key fixed in code. It then encrypts the uid or user
 * number with that secret key and the same iv, and passes the login response through
 * ReturnCodePredicate and MemberInfoMapper.
 */
package pos.member

import android.annotation.SuppressLint
import android.text.TextUtils
import account.SessionManager
import api.ApiUrls
import app.net.PosApiService
import app.network2.RetrofitClient
import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.basic.network.exception.KResultException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import crypto.CryptoHelper

class MemberLoginHelper {
    /**
     * loginWithUid and loginByCode share this one service instance.
     */
    private val api = RetrofitClient.create2(PosApiService::class.java)

    @SuppressLint("CheckResult")
    fun <V : ExBaseView, P : ExBasePresenter<V>> loginByMobile(
        presenter: P,
        silent: Boolean,
        success: () -> Unit
    ) {
        if (!silent) {
            presenter.view?.showLoadingProgress()
        }
        // When the session has no login info, platform and mobile are both sent as empty strings.
        val platform = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        val mobile = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.mobile
        val requestMap: MutableMap<String, String> = HashMap()
        requestMap["_platform_num"] = platform
        requestMap["mobile"] = mobile
        RetrofitClient.create2(PosApiService::class.java)
            .queryEmployee(ApiUrls.MY_STORES_URL, requestMap)
            .compose(presenter.handleEverythingResult(silent))
            .subscribe(EmployeeStoreConsumer(presenter, success), ErrorToastConsumer(presenter))
    }

    @SuppressLint("CheckResult")
    fun <V : ExBaseView, P : ExBasePresenter<V>> loginWithUid(
        userNo: String?,
        uid: String?,
        presenter: P,
        success: (MemberLoginResult) -> Unit,
        fail: (String) -> Unit = IgnoreStringFunction
    ) {
        // When both identifiers are empty, the method returns without calling success or fail, so
        // a loading indicator the caller showed stays visible.
        if (TextUtils.isEmpty(userNo) && TextUtils.isEmpty(uid)) {
            return
        }
        // A 9-character uid starting with "9" is a walk-in's: no request is sent, and fail is
        // called with no error code, so the caller takes its no-member path.
        if (uid != null && uid.length == 9 && uid.startsWith("9")) {
            fail("")
            return
        }
        // One iv serves both encrypted payloads of this call, and its encoded form goes in the
        // request map.
        val iv = CryptoHelper.createIv()
        val requestMap = mutableMapOf(
            "crptVersion" to "0",
            "_platform_num" to SessionManager.getInstance().platformNum,
            "iv" to CryptoHelper.encodeIv(iv),
            "data" to CryptoHelper.encrypt(
                "YOUR_32_CHARACTER_AES_SECRET_KEY",
                iv,
                "_platform_num=" + SessionManager.getInstance().platformNum + "&crptVersion=0"
            )
        )

        api
            .getCryptInfo(ApiUrls.CRYPT_INFO_URL, requestMap)
            .flatMap {
                // A response with no secret key becomes a KResultException carrying its code,
                // which ends the chain at MemberLoginErrorConsumer.
                if (TextUtils.isEmpty(it.secretkey)) {
                    throw KResultException(it.code, it.message)
                }
                // When both are set, only uid is sent. Example: uid "123" gives
                // "_platform_num=<num>&crptVersion=0&uid=123".
                val url = if (!TextUtils.isEmpty(uid)) {
                    "_platform_num=" + SessionManager.getInstance()
                        .platformNum + "&crptVersion=0&uid=" + uid
                } else {
                    "_platform_num=" + SessionManager.getInstance()
                        .platformNum + "&crptVersion=0&user_no=" + userNo
                }

                val data = CryptoHelper.encrypt(it.secretkey, iv, url)
                // Replaces the first payload in the same map, so the login request is sent with
                // the same crptVersion, platform and iv.
                requestMap["data"] = data
                api.memberLogin(ApiUrls.MEMBER_INFO_TOGETHER_URL, requestMap)
            }
            .filter(ReturnCodePredicate)
            .map(MemberInfoMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MemberLoginSuccessConsumer(presenter, success),
                MemberLoginErrorConsumer(presenter, fail)
            )
    }

    @SuppressLint("CheckResult")
    fun <V : ExBaseView, P : ExBasePresenter<V>> loginByCode(
        code: String,
        presenter: P,
        success: (MemberLoginResult) -> Unit
    ) {
        presenter.view.showLoadingProgress()
        // If the name search fails, this falls back to logging in with the code as the user
        // number.
        api.queryMemberByName(ApiUrls.MEMBER_BY_NAME_URL, code, "like")
            .compose(presenter.handleEverythingResult(false))
            .subscribe(MemberChoiceConsumer(this, presenter, success, code),
                Consumer { loginWithUid(code, null, presenter, success) })
    }
}
