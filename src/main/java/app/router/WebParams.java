/*
 * Carries a single web URL through an Android Bundle under key_web_url; fromBundle builds a new
 * instance and setUrl returns this for chaining.
 */
package app.router;

import android.os.Bundle;

public class WebParams implements BundleParams<WebParams> {

    private String url;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(WebKeys.KEY_WEB_URL, url);
        return bundle;
    }

    @Override
    public WebParams fromBundle(Bundle bundle) {
        WebParams params = new WebParams();
        // A Bundle without the key gives a null url.
        params.setUrl(bundle.getString(WebKeys.KEY_WEB_URL));
        return params;
    }

    public interface WebKeys {
        String KEY_WEB_URL = "key_web_url";
    }

    public String getUrl() {
        return url;
    }

    public WebParams setUrl(String url) {
        this.url = url;
        return this;
    }
}
