/*
 * Finishes a member login by hiding the loading indicator. Non-null info is wrapped in
 * MemberInfoSuccess and passed to the success callback; null info shows a toast that no member
 * info was found.
 */
package pos.member

import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.pos.model.MemberLoginInfo
import io.reactivex.functions.Consumer

class MemberLoginSuccessConsumer<P : ExBasePresenter<*>>(
    private val presenter: P,
    private val success: (MemberLoginResult) -> Unit
) : Consumer<MemberLoginInfo?> {
    override fun accept(model: MemberLoginInfo?) {
        presenter.view.hideLoadingProgress()
        if (null != model) success(MemberLoginResult.MemberInfoSuccess(model))
        else presenter.view.showToast("未获取到会员信息")
    }
}
