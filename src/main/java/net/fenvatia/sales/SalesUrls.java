/*
 * Holds the sales page address, built from the hostUrl base in Urls.Endpoints.
 */
package net.fenvatia.sales;

import app.config.Urls;

public class SalesUrls {

    /**
     * 销售页面
     */
    public static final String SALES_PAGE_URL = Urls.Endpoints.hostUrl + "retailApp-web/home/getSalesPage.do";
}
