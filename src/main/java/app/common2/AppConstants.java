/*
 * Collects the app's constants into static nested holder classes: web command names, their query
 * parameter keys, URL formats built from them, share and recommendation endpoints, mini-program
 * paths, and service host roots. The URL formats in WebCommandUrls are concatenated from
 * WebCommands and WebCommandParams values, so renaming a command or key also changes the generated
 * URLs. Every field is a static final literal or a concatenation of such literals. The compiler
 * therefore inlines them into the code that uses them, and a changed value takes effect there only
 * after that code is recompiled.
 */
package app.common2;

public class AppConstants {

    public static class ActionKeys {

        public static final String addressActionKey = "action_address";
    }

    public static class RequestLimits {

        public static final int defaultLimit = 999;

        public static final int pageLimit = 1000;

        public static final int sceneCode = 17;
    }

    /**
     * Command names carried in the cmd query parameter, as cmdUpdateUrlFormat, cashierUrlFormat
     * and userCenterUrl show. Many start with kw, but modifypwd, social_login, login,
     * orderconfirm, tabRenDan and others do not. Values are case-sensitive as written, including
     * the capitals in kwstoreInfo and tabRenDan, so compare them by exact string.
     */
    public static class WebCommands {

        public static final String cutScreenCommand = "kwcutscreen";

        public static final String accountLinkCommand = "kwaccountlink";

        public static final String modifyPwdCommand = "modifypwd";

        public static final String storeInfoCommand = "kwstoreInfo";

        public static final String arCommand = "kwar";

        public static final String addressMapCommand = "kwaddressmap";

        public static final String cartCommand = "kwcart";

        public static final String cmdUpdateCommand = "kwcmdupdate";

        public static final String socialLoginCommand = "social_login";

        public static final String homeCommand = "kwhome";

        public static final String cityChooseCommand = "kwcitychoose";

        public static final String storeChooseCommand = "kwmendianchoose";

        public static final String captureQrCommand = "kwcaptureqrcode";

        public static final String addressListCommand = "kwaddresslist";

        public static final String renDanTabCommand = "tabRenDan";

        public static final String openMiniProgramCommand = "openminip";

        public static final String h5Command = "kwh5";

        public static final String h5ShareCommand = "kwh5_share";

        public static final String h5PopCommand = "kwh5pop";

        public static final String loginCommand = "login";

        public static final String hasRegisterCommand = "kwhasregister";

        // 重置密码
        public static final String resetPasswordCommand = "reset_password";

        public static final String babyWriteCommand = "command_baby_write";

        public static final String gravityWriteCommand = "command_gravity_write";

        public static final String babyGuideCommand = "command_baby_guide";

        public static final String storeVideoCommand = "kwstorevideo";

        // 分享
        public static final String sharingCommand = "kwsharing";

        // h5 收银台
        public static final String cashierCommand = "khzwcashier";

        //h5  支付成功页面
        public static final String paySuccessCommand = "kwpaysuccess";

        //h5  商品页面
        public static final String productCommand = "kwproduct";

        //h5  订单确认页面
        public static final String orderConfirmCommand = "orderconfirm";

        // 通用h5搜索命令(搜索页面)
        public static final String mixKeySearchCommand = "kwmixkeysearch";

        // 商品h5搜索命令(搜索页面)
        public static final String productKeySearchCommand = "kwproductkeysearch";

        // 课程h5搜索命令(搜索页面)
        public static final String lessonKeySearchCommand = "kwlessonkeysearch";

        // course h5搜索命令(搜索页面)
        public static final String courseKeySearchCommand = "kwcoursekeysearch";

        // 菜谱h5搜索命令(搜索页面)
        public static final String recipeKeySearchCommand = "kwsearchkeyrecipe";

        // 文章h5搜索命令(搜索页面)
        public static final String documentKeySearchCommand = "kwsearchkeydocument";

