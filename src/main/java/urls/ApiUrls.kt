/*
 * Holds service and page addresses as companion values, each built by appending a path to
 * Urls.Endpoints.hostUrl.
 */
package urls

import app.config.Urls

class ApiUrls {

    /**
     * These are computed once, when the companion is initialized, so later changes to hostUrl do
     * not reach them.
     */
    companion object {
        val URL_FURNITURE_TAB: String = Urls.Endpoints.hostUrl + "dmsapi/dms-api/emp/task/queryMyTask.do"
        /**
         * Placeholders are filled in order: String.format(URL_H5_DELIVER_INSTALL_CONTACT, "7",
         * "9") ends in deliveryTaskId=7&wholesalerId=9.
         */
        val URL_H5_DELIVER_INSTALL_CONTACT: String = Urls.Endpoints.hostUrl + "m/module/furniture/deliveryList?deliveryTaskId=%s&wholesalerId=%s"
        val URL_FURNITURE_UPLOAD_IMG: String = Urls.Endpoints.hostUrl + "retailApp-web/user/modIcon.do"
        val URL_PUNCH_CLOCK_DETAIL: String = Urls.Endpoints.hostUrl + "dmsapi/dms-api/emp/deliveryclock/getDeliveryTaskClockInfo.do"
        val URL_PUNCH_CLOCK: String = Urls.Endpoints.hostUrl + "dmsapi/dms-api/emp/deliveryclock/deliveryTaskClock.do"

        //企业微信详情
        val URL_H5_FURNITURE_MEMBER_INFO: String = Urls.Endpoints.hostUrl+ "m/module/workwx-member/detail?uid=%s"
        //用房登记
        val URL_H5_REGISTRATION_ROOM: String = Urls.Endpoints.hostUrl+ "m/module/furniture/registrationRoom?serviceCode=%s&bookCode=%s"
        val URL_TASK_COMPLETE: String = Urls.Endpoints.hostUrl + "dmsapi/dms-api/emp/task/complete.do"
        /**
         * These three share the uploadPlan page; audit and edit fix the type parameter and differ
         * in their placeholders.
         */
        val URL_TASK_UPLOAD: String = Urls.Endpoints.hostUrl + "m/module/furniture/uploadPlan?projectCode=%s&measureCode=%s&taskId=%s"
        val URL_TASK_AUDIT: String = Urls.Endpoints.hostUrl + "m/module/furniture/uploadPlan?planCode=%s&taskId=%s&type=audit"
        val URL_TASK_EDIT: String = Urls.Endpoints.hostUrl + "m/module/furniture/uploadPlan?planCode=%s&taskId=%s&measureCode=%s&type=edit"
    }
}
