package coroutines

/**
 * The context a coroutine test body runs in; it collects the exceptions its coroutines throw.
 */
class AppController {
    val exceptions: MutableList<Throwable> = mutableListOf()
}
