package api;

import app.config.Urls;

/**
 * Pages of the POS module that the router opens by address.
 */
public class PosServerUrl {

    /**
     * A virtual service's detail page: its stkId and stkCode, the store's dept code, and "1" for
     * the member price ("0" otherwise).
     */
    public static final String POS_VOMS_SERVICE_DETAIL = Urls.Endpoints.hostUrl
            + "bstorevomsapi/bstore-voms-api/pos/service/detail.html?stkId=%s&stkCode=%s&deptCode=%s&isMember=%s";
}
