package constant;

import app.config.Urls;

/**
 * Workbench addresses: its CMS page (per platform number), the menus of a tab, task counts and the
 * write-off and member H5 pages (formats take the order id or member id).
 */
public class UrlContance extends Urls {

    public static final String URL_WORK_BENCH_CMS = Endpoints.cmsUrl + "publish/%s/workbench.json";

    public static final String URL_MENU_BY_TAB = Endpoints.hostUrl + "sso-gateway/lsgc/menu/getUserMenuByTab.do";

    public static final String NEW_TAB_COUNT = Endpoints.hostUrl + "rktask/task/api/queryTabCount.do";

    public static final String URL_WORK_BENCH_TASK_COUNT = Endpoints.hostUrl + "rktask/task/api/queryUserTaskListCount.do";

    public static final String H5_WRITE_OFF = Endpoints.miniH5Url + "writeoff/verify?orderId=%s";

    public static final String WRITE_OFF_ORDER_DETAIL = Endpoints.miniH5Url + "writeoff/detail?orderId=%s";

    public static final String H5_MEMBER_DETAIL = Endpoints.miniH5Url + "membercrm-m/memberDetail?uid=%s";
}
