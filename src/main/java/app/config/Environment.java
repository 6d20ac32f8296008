/*
 * Holds one set of server addresses for each of four build environments. Each constant's
 * constructor picks an init method by its number. Java builds every enum constant when the enum
 * class is first initialized, so all four address sets are computed at that moment, and the saved
 * preferences and AppMetaData values are read only once. Later changes to the environment_protocol
 * or environment_host preferences are therefore not seen by constants that are already built. Urls
 * picks one constant through AppConfig and copies its public fields.
 */
package app.config;

import android.text.TextUtils;

import app.common3.PreferenceHelper;
import app.util.AppMetaData;

/**
 * 环境配置.
 *
 */
public enum Environment {

    DEVELOP(1),
    DEBUG(2),
    PREVIEW(3),
    RELEASE(4);

    // 接口地址
    public String hostUrl;
    public String bapiUrl;
    public String bUrl;
    public String cmsUrl;
    public String cmsAltUrl;
    public String cocUrl;
    public String czylCmsUrl;
    public String ssoGatewayUrl;
    public String trackUrl;
    public String payMixUrl;
    public String defaultUrl;
    public String miniApiUrl;
    public String miniApiCmsUrl;
    public String miniPrg3rdUrl;// 小程序的第三方接口服务器地址
    public String cmsHostUrl;
    public String materialUrl;
    public String payUrl;
    public String miniH5Url;
    public String payHost;// 支付环境配置
    public String baseHost;
    /**
     * Same as rootUrl but without the trailing slash.
     */
    public String baseUrl;
    /**
     * Prefix for most of the path-based addresses; each path below carries its own trailing slash,
     * so results such as rootUrl + "cms/" need no extra separator.
     */
    public String rootUrl;
    public String msgBoxUrl;// MsgBox服务器地址
    public String umsgUrl;// UMSG服务器地址
    public String liveUrl;
    public String cmtUrl;
    public String mktUrl;// 接口域名
    public String marketingUrl;// 营销接口域名
    public String artUrl;



    /**
     * Maps the constant's number to its init method; a number outside 1 to 4 would leave every
     * field null.
     */
    Environment(int type) {
        switch (type) {
            case 1:
                initDevelop();
                break;
            case 2:
                initDebug();
                break;
            case 3:
                initPreview();
                break;
            case 4:
                initRelease();
                break;
        }
    }

    private void initDebug() {
        String protocol = PreferenceHelper.getString("environment_protocol");
        String host = PreferenceHelper.getString("environment_host");
        if (TextUtils.isEmpty(protocol)) {
            protocol = "https";
        }
        // Protocol and host fall back independently, so a saved host with no saved protocol still
        // uses https.
        if (TextUtils.isEmpty(host)) {
            host = AppMetaData.getString("BASE_HOST");
        }
        // baseHost ignores the host preference, so the subdomain-based addresses below keep
        // pointing at the metadata domain even when the host is overridden.
        baseHost = AppMetaData.getString("BASE_BASEHOST");
        baseUrl = String.format("%s://%s", protocol, host);
        rootUrl = String.format("%s://%s/", protocol, host);
        cmtUrl = rootUrl+"cmt/";
        miniApiUrl = String.format("%s://miniapi%s/", protocol, baseHost);
        miniApiCmsUrl = String.format("%s://miniapi%s/common/cms/", protocol, baseHost);
        miniPrg3rdUrl = String.format("%s://minprg3rd%s/", protocol, baseHost);
        cmsHostUrl = String.format("%s://cms%s/", protocol, baseHost);
        miniH5Url = String.format("%s://minih5%s/", protocol, baseHost);
        payHost = String.format("%s://pay%s/", protocol, baseHost);
        bapiUrl = rootUrl+"bapi/";
        bUrl = rootUrl+"b/";
        ssoGatewayUrl = rootUrl+"ssogateway/";
        hostUrl = rootUrl;
        materialUrl = rootUrl+"material/";
        // payUrl is the pay subdomain address, not a path under rootUrl.
        payUrl = payHost;
        cocUrl = rootUrl+"coc/";
        cmsUrl = rootUrl+"cms/";
        czylCmsUrl = rootUrl+"czyl-cms/";
        trackUrl = rootUrl+"track/";
        payMixUrl = rootUrl+"paymix/";
        defaultUrl = rootUrl;
        // Unlike the other subdomain addresses, this one has a fixed scheme and ignores the
        // protocol preference.
        msgBoxUrl = String.format("http://test.msgBox%s/", baseHost);
        umsgUrl = rootUrl+"umsg/";
        liveUrl = rootUrl+"live/";
        mktUrl = rootUrl+"mkt/";
        marketingUrl = rootUrl+"marketing/";
        artUrl = rootUrl+"art/";
        // Holds the same value as cmsUrl.
        cmsAltUrl = rootUrl+"cms/";
    }

