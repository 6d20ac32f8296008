/*
 * Shows a failed request's message as a toast and hides the loading indicator; both steps are
 * skipped when the view is null.
 */
package pos.member

import com.quarinex.basic.base.mvp.ExBasePresenter
import io.reactivex.functions.Consumer

class ErrorToastConsumer(private val presenter: ExBasePresenter<*>) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.view?.showToast(it.message)
        presenter.view?.hideLoadingProgress()
    }
}
