package push.prefs;

/**
 * String keys for push-related stored values. THIRD_TOKEN is a prefix: PushPrefs appends the push
 * type number to it, so each push type stores its own token.
 */
public interface PushKeys {

    String INTENT = "key_push_intent";
    String UID = "key_push_uid";
    String APP_NAME = "key_push_appname";
    String APP_ALIAS = "key_push_appalias";
    String DEVICE_ID = "key_push_deviceid";
    String ICON = "key_push_icon";
    String CONTENT = "key_push_content";
    String HTTPS = "key_push_https";
    String DEBUG = "key_push_debug";
    String CLICK = "key_push_click";
    String CHANNEL = "key_push_channel";
    String BUSINESS_KEY = "key_business_key";
    String THIRD_TOKEN = "key_push_third_token";
    String THIRD_TOKEN_TYPES = "key_push_third_token_types";
    String VOIP_TOKEN = "key_push_voip_token";

}
