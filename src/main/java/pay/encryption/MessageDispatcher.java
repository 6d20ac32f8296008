/*
 * Translates the message codes MessageSender uses, 0 to 4, into calls on the controller's begin,
 * finish, index, position and start listeners. Each listener is read from the controller when the
 * message arrives and is skipped when null.
 */
package pay.encryption;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Delivers the events posted by {@link MessageSender} to the controller's listeners.
 */
public final class MessageDispatcher implements Handler.Callback {
    public final EncryptController controller;

    public MessageDispatcher(final EncryptController controller2) {
        this.controller = controller2;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (EncryptController.getBeginListener(controller) != null) {
                    EncryptController.getBeginListener(controller).onBegin();
                    break;
                }
                break;
            case 1:
                if (EncryptController.getFinishListener(controller) != null) {
                    EncryptController.getFinishListener(controller).onFinished();
                }
                // Reset runs on every finish message, even with no finish listener, and only after
                // that listener returns.
                EncryptController.reset(controller);
                break;
            case 2:
                if (EncryptController.getIndexListener(controller) != null) {
                    // The index is stored only when an index listener exists, so without one the
                    // controller's index stays unchanged.
                    EncryptController.setIndex(controller, message.arg1);
                    EncryptController.getIndexListener(controller).onIndexChanged(EncryptController.getIndex(controller));
                }
                break;
            case 3:
                if (EncryptController.getPositionListener(controller) != null) {
                    Bundle data = message.getData();
                    // Keys must match those MessageSender puts in the bundle; a missing key reads
                    // as 0.
                    float x = data.getFloat("coordinateX");
                    float y = data.getFloat("coordinateY");
                    EncryptController.getPositionListener(controller).onPositionChanged(x, y);
                    break;
                }
                break;
            case 4:
                if (EncryptController.getStartListener(controller) != null) {
                    EncryptController.getStartListener(controller).onStarted();
                    break;
                }
                break;
            default:
                // Returning false lets the Handler process unknown codes itself.
                return false;
        }
        return true;
    }
}
