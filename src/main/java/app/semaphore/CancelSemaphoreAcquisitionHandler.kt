@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.semaphore

import kotlinx.coroutines.CancelHandler

internal class CancelSemaphoreAcquisitionHandler(
    private val semaphore: g_2,
    private val segment: i_2,
    private val index: Int
) : CancelHandler() {
    /**
     * n() always runs first; p() runs only when segment.e(index) returns false.
     */
    override fun invoke(cause: Throwable?) {
        semaphore.n()
        if (segment.e(index)) return
        semaphore.p()
    }
    override fun toString() = "CancelSemaphoreAcquisitionHandler[" +
        "$semaphore, " +
        "$segment, " +
        "$index]"
}
