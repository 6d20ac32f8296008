/*
 * Turns each remote event into a message on the controller's handler, so listeners run on that
 * handler's thread rather than the caller's. Codes 0 to 4 stand for begin, finish, index, position
 * and start and must stay in step with MessageDispatcher.
 */
package pay.encryption;

import android.os.Bundle;
import android.os.Message;

import remote.EventCallback;

/**
 * Forwards remote callback events to the controller's handler as messages.
 */
public final class MessageSender extends EventCallback {
    public final EncryptController controller;

    public MessageSender(final EncryptController controller) {
        this.controller = controller;
    }

    @Override
    public final void onBegin() {
        EncryptController.getHandler(controller).sendEmptyMessage(0);
    }

    @Override
    public final void onFinished() {
        EncryptController.getHandler(controller).sendEmptyMessage(1);
    }

    @Override
    public final void onIndexChanged(int n) {
        Message message = Message.obtain();
        message.what = 2;
        // The index travels in arg1, which the dispatcher reads back.
        message.arg1 = n;
        EncryptController.getHandler(controller).sendMessage(message);
    }

    @Override
    public final void onPositionChanged(float coordinateX, float coordinateY) {
        Message message = Message.obtain();
        message.what = 3;
        Bundle bundle = new Bundle();
        // Coordinates go in a bundle because arg1 and arg2 hold only ints.
        bundle.putFloat("coordinateX", coordinateX);
        bundle.putFloat("coordinateY", coordinateY);
        message.setData(bundle);
        EncryptController.getHandler(controller).sendMessage(message);
    }

    @Override
    public final void onStarted() {
        EncryptController.getHandler(controller).sendEmptyMessage(4);
    }
}
