/*
 * Sealed result of a member login; its one case carries the member info.
 */
package pos.member

import com.quarinex.pos.model.MemberLoginInfo

sealed class MemberLoginResult {
    data class MemberInfoSuccess(
        var model: MemberLoginInfo
    ) : MemberLoginResult()
}
