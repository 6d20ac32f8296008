/*
 * Receives push messages forwarded by PushManager and answers whether speaking is enabled.
 */
package push4;

import android.content.Context;

import app.push2.PushMessage;

public interface MessageHandler {
    void dispatch(int type, Context context, PushMessage message);

    boolean isSpeakEnabled(String conversionId, String userId);

}
