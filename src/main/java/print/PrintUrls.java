package print;

import app.config.Urls;

public class PrintUrls {
    /**
     * This is plain string joining, so Urls.Endpoints.baseUrl must end with a slash.
     */
    public static final String singleOrderPrintUrl = Urls.Endpoints.baseUrl + "retailApp-web/api/print/singleOrderPrint.do"; //单据打印
}
