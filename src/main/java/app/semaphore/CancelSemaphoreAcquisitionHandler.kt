/*
 * Cancellation callback tied to one slot, given by index, of a semaphore segment; when invoked it
 * gives a permit back to the semaphore.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.semaphore

import kotlinx.coroutines.CancelHandler

internal class CancelSemaphoreAcquisitionHandler(
    private val semaphore: Semaphore,
    private val segment: SemaphoreSegment,
    private val index: Int
) : CancelHandler() {
    /**
     * returnPermit() always runs first; resumeNextAcquirer() runs only when segment.cancel(index)
     * returns false.
     */
    override fun invoke(cause: Throwable?) {
        semaphore.returnPermit()
        // When cancel on this slot returns true, the handler stops here and no other acquirer is
        // resumed.
        if (segment.cancel(index)) return
        semaphore.resumeNextAcquirer()
    }
    /**
     * Prints the semaphore, segment and slot index in that order.
     */
    override fun toString() = "CancelSemaphoreAcquisitionHandler[" +
        "$semaphore, " +
        "$segment, " +
        "$index]"
}
