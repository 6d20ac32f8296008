package coroutines

/**
 * The context a coroutine test body runs in; it collects the exceptions its coroutines throw.
 */
class CoroutineTestContext {
    val exceptions: MutableList<Throwable> = mutableListOf()
}
