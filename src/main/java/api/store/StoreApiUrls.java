package api.store;

import app.config.Urls;

/**
 * The stores the user is authorised for, by business code.
 */
public class StoreApiUrls extends Urls {

    public static final String storeListUrl = Endpoints.hostUrl + "retailApp-web/store/queryAuthStoreList.do";
}
