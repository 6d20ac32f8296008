package app.dispatch

import ot.j1_2
import ot.s2_2
import ot.z0_2

abstract class HandlerDispatcher: s2_2(), z0_2 {

    abstract val immediate: HandlerDispatcher

    /**
     * Both overrides only forward to the superclass unchanged.
     */
    override suspend fun b0(time: Long) {
        super.b0(time)
    }

    override fun j0(time: Long, block: Runnable): j1_2 {
        return super.j0(time, block)
    }
}
