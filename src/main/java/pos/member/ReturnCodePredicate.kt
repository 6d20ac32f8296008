/*
 * Lets a member login response through only when return_code is "0". Any other code, null
 * included, is thrown as a KResultException with the error message, so the filter raises an error
 * instead of dropping an item.
 */
package pos.member

import android.text.TextUtils
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.pos.model.PosMemberLoginModel
import io.reactivex.functions.Predicate

object ReturnCodePredicate : Predicate<PosMemberLoginModel> {
    override fun test(it: PosMemberLoginModel): Boolean {
        if (!TextUtils.equals(it.return_code, "0")) {
            throw KResultException(it.return_code, it.error_msg)
        }
        return true
    }
}