        // 顾问h5搜索命令(搜索页面)
        public static final String consultantKeySearchCommand = "kwsearchkeyconsultant";

        // 商品h5搜索命令(搜索结果页面)
        public static final String productSearchResultCommand = "kwproductsearchresult";

        // 通用h5搜索命令(搜索结果页面)
        public static final String mixSearchResultCommand = "kwmixsearchresult";

        // 个人中心h5命令
        public static final String userCenterCommand = "kwusercenter";
    }

    /**
     * linkKey, forceKey and contentKey supply the parameter names inside cmdUpdateUrlFormat, so
     * renaming one of them renames the URL parameter as well.
     */
    public static class WebCommandParams {

        // 更新地址
        public static final String linkKey = "link";

        // 是否强制更新
        public static final String forceKey = "force";

        // 更新日志
        public static final String contentKey = "content";

        public static final String wifiKey = "wifi";

        // 新版本更新日志
        public static final String nextVersionDescKey = "key_next_version_desc";

        public static final String titleKey = "key_title";

        public static final String deleteKey = "key_delete";
    }

    public static class WebCommandUrls {

        public static final String wHostUrl = "https://w.shop.example";

        public static final String cmdParam = "cmd";

        // 版本更新命令地址
        public static final String cmdUpdateUrlFormat = WebCommandUrls.wHostUrl + "?" + cmdParam + "="
                + WebCommands.cmdUpdateCommand + "&" + WebCommandParams.linkKey + "=%s"
                + "&" + WebCommandParams.forceKey + "=%s" + "&" + WebCommandParams.contentKey + "=%s";

        public static final String cashierUrlFormat = WebCommandUrls.wHostUrl + "?" + cmdParam + "="
                + WebCommands.cashierCommand + "&" + "partnerid" + "=%s" + "&" + "dealcode" + "=%s"
                + "&" + "eventid" + "=%s";

        public static final String userCenterUrl = WebCommandUrls.wHostUrl + "?" + cmdParam + "="
                + WebCommands.userCenterCommand;
    }

    public static class ShareUrls {

        public static final String keyUrl = "http://mallback.shop.example/share/commercialInterface/getKey.do";

        /**
         * This is the same endpoint as recommendUrlFormat, but with a {skuid} placeholder that
         * String.format does not replace; the caller has to substitute it, whereas
         * recommendUrlFormat takes the sku id through %s.
         */
        public static final String recommendUrlTemplate = "https://recommend.shop.example/recommendsvc/{skuid}";

        public static final String recommendUrlFormat = "https://recommend.shop.example/recommendsvc/%s";

        /**
         * The single %s sits inside the path, between /out/ and /wxa/, not in the query string.
         */
        public static final String wxacodeUrlFormat = "https://wxapi.shop.example/out/%s/wxa/getwxacodeunlimit";

        /**
         * Unlike the WebCommandUrls formats, this one has a slash before the ?. Its two slots are
         * the search key and then the search type, with mixsearch fixed at 1. The key is inserted
         * as given, so it must already be encoded if it can contain reserved characters.
         */
        public static final String kwSearchUrlFormat = "https://w.shop.example/?cmd=kwsearch&key=%s&mixsearch=1&searchtype=%s";
    }

    public static class MiniProgramConstants {

        // 小程序原始ID
        public static final String miniProgramUserName = "YOUR_MINIPROGRAM_ORIGINAL_ID";

        public static final int releaseType = 1;

        // 商城小程序首页
        public static final String mallIndexPathFormat = "/pages/mall-index/index?referer=%s";

        // 商品详情页
        public static final String itemPathFormat = "/pages/item/index?entityid=%s&skuid=%s";

        // 商品视频页
        public static final String videoPathFormat = "/sub-pages/pages/item/video?entityid=%s&skuid=%s";

        // 红包页，不带参数
        public static final String redEnvelopePath = "pages/red-envelope/index";

