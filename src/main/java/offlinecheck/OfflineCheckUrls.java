package offlinecheck;

import app.config.Urls;

/** Endpoints of the offline stock count. */
public class OfflineCheckUrls {
    // 盘点人及其部门
    public static final String QUERY_USER_DETAIL = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/queryUserDetail.do";
    // 盘点计划列表
    public static final String QUERY_COUNT_PLAN_LIST = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/queryPlanList.do";
    // 盘点计划状态
    public static final String QUERY_COUNT_PLAN_STATE = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/queryPlanState.do";
    // 离线数据包地址
    public static final String DOWN_LOAD_ZIP_URL = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/downloadZip.do";
    // 上传盘点单
    public static final String DOCUMENTS_UPLOAD_URL = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/uploadCountBill.do";
    // 复盘任务列表
    public static final String QUERY_COUNT_TASK_LIST = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/queryTaskList.do";
    // 保存复盘结果
    public static final String SAVE_REPLAY_TABLE = Urls.Endpoints.hostUrl + "retailApp-web/api/offlineCount/saveReplayTask.do";
}
