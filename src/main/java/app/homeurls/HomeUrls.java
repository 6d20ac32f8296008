/*
 * Each address is a fixed path appended to a base from Endpoints, and none of them changes at run
 * time.
 */
package app.homeurls;

import app.config.Urls;

/**
 * Home, B2B mall, add-menu, scan and pay-code addresses.
 */
public class HomeUrls extends Urls {

    /** CMS page by path, e.g. path=998/b2bHome. */
    public static final String cmsPageUrl = Endpoints.cmsHostUrl + "publish/getPage.do";

    /**
     * Static JSON pages under publish/ on cmsUrl, unlike cmsPageUrl, which asks cmsHostUrl for a
     * page by path.
     */
    public static final String b2bHomeTitleUrl = Endpoints.cmsUrl + "publish/998/b2bHomeTitle.json";

    public static final String homePageUrl = Endpoints.cmsUrl + "publish/999/homepage.json";

    /**
     * Pages of the mini H5 site's b2b section.
     */
    public static final String categorySelectUrl = Endpoints.miniH5Url + "b2b/category";

    public static final String hotWordUrl = Endpoints.miniH5Url + "b2b/search";

    public static final String cartUrl = Endpoints.miniH5Url + "b2b/cart";

    public static final String b2bMktTalkUrl = Endpoints.miniH5Url + "b2b/mktTalk";

    /**
     * Menu list and menu add calls go through the SSO gateway.
     */
    public static final String allMenuListUrl = Endpoints.ssoGatewayUrl + "sso-gateway/home/getAllMenu.do";

    public static final String addMenuUrl = Endpoints.ssoGatewayUrl + "sso-gateway/home/addMenu.do";

    public static final String disOrderScanUrl = Endpoints.hostUrl + "rec/inner/disOrder/scanPick.do";

    public static final String vpTypeUrl = Endpoints.hostUrl + "retailApp-web/scan/getVpType.do";

    public static final String scanCodePayUrl = Endpoints.cmsUrl + "publish/999/scancodepay.json";

    /**
     * Payment requests go to the pay service's gateway.do.
     */
    public static final String gatewayUrl = Endpoints.payUrl + "gateway.do";
}
