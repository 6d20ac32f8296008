/*
 * Exposes the addresses of the environment chosen by AppConfig as string constants. The nested
 * Endpoints class copies each address field of that Environment once, when Endpoints is first
 * initialized. The request URLs in Urls are then built by appending fixed paths to those copies.
 * Because the copies are taken at class initialization, later changes to the Environment object or
 * to the environment field do not reach them.
 */
package app.config;

import app.config7.AppConfig;

/**
 * 请求Url常量.
 *
 */
public class Urls {
    public static class Placeholder {
    }

    public static class Endpoints {
        /**
         * Must stay first: the fields below read it during class initialization and would fail
         * with a NullPointerException if it were declared after them.
         */
        private static final Environment environment = AppConfig.getEnvironment();
        public static final String hostUrl = environment.hostUrl;
        public static final String bapiUrl = environment.bapiUrl;
        public static final String bUrl = environment.bUrl;
        public static final String cmsUrl = environment.cmsUrl;
        public static final String cocUrl = environment.cocUrl;
        public static final String czylCmsUrl = environment.czylCmsUrl;
        public static final String ssoGatewayUrl = environment.ssoGatewayUrl;
        public static final String trackUrl = environment.trackUrl;
        public static final String payMixUrl = environment.payMixUrl;
        public static final String defaultUrl = environment.defaultUrl;
        public static final String miniApiUrl = environment.miniApiUrl;
        public static final String miniPrg3rdUrl = environment.miniPrg3rdUrl;
        public static final String cmsHostUrl = environment.cmsHostUrl;
        public static final String materialUrl = environment.materialUrl;
        public static final String payUrl = environment.payUrl;
        public static final String miniH5Url = environment.miniH5Url;
        public static final String msgBoxUrl = environment.msgBoxUrl;
        public static final String umsgUrl = environment.umsgUrl;
        public static final String liveUrl = environment.liveUrl;
        public static final String cmtUrl = environment.cmtUrl;
        public static final String mktUrl = environment.mktUrl;
        public static final String marketingUrl = environment.marketingUrl;
        public static final String artUrl = environment.artUrl;
        public static final String miniApiCmsUrl = environment.miniApiCmsUrl;
    }

    /**
     * The constants that follow read Endpoints, which takes its environment from AppConfig
     * directly, so they do not depend on this field being initialized first.
     */
    public static Environment environment = AppConfig.getEnvironment();

    /**
     * These are static final but computed at class initialization rather than being compile-time
     * constants, so callers read the values computed at run time instead of copies inlined at
     * build time.
     */
    public static final String flowSendUrl = Endpoints.hostUrl + "flow/flow/send";// flow接口
    public static final String frontErrorUrl = Endpoints.trackUrl + "fronterror";// 日志收集
    public static final String lsgcVersionUrl = Endpoints.cmsUrl + "publish/999/lsgc_version.json";

    /**
     * A template with one %s for the published file name; for example
     * String.format(publishUrlFormat, "a.json") yields cmsUrl followed by "publish/999/a.json".
     */
    public static final String publishUrlFormat = Endpoints.cmsUrl + "publish/999/%s";// 固定入口

    //合伙人 消息 中心
    public static final String activeHostUrl = Endpoints.hostUrl + "msg/app/user/getActiveHost4S.do";//获取当前生效的消息列表
    public static final String targetClickUrl = Endpoints.hostUrl + "msg/app/target/click.do";//指定消息 生效
    public static final String endCallUrl = Endpoints.hostUrl + "msg/app/user/endCall.do";//结束 APP 消息推送服务

    /**
     * Built on the third-party mini program server, not on hostUrl.
     */
    public static final String wxaCodeUrl = Endpoints.miniPrg3rdUrl + "minapi/open/v4/getwxacode"; // 获取小程序码
    // 获取动态密匙
    public static final String oneKeyUrl = Endpoints.hostUrl+"mkt/mktmc/o/oneKey/getKey.do";
    // flutter配置
    public static String flutterConfigUrl = Endpoints.cmsUrl+"publish/999/flutterConfig.json";
    // ----------小程序页面----------
    public static final String appInfoUrl = Endpoints.miniApiUrl + "common/ssoc-api/mem/miniprogram/getAppInfo.do"; // 获取小程序信息
    // 查询平台业务模块
    public static final String platformBusinessUrl = Endpoints.cmsUrl+"publish/999/platformbussiness.json";
    public static final String paramsUrl = Endpoints.hostUrl + "retailApp-web/sysParam/queryParamsByKey.do";//配置项
}
