/*
 * Runs the test body synchronously against the given context. Afterwards it throws an
 * AssertionError if the context recorded any exception other than a java.util.concurrent
 * CancellationException.
 */
package coroutines

import java.util.concurrent.CancellationException

object CoroutineTests {
    @Deprecated(
        "This API has been deprecated to integrate with Structured Concurrency.",
        ReplaceWith("testContext.runBlockingTest(testBody)", "kotlin.coroutines.test")
    )
    @JvmStatic
    fun runTest(testContext: CoroutineTestContext = CoroutineTestContext(), testBody: CoroutineTestContext.() -> Unit): Unit {
        
        testBody(testContext)
        if (testContext.exceptions.any { it !is CancellationException })
            throw AssertionError("Coroutine encountered unhandled exceptions:\n${testContext.exceptions}")
    }
}
