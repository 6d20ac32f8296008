/*
 * Declares hand, an extension on ExBasePresenterImpl whose body is empty.
 */
package pos.member

import com.quarinex.basic.base.mvp.ExBasePresenterImpl
import com.quarinex.basic.base.mvp.ExBaseView

fun <V : ExBaseView> ExBasePresenterImpl<V>.hand() {
}
