/*
 * Both URLs are computed once, at interface initialisation, from app config and metadata.
 */
package pay.order;

import app.config11.AppConfig;
import app.util.AppMetaData;

public interface PayUrls {

    String PAY_DOMAIN = AppConfig.getInstance().getConfig().getPayDomain();
    String PAY_RESULT_URL = PAY_DOMAIN + AppMetaData.getString("PAY_CASHIERPAYRESULT");
}
