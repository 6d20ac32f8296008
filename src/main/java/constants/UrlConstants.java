package constants;

import app.config.Urls;

/**
 * Store-side addresses of the workbench: the daily store report, members to manage and write-off
 * orders.
 */
public class UrlConstants extends Urls {

    public static final String STORE_DAILY_SUIT = Endpoints.miniH5Url + "storedaily/suit";

    public static final String TO_MANAGE_LIST_URL = Endpoints.hostUrl + "rktask/task/api/queryToManageList.do";

    public static final String QUERY_WRITE_OFF_ORDER_LIST = Endpoints.hostUrl + "rec/inner/writeOff/queryWriteOffOrderList.do";
}
