/*
 * A string callback that does nothing; loginWithUid uses it as the default fail handler.
 */
package pos.member

object IgnoreStringFunction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
