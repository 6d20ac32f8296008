/*
 * Handles a member picked in the dialog shown from a fragment, logging in by uid alone in the same
 * way as the activity listener.
 */
package pos.member

import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.pos.dialog.PosMemberChoiceDialog

class MemberChoiceFragmentListener<V : ExBaseView, P : ExBasePresenter<V>>(
    private val consumer: MemberChoiceConsumer<V, P>
) : PosMemberChoiceDialog.ChoiceListener {
    override fun onChoose(it: String) {
        consumer.helper.loginWithUid(null, it, consumer.presenter, consumer.success)
    }
}
