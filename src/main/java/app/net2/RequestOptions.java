/*
 * Holder for per-request extra headers, created either empty or from its Builder.
 */
package app.net2;

import java.util.HashMap;
import java.util.Map;

public class RequestOptions {

    public Map<String, String> headers;


    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * This constructor leaves headers null, unlike the Builder path, which starts from an empty
     * map.
     */
    public RequestOptions() {

    }

    public RequestOptions(Builder builder) {
        headers = builder.headers;
    }

    public static class Builder {

        public Map<String, String> headers;

        public Builder setHeaders(Map<String, String> headers) {
            // Rejecting null means a Builder's headers are never null. The map is kept by
            // reference, not copied.
            if (headers == null) {
                throw new IllegalArgumentException("headers == null");
            } else {
                this.headers = headers;
            }
            return this;
        }


        public RequestOptions build() {
            return new RequestOptions(this);
        }

        public Builder() {
            headers = new HashMap<>();
        }
    }
}
