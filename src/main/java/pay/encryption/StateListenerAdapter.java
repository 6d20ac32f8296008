/*
 * Passes the remote service's stopped notification on to the controller's stop handling, while
 * start notifications are ignored.
 */
package pay.encryption;

import remote.ServiceStateListener;

public final class StateListenerAdapter implements ServiceStateListener {
    public final EncryptController controller;

    public StateListenerAdapter(final EncryptController controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
        EncryptController.handleStop(controller);
    }
}
