package api;

import app.config.Urls;

/**
 * Online-order printing: orders to print, printed orders, marking orders printed, printer status
 * and the store's auto-print switch.
 */
public class OrderApiPaths extends Urls {

    public static final String LIST_PATH = Endpoints.hostUrl + "rec/inner/unifyOrder/queryPrintOrderList.do";

    public static final String orderListPath = LIST_PATH;

    public static final String PRINT_END_PATH = Endpoints.hostUrl + "rec/inner/unifyOrder/updatePrintStatus.do";

    public static final String PRINTER_STATUS_PATH = Endpoints.hostUrl + "rec/inner/printer/reportPrinterStatus.do";

    public static final String autoPrintState = Endpoints.hostUrl + "rec/inner/printer/queryAutoPrintState.do";
}
