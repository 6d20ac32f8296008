/*
 * Static accessors for app settings, most of them reading a key from AppMetaData and some
 * replacing an empty value with a fixed default. A few mix in session state from SessionManager,
 * chiefly resolveStoreCode, which picks a store code from the online mall setting, the caller's
 * value or the login's department code, in that order. Nothing is cached, so every call reads the
 * current session and metadata.
 */
package app.config7;

import android.text.TextUtils;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.daldenia.component.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.SessionManager;
import app.config.ApiUrls;
import app.config.Environment;
import app.config.Urls;
import app.util.AppMetaData;

/**
 * 系统参数辅助类
 */

public class AppConfig {

    /**
     * Picks the store code by precedence: a non-empty online code wins, then the caller's value,
     * then the login's department code, else an empty string. For example, an online-tab login
     * whose getOnlineMall() is "A" returns "A" whatever was passed. An offline login with an empty
     * argument returns getDeptCode(). With no login model and an empty argument the result is "".
     */
    public static String resolveStoreCode(String storeCode) {
        LSLoginInfoModel lsLoginInfoModel = SessionManager.getInstance().getLsLoginInfoModel();
        String onlineStoreCode = null;
        // The online lookup runs only when a login model exists and reports the online tab type,
        // so with no login model the caller's value is used directly.
        if (lsLoginInfoModel != null && lsLoginInfoModel.isOnlineTabType()) {
            onlineStoreCode = SessionManager.getInstance().getOnlineMall();
            if (TextUtils.isEmpty(onlineStoreCode)) {
                // 取不到线上商城号时，使用配置中的线上商城号
                onlineStoreCode = AppMetaData.getString("ONLINE_STORE_CODE");
            }

        }
        // An empty online code leaves the caller's value untouched; only a non-empty one replaces
        // it.
        storeCode = TextUtils.isEmpty(onlineStoreCode) ? storeCode : onlineStoreCode;
        if (TextUtils.isEmpty(storeCode)) {
            if (lsLoginInfoModel != null) {
                storeCode = lsLoginInfoModel.getDeptCode();
            } else {
                storeCode = "";
            }
        }
        return storeCode;
    }

    /**
     * H5顶部状态栏也黑色
     *
     * @return true/false
     */
    public static String getSystemTitleBarDark() {
        // Hands back the raw metadata string, not a boolean, so callers must interpret its text
        // themselves.
        return AppMetaData.getString("SYSTEM_TITLE_BAR_DARK");
    }

    /**
     * 获取Cookie域名列表
     */

    public static List<String> getCookieDomains() {
        // The session's entries are added to a new list each call, so callers can change the
        // result without touching the session's list; a null session list gives an empty result.
        List<String> domains = new ArrayList();
        List<String> _urls = SessionManager.getInstance().getCookieDomainList();
        if (_urls != null) {
            domains.addAll(_urls);
        }
        return domains;
    }


    // 当前环境
    public static Environment getEnvironment() {

        // Only the debug flag decides, so just these two environments can come from here.
        if (ExApplication.isDebug()) {
            return Environment.DEBUG;
        } else {

            return Environment.RELEASE;
        }

    }

    public static List<String> getTrustedDomains() {
        List<String> domains = new ArrayList<>();
        // Fixed in code rather than read from metadata; a new list is built on each call, so
        // callers may change it freely.
        String[] domainArray = new String[]{"alpha-shop.example", "beta-shop.example", "gamma-shop.example", "delta-shop.example", "epsilon-shop.example","taobao.com"};
        domains.addAll(Arrays.asList(domainArray));
        return domains;
    }

    // 应用在CMS平台的标识
    public static String getAppCmsUrlTag() {
        return AppMetaData.getString("BASE_APPFLAG");
    }

    // 应用编码
    public static String getAppCode() {
        return AppMetaData.getString("BASE_APPCODE");
    }

    // 应用图标
    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    // 应用名称
    public static String getAppName() {
        return AppMetaData.getString("BASE_APPNAME");
    }

