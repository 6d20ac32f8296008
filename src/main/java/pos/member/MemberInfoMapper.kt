/*
 * Unwraps a member login response to its data payload, which may be null;
 * MemberLoginSuccessConsumer checks for that.
 */
package pos.member

import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PosMemberLoginModel
import io.reactivex.functions.Function

object MemberInfoMapper : Function<PosMemberLoginModel, MemberLoginInfo?> {
    override fun apply(it: PosMemberLoginModel): MemberLoginInfo? {
        return it.data
    }
}