    /**
     * Builds addresses the same way as initDebug, with the same preference overrides and
     * fallbacks.
     */
    private void initDevelop() {
        String protocol = PreferenceHelper.getString("environment_protocol");
        String host = PreferenceHelper.getString("environment_host");
        if (TextUtils.isEmpty(protocol)) {
            protocol = "https";
        }
        if (TextUtils.isEmpty(host)) {
            host = AppMetaData.getString("BASE_HOST");
        }
        baseHost = AppMetaData.getString("BASE_BASEHOST");
        baseUrl = String.format("%s://%s", protocol, host);
        rootUrl = String.format("%s://%s/", protocol, host);
        miniApiUrl = String.format("%s://miniapi%s/", protocol, baseHost);
        miniApiCmsUrl = String.format("%s://miniapi%s/common/cms/", protocol, baseHost);
        miniPrg3rdUrl = String.format("%s://minprg3rd%s/", protocol, baseHost);
        cmsHostUrl = String.format("%s://cms%s/", protocol, baseHost);
        miniH5Url = String.format("%s://minih5%s/", protocol, baseHost);
        payHost = String.format("%s://pay%s/", protocol, baseHost);
        bapiUrl = rootUrl+"bapi/";
        bUrl = rootUrl+"b/";
        ssoGatewayUrl = rootUrl+"ssogateway/";
        hostUrl = rootUrl;
        materialUrl = rootUrl+"material/";
        payUrl = payHost;
        cocUrl = rootUrl+"coc/";
        cmsUrl = rootUrl+"cms/";
        cmtUrl = rootUrl+"cmt/";
        czylCmsUrl = rootUrl+"czyl-cms/";
        trackUrl = rootUrl+"track/";
        payMixUrl = rootUrl+"paymix/";
        defaultUrl = rootUrl;
        msgBoxUrl = String.format("http://test.msgBox%s/", baseHost);
        umsgUrl = rootUrl+"umsg/";
        liveUrl = rootUrl+"live/";
        mktUrl = rootUrl+"mkt/";
        marketingUrl = rootUrl+"marketing/";
        artUrl = rootUrl+"art/";
    }

    /**
     * Reads no preferences: the scheme is always https and the host always comes from BASE_HOST
     * metadata, so the environment_protocol and environment_host overrides have no effect on this
     * constant.
     */
    private void initPreview() {
        baseHost = AppMetaData.getString("BASE_BASEHOST");
        baseUrl = String.format("https://%s", AppMetaData.getString("BASE_HOST"));
        rootUrl = String.format("https://%s/", AppMetaData.getString("BASE_HOST"));
        cmtUrl = rootUrl+"cmt/";
        miniApiUrl = String.format("https://miniapi%s/", baseHost);
        miniApiCmsUrl = String.format("https://miniapi%s/common/cms/", baseHost);
        miniPrg3rdUrl = String.format("https://minprg3rd%s/", baseHost);
        cmsHostUrl = String.format("https://cms%s/", baseHost);
        miniH5Url = String.format("https://minih5%s/", baseHost);
        payHost = String.format("https://pay%s/", baseHost);
        bapiUrl = rootUrl+"bapi/";
        bUrl = rootUrl+"b/";
        ssoGatewayUrl = rootUrl+"ssogateway/";
        hostUrl = rootUrl;
        materialUrl = rootUrl+"material/";
        payUrl = payHost;
        cocUrl = rootUrl+"coc/";
        cmsUrl = rootUrl+"cms/";
        czylCmsUrl = rootUrl+"czyl-cms/";
        trackUrl = rootUrl+"track/";
        payMixUrl = rootUrl+"paymix/";
        defaultUrl = rootUrl;
        msgBoxUrl = String.format("https://msgBox%s/", baseHost);
        umsgUrl = rootUrl+"umsg/";
        liveUrl = rootUrl+"live/";
        mktUrl = rootUrl+"mkt/";
        marketingUrl = rootUrl+"marketing/";
        artUrl = rootUrl+"art/";
        cmsAltUrl = rootUrl+"cms/";
    }

    /**
     * Uses the same preference overrides as initDebug; the one difference is that msgBoxUrl is
     * always https and has no extra label before msgBox.
     */
    private void initRelease() {
        String protocol = PreferenceHelper.getString("environment_protocol");
        String host = PreferenceHelper.getString("environment_host");
        if (TextUtils.isEmpty(protocol)) {
            protocol = "https";
        }
        if (TextUtils.isEmpty(host)) {
            host = AppMetaData.getString("BASE_HOST");
        }
        baseHost = AppMetaData.getString("BASE_BASEHOST");
        baseUrl = String.format("%s://%s", protocol, host);
        rootUrl = String.format("%s://%s/", protocol, host);
        cmtUrl = rootUrl+"cmt/";
        miniApiUrl = String.format("%s://miniapi%s/", protocol, baseHost);
        miniApiCmsUrl = String.format("%s://miniapi%s/common/cms/", protocol, baseHost);
        miniPrg3rdUrl = String.format("%s://minprg3rd%s/", protocol, baseHost);
        cmsHostUrl = String.format("%s://cms%s/", protocol, baseHost);
        miniH5Url = String.format("%s://minih5%s/", protocol, baseHost);
        payHost = String.format("%s://pay%s/", protocol, baseHost);
        bapiUrl = rootUrl+"bapi/";
        bUrl = rootUrl+"b/";
        ssoGatewayUrl = rootUrl+"ssogateway/";
        hostUrl = rootUrl;
        materialUrl = rootUrl+"material/";
        payUrl = payHost;
        cocUrl = rootUrl+"coc/";
        cmsUrl = rootUrl+"cms/";
        czylCmsUrl = rootUrl+"czyl-cms/";
        trackUrl = rootUrl+"track/";
        payMixUrl = rootUrl+"paymix/";
        defaultUrl = rootUrl;
        msgBoxUrl = String.format("https://msgBox%s/", baseHost);
        umsgUrl = rootUrl+"umsg/";
        liveUrl = rootUrl+"live/";
        mktUrl = rootUrl+"mkt/";
        marketingUrl = rootUrl+"marketing/";
        artUrl = rootUrl+"art/";
        cmsAltUrl = rootUrl+"cms/";
    }

}