    // CCS 域名配置
    public static String getCCSConfigUrl() {
        // The metadata value is put into Urls.publishUrlFormat with String.format, so the format's
        // placeholders decide where it lands.
        return String.format(Urls.publishUrlFormat, AppMetaData.getString("BASE_CCSCONFIGURL"));
    }

    public static String getCommentListBusinessParty() {
        String value = AppMetaData.getString("COMMENT_LIST_BUSINESS_PARTY");
        if (TextUtils.isEmpty(value)) {
            // Used whenever the metadata key is missing or empty.
            value = "emp";
        }
        return value;
    }

    public static List<String> getDisableRefreshDomains() {
        List<String> domains = new ArrayList<>();
        // A single fixed entry that no configuration can change.
        domains.add("203.0.113.48");
        return domains;
    }


    /**
     * 拦截的URL列表
     */
    public static List<String> getInterceptUrlList() {
        return AppMetaData.getStringList("INTERCEPT_URL_LIST");
    }

    public static String getOnlineStoreName() {
        return AppMetaData.getString("ONLINE_STORE_NAME");
    }

    public static String getPayCashierConfigUrl() {
        // Same String.format pattern as getCCSConfigUrl, but with ApiUrls.publishTemplateUrl as
        // the template.
        return String.format(ApiUrls.publishTemplateUrl, AppMetaData.getString("BASE_PAYCASHIERURL"));
    }

    public static String getPlatformNum() {
        // Returns an empty string rather than null when there is no login model.
        if (SessionManager.getInstance().getLsLoginInfoModel() != null) {
            return SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum();
        }
        return "";
    }

    /**
     * 人群查询参数，默认 user
     */
    public static String getQueryMemberParamOfCrosstab() {
        String value = AppMetaData.getString("QUERY_MEMBER_OF_CROSSSTAB");
        if (TextUtils.isEmpty(value)) {
            value = "user";
        }
        return value;
    }

    public static String getScanUrl() {
        String url = AppMetaData.getString("URL_SCAN");
        if (TextUtils.isEmpty(url)) {
            // An empty setting falls back to a fixed path under cmsUrl. Otherwise the value is
            // appended to miniApiCmsUrl, so it must be a relative path: "a/scan.json" gives
            // miniApiCmsUrl + "a/scan.json".
            return Urls.Endpoints.cmsUrl + "publish/999/scan.json";
        } else {
            return Urls.Endpoints.miniApiCmsUrl + url;
        }
    }

    /**
     * 设置是否显示打印
     */
    public static boolean getSettingPrintShow() {
        // Reads the flag directly from the metadata object with optBoolean instead of going
        // through getString like the other accessors.
        return AppMetaData.getAppMetaData().optBoolean("SETTING_PRINT_SHOW");
    }

    public static String getSharePosterStyleUrl() {
        return AppMetaData.getAppMetaData().optString("SHARE_POSTER_STYLE_URL");
    }

    public static String getTabLayoutColor() {
        return AppMetaData.getString("HOME_TAB_LAYOUT_COLOR");
    }

    public static String getTabTextColor() {
        return AppMetaData.getString("TAB_TEXT_COLOR");
    }

    public static String getTitleBarTextColor() {
        return AppMetaData.getString("TITLE_TEXT_COLOR");
    }

    public static String getToolsHomeUrl() {
        String value = AppMetaData.getString("TOOLS_HOME_URL");
        if (TextUtils.isEmpty(value)) {
            // A missing or empty setting falls back to a fixed path under cmsUrl.
            value = Urls.Endpoints.cmsUrl + "publish/998/tools_home_lsgc.json";
        }
        return value;
    }

    public static String getTrackApplication() {
        String trackApp = AppMetaData.getString("TRACK_APPLICATION");
        // The empty check comes first, so an empty value is replaced even though isDigitsOnly("")
        // returns true. "05" is kept, while "2a" or "" becomes "02".
        if (TextUtils.isEmpty(trackApp) || !TextUtils.isDigitsOnly(trackApp)) {
            trackApp = "02";
        }
        return trackApp;
    }

    public static String getVersionCode() {
        return AppMetaData.getString("BASE_VERSIONCODE");
    }

