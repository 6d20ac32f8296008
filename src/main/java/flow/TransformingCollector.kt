/*
 * Adapts a collector of R into a collector of T by running each value through transform.block
 * before forwarding it to upstream.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

internal class TransformingCollector<T, R>(
    private val upstream: FlowCollector<R>,
    private val transform: TransformBlock<T, R>
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        upstream.emit(transform.block(value))
    }
}
