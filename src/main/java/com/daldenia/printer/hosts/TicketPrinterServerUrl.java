package com.daldenia.printer.hosts;

import app.config.Urls;

/**
 * Each URL is joined to Urls.Endpoints.hostUrl once, when this class is initialised, and stays
 * fixed after that.
 */
public class TicketPrinterServerUrl {


    //小票打印
    // 订单待打印打印模板数据
    public static final String LS_URL_PRINT_TEMPLATE_LIST = Urls.Endpoints.hostUrl
            + "retailApp-web/api/print/disOrderPrintTemplateList.do";
    //app回写打印
    public static final String LS_URL_PRINT_BACK = Urls.Endpoints.hostUrl + "retailApp-web/api/print/disOrderPT4AppCallback.do";


    //获取打印时间
    public static final String LS_PRINT_TIME = Urls.Endpoints.hostUrl + "prs/shopConfig/getPrintTicketTime.do";

    //获取打印锁
    public static final String LS_PRINT_LOCK = Urls.Endpoints.hostUrl + "prs/distributed/lock.do";

}
