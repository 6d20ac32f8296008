/*
 * Handles a member picked in the dialog shown from an activity by logging in with the chosen uid
 * and no user number, reusing the consumer's helper, presenter and success callback.
 */
package pos.member

import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.pos.dialog.PosMemberChoiceDialog

class MemberChoiceActivityListener<V : ExBaseView, P : ExBasePresenter<V>>(
    private val consumer: MemberChoiceConsumer<V, P>
) : PosMemberChoiceDialog.ChoiceListener {
    override fun onChoose(it: String) {
        consumer.helper.loginWithUid(null, it, consumer.presenter, consumer.success)
    }
}
