/*
 * Endpoint addresses built once at class load by joining base hosts from Urls.Endpoints with fixed
 * paths, so a change to a base host affects every URL here.
 */
package app.api3;

import app.config.Urls;

public class ApiUrls {

    public static final String SEARCH_MEMBER_URL = Urls.Endpoints.hostUrl + "m/module/member-tool-m/tools/member/search";
    public static final String OPPORTUNITY_LIST_URL = Urls.Endpoints.hostUrl + "opportunity-web/app/opportunityExp/queryOpportunityListByEmpCode.do";
    public static final String MEMBER_OPS_URL = Urls.Endpoints.miniApiCmsUrl + "publish/998/memberOps.json";
    /**
     * This is a format pattern, not a ready URL: pass it through String.format with the
     * opportunity code first and its name second.
     */
    public static final String CHANCE_MEMBER_URL=Urls.Endpoints.hostUrl+"m/module/member-tool-v/chanceMember?opportunityCode=%s&opportunityName=%s";

    public static final String USER_MENU_URL = Urls.Endpoints.hostUrl + "sso-gateway/lsgc/menu/getUserMenuByTab.do";



}
