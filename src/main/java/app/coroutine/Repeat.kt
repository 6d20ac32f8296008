@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl

/**
 * Builds a fresh [SelectBuilderImpl] with [function] and repeats while its result is `true`.
 */
@ExperimentalCoroutinesApi
suspend inline fun repeatWhileResult(
        crossinline function: SelectBuilder<Boolean>.() -> Unit
) {
    // The loop stops on the first false result; each pass builds a new scope.
    do {
        val result = suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
            val scope = SelectBuilderImpl<Boolean>(uCont)
            // A throw from function goes to scope.handleBuilderException instead of escaping, so getResult() is still
            // reached.
            try {
                scope.function()
            } catch (e: Throwable) {
                scope.handleBuilderException(e)
            }
            scope.getResult()
        }
    } while (result)
}
