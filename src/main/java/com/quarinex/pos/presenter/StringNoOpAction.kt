/*
 * A one-string callback that ignores its argument and does nothing.
 */
package com.quarinex.pos.presenter

internal object StringNoOpAction : (String) -> Unit {
    override fun invoke(s: String) {
    }
}
