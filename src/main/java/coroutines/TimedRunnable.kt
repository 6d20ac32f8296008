package coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ThreadSafeHeap as BinaryHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode as HeapNode

/**
 * Holds a [Runnable] and associated [time] and [sequence] number. This
 * type can be compared against other [TimedRunnable] elements and
 * added to a [BinaryHeap] for scheduling.
 */
@OptIn(InternalCoroutinesApi::class)
public class TimedRunnable(
    internal val runnable: Runnable,
    public val sequence: Long = 0,
    public @JvmField val time: Long = 0L
) : Comparable<TimedRunnable>, Runnable, HeapNode {
    override var heap: BinaryHeap<*>? = null
    override var index: Int = 0

    /**
     * Earlier time comes first. Equal times fall back to sequence, so same-time runnables keep
     * their sequence order.
     */
    override fun compareTo(other: TimedRunnable): Int {
        val compareTime =
            if (time == other.time)
                sequence.compareTo(other.sequence)
            else
                time.compareTo(other.time)

        return compareTime
    }

    override fun run()                     = runnable.run()
    override fun toString(): String = "TimedRunnable(time=$time, run=$runnable)"
}
