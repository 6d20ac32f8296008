/*
 * One method that receives a WebView and a requested URL and returns a WebResourceResponse.
 */
package web.intercept;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebInterceptor {
    WebResourceResponse intercept(WebView view, String url);
}
