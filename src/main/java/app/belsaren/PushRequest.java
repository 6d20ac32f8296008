/*
 * Builds the query maps for the three push-server calls and hands each one to the inherited
 * get(url, map, callback); PushRegistrar calls all three with a null callback.
 */
package app.belsaren;

import android.text.TextUtils;

import app.account.ApiRequestProxy;
import app.config10.MessageConfig;
import app.net2.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

public class PushRequest extends ApiRequestProxy {

    public void registerDeviceToken(String deviceToken, String customerId, String deviceType, String appName,
                                    String proToken, String voipToken, int manufacturerType, SimpleCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", deviceToken);
        map.put("customerId", customerId);
        map.put("deviceType", deviceType);
        map.put("appName", appName);
        // The vendor fields are sent only with a non-empty proToken; voipToken is then added even
        // if null, and the manufacturer int becomes its decimal string, so 3 gives "3".
        if (!TextUtils.isEmpty(proToken)) {
            map.put("proToken", proToken);
            map.put("deviceManufacturer", manufacturerType + "");
            map.put("voipToken", voipToken);
        }
        get(MessageConfig.endCallUrl, map, callback);
    }

    public void bindTaskChannel(String deviceToken, String taskCode, int channel, SimpleCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", deviceToken);
        map.put("taskCode", taskCode);
        map.put("channel", channel + "");
        // deviceType here comes from MessageConfig rather than from a parameter.
        map.put("deviceType", MessageConfig.defaultValue);
        get(MessageConfig.clickUrl, map, callback);
    }

    public void sendTargetReceive(String taskCode, String deviceToken, int channel, SimpleCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("taskCode", taskCode);
        map.put("deviceToken", deviceToken);
        map.put("channel", channel + "");
        // Unlike the other two calls, this endpoint is fixed in code instead of being read from
        // MessageConfig.
        String url = "https://msgcloud.parentco.example/msgcloud/app/target/receive.do";
        get(url, map, callback);
    }

}
