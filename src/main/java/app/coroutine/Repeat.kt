package app.coroutine

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Builds a fresh [b_2] with [function] and repeats while its result is `true`.
 */
@ExperimentalCoroutinesApi
suspend inline fun repeatWhileResult(
        crossinline function: a_2<Boolean>.() -> Unit
) {
    // The loop stops on the first false result; each pass builds a new scope.
    do {
        val result = suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
            val scope = b_2<Boolean>(uCont)
            // A throw from function goes to scope.c0 instead of escaping, so getResult() is still
            // reached.
            try {
                scope.function()
            } catch (e: Throwable) {
                scope.c0(e)
            }
            scope.getResult()
        }
    } while (result)
}
