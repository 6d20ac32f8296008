/*
 * Wraps one object, locked, and prints it as Empty[locked].
 */
package app.semaphore

internal class Empty(
    @JvmField
    val locked: Any
) {
    override fun toString(): String = "Empty[$locked]"
}
