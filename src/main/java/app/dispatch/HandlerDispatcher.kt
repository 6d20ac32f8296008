package app.dispatch

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

abstract class HandlerDispatcher: MainCoroutineDispatcher(), Delay {

    abstract val immediate: HandlerDispatcher

    /**
     * Both overrides only forward to the superclass unchanged.
     */
    override suspend fun b0(time: Long) {
        super.b0(time)
    }

    override fun j0(time: Long, block: Runnable): DisposableHandle {
        return super.j0(time, block)
    }
}
