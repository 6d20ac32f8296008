/*
 * Declares a main-thread coroutine dispatcher base that also supports delays, with both delay
 * hooks handing off to the default implementations inherited from Delay.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher: MainCoroutineDispatcher(), Delay {

    /**
     * Narrowed so an immediate variant is again a HandlerDispatcher.
     */
    abstract override val immediate: HandlerDispatcher

    @Suppress("DEPRECATION_ERROR")
    override suspend fun delay(time: Long) {
        super.delay(time)
    }

    override fun invokeOnTimeout(time: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return super.invokeOnTimeout(time, block, context)
    }
}
