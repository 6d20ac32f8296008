/*
 * Reports a failed member login by hiding the loading indicator and toasting the message. Only a
 * KResultException, such as one thrown by ReturnCodePredicate or for a missing secret key, passes
 * its code to fail.
 */
package pos.member

import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.network.exception.KResultException
import io.reactivex.functions.Consumer

class MemberLoginErrorConsumer<P : ExBasePresenter<*>>(
    private val presenter: P,
    private val fail: (String) -> Unit
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.view.hideLoadingProgress()
        presenter.view.showToast(it.message)
        if (it is KResultException) {
            fail(it.code)
        }
    }
}
