/*
 * A no-argument callback that does nothing when invoked.
 */
package com.quarinex.pos.presenter

internal object EmptyInvokeAction : () -> Unit {
    override fun invoke() {
    }
}
