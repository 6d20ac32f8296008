/*
 * Checks an employee-store response against the store saved in the POS settings, then either
 * proceeds or sends the user back to pick a store. Only entries whose typeFlag marks them as a
 * store and whose deptCode equals the saved deptCode count as a match, and a match calls success.
 * With no match, it clears the saved store code and name, writes the settings back, and routes to
 * the settings screen from the view's activity.
 */
package pos.member

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.settings.PrintUtils
import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.EmployeeResponse
import com.quarinex.router.Router
import io.reactivex.functions.Consumer

class EmployeeStoreConsumer(
    private val presenter: ExBasePresenter<*>,
    private val success: () -> Unit
) : Consumer<BaseAppEntity<EmployeeResponse>> {
    override fun accept(it: BaseAppEntity<EmployeeResponse>) {
        val hasDepart = it.content.result?.deptList
        // A non-null but empty list stops here with a toast; the loading indicator is hidden.
        if (null != hasDepart && hasDepart.isEmpty()) {
            presenter.view?.hideLoadingProgress()
            presenter.view?.showToast("未获取到门店信息")
            return
        }
        // Example: with saved deptCode "A1", the entries (store, A1) and (other type, A1) leave
        // one match. A null deptList skips the empty check above, gives null here and takes the
        // else branch.
        val needDepart =
            it.content.result?.deptList?.filter { storeInfo -> // 过滤门店
                if ("门店" == storeInfo.typeFlag) {
                    PrintUtils.getPosSettingModel().deptCode == storeInfo.deptCode
                } else {
                    false
                }
            }
        if (null != needDepart && needDepart.isNotEmpty()) {
            success()
        } else {
            presenter.view?.hideLoadingProgress()
            presenter.view?.showToast("授权已失效，请重新选择门店")
            val posSetting = PrintUtils.getPosSettingModel()
            posSetting.deptCode = ""
            posSetting.deptName = ""
            PrintUtils.setPosSettingModel(posSetting) // 清空门店信息
            // A view that is neither a Fragment nor a FragmentActivity gets the toast and the
            // cleared settings but no navigation.
            when (val view = presenter.view) {
                is Fragment -> {
                    Router.getInstance().build("possetting").navigation(view.activity)
                }
                is FragmentActivity -> {
                    Router.getInstance().build("possetting").navigation(view)
                }
            }
        }

    }
}
