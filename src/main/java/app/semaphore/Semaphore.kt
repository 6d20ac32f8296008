package app.semaphore

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A counting semaphore whose waiting acquirers sit in the slots of a SemaphoreSegment. */
internal class Semaphore(permits: Int, private val segment: SemaphoreSegment) {
    val availablePermits = AtomicInteger(permits)

    /** Gives one permit back. */
    fun returnPermit() {
        availablePermits.incrementAndGet()
    }

    /** Hands a free permit to the first acquirer still waiting in the segment, if there is one. */
    fun resumeNextAcquirer() {
        for (index in 0 until segment.acquirers.length()) {
            val waiter = segment.acquirers.get(index)
            if (waiter is Continuation<*> && takePermit()) {
                if (!segment.acquirers.compareAndSet(index, waiter, SemaphoreSegment.RESUMED)) {
                    availablePermits.incrementAndGet()
                    continue
                }
                @Suppress("UNCHECKED_CAST")
                (waiter as Continuation<Unit>).resume(Unit)
                return
            }
        }
    }

    private fun takePermit(): Boolean {
        while (true) {
            val current = availablePermits.get()
            if (current <= 0) return false
            if (availablePermits.compareAndSet(current, current - 1)) return true
        }
    }
}

/** The waiting acquirers of a Semaphore, one slot each. */
internal class SemaphoreSegment(size: Int) {
    val acquirers = AtomicReferenceArray<Any?>(size)

    /** Marks the slot cancelled; true when its acquirer was still waiting, false when it had been resumed. */
    fun cancel(index: Int): Boolean = acquirers.getAndSet(index, CANCELLED) !== RESUMED

    companion object {
        val CANCELLED = Any()
        val RESUMED = Any()
    }
}
