/*
 * Callable that throws whenever it is run, so an EncryptDataTask gets its value only through set,
 * never by being executed.
 */
package pay.encryption;

import java.util.concurrent.Callable;

public final class NeverCallable implements Callable {
    public final EncryptController controller;

    public NeverCallable(final EncryptController controller2) {
        this.controller = controller2;
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() {
        throw new IllegalStateException("this should never be called");
    }
}
