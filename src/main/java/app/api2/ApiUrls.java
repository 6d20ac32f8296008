/*
 * Builds endpoint URLs by appending service paths to the base URLs in Urls.Endpoints. The paths
 * carry no leading slash, so each base value must end with one. All values are fixed once, when
 * ApiUrls is initialised.
 */
package app.api2;

import app.config.Urls;

public class ApiUrls {

    public static final String loginUrl = Urls.Endpoints.ssoGatewayUrl
            + "sso-gateway/safetyLogin/login.do";

    public static final String pwdExpireUrl = Urls.Endpoints.ssoGatewayUrl
            + "sso-gateway/cloudUser/queryUserPwdExpireInfo.do";

    public static final String backPwdUrl = Urls.Endpoints.ssoGatewayUrl
            + "sso-gateway/pwd/getBackPwd2.do";

    public static final String roleDetailUrl = Urls.Endpoints.hostUrl
            + "retail-web/api/pgEmp/queryUserRoleAndDeptDetail.do";

    public static final String sendVerifyCodeUrl = Urls.Endpoints.ssoGatewayUrl
            + "sso-gateway/unifyLogin/sendVerifyCodeBEncrypt.do";

    public static final String loginByVcodeUrl = Urls.Endpoints.ssoGatewayUrl
            + "sso-gateway/unifyLogin/loginByVcode.do";

    /**
     * Ends in a question mark so callers can append query parameters directly.
     */
    public static final String numberUrl = Urls.Endpoints.hostUrl + "ucode-web/ucode/getNumber.do?";


}
