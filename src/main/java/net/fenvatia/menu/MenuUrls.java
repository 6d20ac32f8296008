/*
 * Holds endpoint addresses built by joining base hosts from Urls.Endpoints with fixed paths, each
 * computed once when this class is initialized. CMS_PUBLISH_URL ends in a %s placeholder to be
 * filled with String.format before use.
 */
package net.fenvatia.menu;

import app.config.Urls;

public class MenuUrls {

    /**
     * 获取菜单
     */
    public static final String MENU_URL = Urls.Endpoints.hostUrl + "sso-gateway/lsgc/menu/getUserMenuByTab.do";

    /**
     * 工具页面
     */
    public static final String TOOLS_HOME_JSON_URL = Urls.Endpoints.cmsUrl + "publish/998/tools_home_thb.json";

    /**
     * 添加菜单
     */
    public static final String ADD_MENU_URL = Urls.Endpoints.ssoGatewayUrl + "sso-gateway/home/addMenu.do";


    /**
     * CMS 发布内容地址
     */
    public static final String CMS_PUBLISH_URL = Urls.Endpoints.miniApiUrl + "cjy/cms/publish/999/%s";


    public static final String ORDER_NUMBER_URL = Urls.Endpoints.hostUrl + "rec/inner/unifyOrder/getOrderNumber.do";
}
