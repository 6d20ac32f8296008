package flow

/**
 * The function a transforming collector applies to each value before passing it on.
 */
internal interface TransformBlock<T, R> {
    suspend fun block(value: T): R
}