    // 版本号
    public static String getVersionName() {
        return AppMetaData.getString("BASE_VERSION");
    }

    // 返回webview的UA
    public static String getWebViewUserAgent() {
        // The user-agent value is exactly the app code, with nothing added to it.
        return getAppCode();
    }

    /**
     * 是否隐藏提示音开关
     */
    public static boolean isHideSettingVoiceSwitch() {
        // Only the exact lowercase text "true" hides the switch; "TRUE", "1" or a missing key all
        // leave it shown.
        return TextUtils.equals(AppMetaData.getString("HIDE_SETTING_VOICE_SWITCH"), "true");
    }


    /**
     * Groups the lookups of third-party SDK app ids, each read from a fixed metadata key.
     */
    public static class ThirdPartyIds {
        // Bugly应用key
        public static String getBuglyAppId() {
            // Debug builds read a separate key, so debug and release ids are configured apart.
            String key = ExApplication.isDebug() ? "THIRD_BUGLYKEYDEBUG" : "THIRD_BUGLYKEY";
            return AppMetaData.getString(key);
        }

        // QQ互联(分享)ID
        public static String getQqAppId() {
            return AppMetaData.getString("THIRD_QQAPPID");
        }

        // 新浪微博ID
        public static String getSinaAppId() {
            return AppMetaData.getString("THIRD_SINAAPPID");
        }

        // 微信应用ID
        public static String getWxAppId() {
            return AppMetaData.getString("THIRD_WXAPPID");
        }
    }

    /**
     * 兜底配置
     */
    public static String getCCSDefaultJson() {
        // A fixed fallback configuration returned verbatim as one JSON string literal. Any edit
        // must keep the escaped quotes and brackets balanced so the text still parses.
        return "{    \"siteId\": 998,    \"pageId\": 11605,    \"data\": {      \"monitor\": {        \"valid\": \"1\",        \"android_valid\": \"1\",        \"crash\": \"1\",        \"blackDomain\": [\"track.alpha-shop.example\", \"track.beta-shop.example\", \"app.gamma-shop.example/umsg\",\"cms.beta-shop.example\", \"cms.alpha-shop.example\", \"st.alpha-shop.example\", \"st.beta-shop.example\", \"item.alpha-shop.example\", \"item.beta-shop.example\", \"activity.beta-shop.example\", \"activity.alpha-shop.example\", \"prism.gamma-shop.example\", \"sxcq.gamma-shop.example/track\",\"sxcq.gamma-shop.example/cms\"],        \"reqDomain\": [\"bapi\", \"b\", \"ssogateway\", \"retailApp-web\", \"rec\", \"msg\"],        \"grain\": {          \"wholeLog\": \"0\",          \"scanPath\": \"0\",          \"requestLog\": \"\",          \"exceptionLog\": \"1\"        },        \"domainConfig\": {          \"appcloud\": {            \"codekey\": \"code\",            \"codes\": [\"0\", \"1008\"]          },          \"omscloud\": {            \"codekey\": \"errno\",            \"codes\": [\"0\", \"1008\"]          },          \"cartcloud\": {            \"codekey\": \"errno\",            \"codes\": [\"0\", \"1008\"]          },          \"user\": {            \"codekey\": \"errno\",            \"codes\": [\"0\", \"1008\"]          },          \"mart\": {            \"codekey\": \"return_code\",            \"codes\": [\"0\", \"1008\"]          },          \"vc\": {            \"codekey\": \"errno\",            \"codes\": [\"0\", \"1008\"]          },          \"verifycode\": {            \"codekey\": \"errorCode\",            \"codes\": [\"0\", \"1008\"]          },          \"payapipublic\": {            \"codekey\": \"return_code\",            \"codes\": [\"SUCCESS\"]          },          \"aftersales\": {            \"codekey\": \"errno\",            \"codes\": [\"0\", \"1008\"]          }        }      },      \"AB\": [],      \"risk\": {}    },    \"errmsg\": [],    \"start\": 0,    \"expires\": 2016928036000,    \"code\": 0,    \"message\": \"成功\"  }";
    }
}
