/*
 * Counts the values that pass a suspending predicate by incrementing a shared IntRef, which the
 * caller reads after collection.
 */
package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

public class CountingCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val count: Ref.IntRef
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            count.element++
        }
    }
}
