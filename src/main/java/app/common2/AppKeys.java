/*
 * Declares string keys as interface fields, which Java makes implicitly public static final, so
 * code reads them as AppKeys.name or by implementing the interface. The values follow no single
 * pattern: some carry a key_ prefix and some do not. Code reading a value must use the same
 * constant that wrote it rather than rebuild the string.
 */
package app.common2;

public interface AppKeys {

    String referUrlKey = "key_refer_url";

    String homePushNotifyKey = "home_push_notify";

    String otherPushNotifyKey = "other_push_notify";

    String homeLastVersionKey = "home_last_version";

    String otherLastVersionKey = "other_last_version";

    String ccsConfigKey = "ccs_config";

    String noNetworkKey = "key_no_network";

    String danmuSwitchKey = "key_danmu_switch";

    String phoneNumKey = "phone_num";

    String orderPathKey = "order_path";

    String hidePromotionBarKey = "hide_promotion_bar";

    String fragmentKey = "fragment";

    String labelTitleKey = "key_kids_want_label_title";

    String searchTitleKey = "key_kids_want_search_title";

    String labelImageKey = "key_kids_want_label_image";

    String skuListKey = "key_kids_want_sku_list";

    String joinWechatLinkKey = "key_join_wechat_link";

    String enableProxyKey = "key_enable_proxy";

    String behaviorTrackModelKey = "behavior_track_model";

    String eventIdKey = "key_event_id";

    // 路由命令
    String routerCmdKey = "key_router_cmd";

    // 路由链接
    String routerLinkKey = "key_router_link";

    // 新窗口打开h5
    String newH5WindowKey = "new_h5_window";

    // 页面埋点信息
    String pagePointKey = "key_page_point";

    String photoPathUrlKey = "photo_path_url";

    String fromKey = "key_from";

    String storeCodeKey = "storecode";

    String webUrlKey = "key_web_url";

    String cutScreenUrlKey = "cut_screen_url";

    String needEncryptKey = "key_need_encrypt";

    /**
     * The push keys share the key_push_ prefix, which keeps them distinct from the unprefixed keys
     * such as fragment or storecode.
     */
    String pushIntentKey = "key_push_intent";

    String pushUidKey = "key_push_uid";

    String pushAppNameKey = "key_push_appname";

    String pushAppAliasKey = "key_push_appalias";

    String pushDeviceIdKey = "key_push_deviceid";

    String pushIconKey = "key_push_icon";

    String pushContentKey = "key_push_content";

    String pushHttpsKey = "key_push_https";

    String pushDebugKey = "key_push_debug";

    String pushClickKey = "key_push_click";

    String businessKeyKey = "key_business_key";

    /**
     * latitudeKey and longitudeKey are different strings from the key_mars_ pair and from
     * AppConstants.locationLatitudeKey, so a coordinate saved under one name is not visible under
     * the others.
     */
    String latitudeKey = "key_latitude";

    String longitudeKey = "key_longitude";

    String marsLatitudeKey = "key_mars_latitude";

    String marsLongitudeKey = "key_mars_longitude";
}
