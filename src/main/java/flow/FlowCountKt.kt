/*
 * Terminal flow extensions that collect a flow to completion and return how many values it
 * emitted, either all of them or only those matching a predicate.
 */
package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow

@FlowPreview
public suspend inline fun <T> Flow<T>.count(): Int {
    var count: Int = 0
    collect {
        count++
    }
    return count
}

@FlowPreview
public suspend inline fun <T> Flow<T>.countMatching(noinline predicate: suspend (T) -> Boolean): Int {
    // Shared counter incremented by the collector for each matching value
    val count = Ref.IntRef()
    count.element = 0
    // Collection suspends until the flow completes, so reading the counter afterwards gives the
    // final total.
    collect(CountingCollector(predicate, count))
    return count.element
}
