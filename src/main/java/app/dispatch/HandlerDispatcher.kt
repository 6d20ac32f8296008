package app.dispatch

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

abstract class HandlerDispatcher: MainCoroutineDispatcher(), Delay {

    abstract val immediate: HandlerDispatcher

    /**
     * Both overrides only forward to the superclass unchanged.
     */
    override suspend fun delay(time: Long) {
        super.delay(time)
    }

    override fun invokeOnTimeout(time: Long, block: Runnable): DisposableHandle {
        return super.invokeOnTimeout(time, block)
    }
}
