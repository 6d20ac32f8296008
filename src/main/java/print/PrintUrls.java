package print;

import app.config.Urls;

public class PrintUrls {
    /**
     * This is plain string joining, so Urls.Endpoints.hostUrl must end with a slash.
     */
    public static final String singleOrderPrintUrl = Urls.Endpoints.hostUrl + "retailApp-web/api/print/singleOrderPrint.do"; //单据打印
}