        /**
         * The single %s takes a whole query string, which redEnvelopeQueryFormat can supply with
         * cid, object_id and token in that order. Like redEnvelopePath it has no leading slash,
         * unlike the mall, item and video paths.
         */
        public static final String redEnvelopePathFormat = "pages/red-envelope/index?%s";

        public static final String redEnvelopeQueryFormat = "cid=%s&object_id=%s&token=%s";

        public static final int timeoutSeconds = 10;

        public static final int maxAttempts = 5;

        public static final String shareImageName = "share_img.png";

        public static final int miniProgramFlag = 553779201;

        public static final String zeroValue = "0";

        public static final int zeroCode = 0;

        /**
         * Java charset lookups are case-insensitive, so this name resolves the same as UTF-8 in
         * URLEncoder or String.getBytes.
         */
        public static final String utf8Charset = "utf-8";

        public static final String encodedMarker = "$K$";

        /**
         * This is encodedMarker with each $ escaped, because an unescaped $ is an end-of-input
         * anchor in a regex. Use markerRegex with split or replaceAll, and encodedMarker with
         * plain contains or indexOf.
         */
        public static final String markerRegex = "\\$K\\$";

        public static final String mallTag = "HZWMALL";
    }

    /**
     * The host roots from here on end with a slash, so relative paths should be appended without a
     * leading one. They mix http and https and several domains; for example, userHost and
     * userHttpsHost differ by scheme, and cmsHost and cmsSecondaryHost differ by domain. Copy the
     * exact value rather than deriving one host from another.
     */
    public static final String echoHost = "https://echo.shop.example/";

    public static final String digitalHost = "https://digital.shop.example/";

    public static final String mallbackHost = "http://mallback.shop.example/";

    public static final String trackHost = "https://track.shop.example/";

    /**
     * This string differs from AppKeys.latitudeKey (key_latitude), so a value stored under one key
     * is not found under the other.
     */
    public static final String locationLatitudeKey = "key_location_latitude";

    public static final String locationLongitudeKey = "key_location_longitude";

    /**
     * This is a full endpoint rather than a host root and has no trailing slash, unlike the hosts
     * around it.
     */
    public static final String riskControlActrecUrl = "http://riskcontrolforapp.mall.example/content/actrec";

    public static final String userHttpsHost = "https://user.mall.example/";

    public static final String attentionHost = "http://attention.mall.example/";

    public static final String userHost = "http://user.mall.example/";

    public static final String imsHost = "http://ims.mall.example/";

    public static final String vcHost = "http://vc.mall.example/";

    public static final String wHost = "http://w.mall.example/";

    public static final String cmsHost = "http://cms.mall.example/";

    public static final String cmsSecondaryHost = "http://cms.shop.example/";

    public static final String orderHost = "http://order.mall.example/";

    public static final String payHost = "https://pay.mall.example/";

    public static final String buyHost = "http://buy.mall.example/";

    public static final String recvAddrHost = "http://recvaddr.mall.example/";

    public static final String stHost = "http://st.mall.example/";

    public static final String scoreHost = "http://score.mall.example/";

    public static final String orderProcessHost = "http://orderprocess.mall.example/";

    public static final String verifyCodeHost = "https://verifycode.mall.example/";

    public static final String sesHost = "http://ses.mall.example/";

    public static final String msgBoxHost = "http://msgbox.mall.example/";

    public static final String cartHost = "http://cart.mall.example/";

    public static final String recommendHost = "https://recommend.shop.example/";

    public static final String aseHost = "http://ase.mall.example/";

    public static final String promotionHost = "http://promotion.shop.example/";

    public static final String cocHost = "http://coc.shop.example/";

    public static final String imHost = "http://im.mall.example/";

    public static final String passportHost = "http://passport.mall.example/";

    public static final String passportSecureHost = "https://passport.shop.example/";

    public static final String activityHost = "http://activity.mall.example/";
}
