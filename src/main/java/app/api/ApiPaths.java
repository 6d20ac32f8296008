/*
 * Addresses for the mine page and settings, each an Endpoints host plus a path, fixed once the
 * class is initialised.
 */
package app.api;

import app.config.Urls;

/**
 * Mine page and settings: user and store details, profile edits, password, feedback, voice-push
 * switch and the mine task list.
 */
public class ApiPaths extends Urls {

    public static final String USER_INFO = Endpoints.hostUrl + "retail-web/api/pgEmp/queryUserRoleAndDeptDetail.do";

    /**
     * Uses the same address as USER_INFO, so store details come from the user role and department
     * query.
     */
    public static final String STORE_DETAIL_URL = USER_INFO;

    public static final String USER_INFO_UPDATE = Endpoints.ssoGatewayUrl + "sso-gateway/cloudUser/updateUserInfo.do";

    public static final String UPLOAD_PIC = Endpoints.ssoGatewayUrl + "sso-gateway/cloudUser/uploadHeadPic.do";

    public static final String INTRODUCTION = Endpoints.ssoGatewayUrl + "sso-gateway/cloudUser/updateIntroduction.do";

    public static final String VERIFY_CODE = Endpoints.ssoGatewayUrl + "sso-gateway/pwd/sendVerifyCode.do";

    public static final String CHANGE_PASSWORD = Endpoints.ssoGatewayUrl + "sso-gateway/pwd/updatePwd.do";

    /**
     * Builds on the inherited paramsUrl and asks for two system parameters in one comma-separated
     * paramKey.
     */
    public static final String SYS_PARAMS = paramsUrl + "?paramKey=pwdManagementStrategy,pwdCheckVcode";

    public static final String FEEDBACK = Endpoints.hostUrl + "retailApp-web/feedback/addFeedback.do";

    public static final String SETTING_STATUS = Endpoints.umsgUrl + "umc/sendinfo/querySettingStatus.do";

    public static final String SWITCH_QUERY = Endpoints.umsgUrl + "umc/switch/querySwitchInfo.do";

    public static final String SWITCH_UPDATE = Endpoints.umsgUrl + "umc/switch/updateSwitchInfo.do";

    /**
     * The cmd query parameter is already in the address, so any further parameters must be
     * appended with & rather than ?.
     */
    public static final String MEMBER_QUERY_URL = Endpoints.hostUrl + "onedata/one-data-api/rk/api/query.do?cmd=SdeerMemberSummary";

    /**
     * The platform segment of this CMS path is fixed here, not a %s to be formatted.
     */
    public static final String MINE_TASK_LIST_URL = Endpoints.cmsUrl + "publish/998/mine_task_list.json";
}
