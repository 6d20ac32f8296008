/*
 * Decides, from a search-by-name result, whether to log a member in directly or to let the user
 * pick among several matches. With more than one match it hides the loading indicator and shows a
 * choice dialog, whose listener later logs in the picked uid. Otherwise it logs in with the search
 * code as the user number and the first match's uid.
 */
package pos.member

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.common.model.BaseDataEntity7
import com.quarinex.pos.dialog.PosMemberChoiceDialog
import com.quarinex.pos.model.MemberLoginInfoByName
import io.reactivex.functions.Consumer

class MemberChoiceConsumer<V : ExBaseView, P : ExBasePresenter<V>>(
    val helper: MemberLoginHelper,
    val presenter: P,
    val success: (MemberLoginResult) -> Unit,
    val userNo: String
) : Consumer<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>> {
    override fun accept(it: BaseDataEntity7<ArrayList<MemberLoginInfoByName>>) {
        val uid = it.data?.get(0)?.fuid
        // Null data counts as zero matches and takes the else branch with a null uid. loginWithUid
        // then sends userNo instead.
        if (it.data?.size ?: 0 > 1) {
            presenter.view.hideLoadingProgress()
            when (val lifecycleOwner = presenter.view) {
                is Fragment -> PosMemberChoiceDialog.newInstance(
                    lifecycleOwner.activity,
                    it.data,
                    MemberChoiceFragmentListener(this)
                )
                    .show(lifecycleOwner.activity!!.supportFragmentManager, null)
                is FragmentActivity -> PosMemberChoiceDialog.newInstance(
                    lifecycleOwner,
                    it.data,
                    MemberChoiceActivityListener(this)
                )
                    .show(lifecycleOwner.supportFragmentManager, null)

            }
        } else {
            helper.loginWithUid(userNo, uid, presenter, success)
        }
    }
}
