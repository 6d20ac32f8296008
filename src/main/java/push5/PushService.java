/*
 * Contract a push implementation must fulfil: lifecycle and message hooks, debug and alias
 * settings, device token reporting and binding, and a list of PushCallback objects. PushCode names
 * the int values 1 to 6, but the methods take push types as plain ints, so nothing in the
 * signatures limits them to that range.
 */
package push5;

import android.content.Context;

import app.push2.PushMessage;
import push.PushCallback;

import java.util.List;

public interface PushService {

    void onActivityStart(Context context);
    void handlePushMessage(int code, Context context, PushMessage data);
    void handleMessage(PushMessage message,int pushType);
    void setDebugMode(boolean debug);
    void setAlias(String alias,int pushType);
    boolean isSpeakEnabled(String alias,String id);
    void reportAudioToken(String deviceToken);
    List<PushCallback> getThirdPushList();
    void bindToken(String deviceToken);


    interface PushCode {
        int PUSH_TYPE_ONE = 1;
        int PUSH_TYPE_TWO = 2;
        int PUSH_TYPE_THREE = 3;
        int PUSH_TYPE_FOUR = 4;
        int PUSH_TYPE_FIVE = 5;
        int PUSH_TYPE_SIX = 6;
    }
}
