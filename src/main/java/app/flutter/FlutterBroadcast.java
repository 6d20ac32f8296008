/*
 * Sends an in-process local broadcast carrying a code string and, optionally, a JSON payload
 * serialized to a string, using the application instance as context.
 */
package app.flutter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quarinex.basic.app.ExApplication;

import org.json.JSONObject;

public class FlutterBroadcast {


    public static void sendFlutterBroadcast(String code, JSONObject data) {
        Intent intent = new Intent();
        intent.setAction("com.daldenia.cn.action.flutter");
        intent.putExtra("code", code);
        // With null data the "data" extra is absent rather than empty.
        if (data != null) {
            intent.putExtra("data", data.toString());
        }
        LocalBroadcastManager.getInstance(ExApplication.getInstance()).sendBroadcast(intent);
    }
}
