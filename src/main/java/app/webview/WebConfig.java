/*
 * Shared string constants plus the contract a web configuration fills: a base URL, three domain
 * lists and a cookie map keyed by cookie name.
 */
package app.webview;

import java.util.List;
import java.util.Map;

public interface WebConfig {

    //推广渠道
    public static final String CHANNEL_CODE = "rkhy";

    public static final String APP_NAME = "HZWMALL";

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    String GROUP_CODE = "growup";

    public static final String CLIENT_CODE = "hzwsjds";





    String getBaseUrl();
    List<String> getDomains();
    List<String> getDisableRefreshDomains();

    Map<String, String> getCookies();

    List<String> getCookieDomains();

}
