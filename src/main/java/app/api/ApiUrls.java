/*
 * Fixed endpoint URLs, each built when the class initialises by appending a path to a host prefix
 * taken from Endpoints.
 */
package app.api;

import app.config.Urls;

public class ApiUrls extends Urls{
    public static final String launchConfigUrl =Endpoints.cmsHostUrl + "publish/999/lanuchconfig.json";
    public static final String moduleNameUrl =Endpoints.cmsHostUrl + "publish/999/modulename.json";
    public static final String tabPopScreenUrl =Endpoints.cmsHostUrl + "publish/998/tabPopSreen_lsgc.json";
    /**
     * The user-tab and role-detail endpoints use hostUrl, the launch-ad JSON uses miniApiCmsUrl,
     * and all the others use cmsHostUrl.
     */
    public static final String userTabUrl=Endpoints.hostUrl+"sso-gateway/lsgc/menu/getUserTab.do";
    public static final String appLaunchAdUrl=Endpoints.miniApiCmsUrl+"publish/998/applaunch_ad.json";
    public static final String loginConfigUrl =Endpoints.cmsHostUrl + "publish/999/loginConfig.json";
    public static final String userRoleDetailUrl=Endpoints.hostUrl+"retail-web/api/pgEmp/queryUserRoleAndDeptDetail.do";

}
