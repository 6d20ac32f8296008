/*
 * Holds the settings RetrofitClient.init uses to build its HTTP client and Retrofit instance:
 * three timeouts, a retry flag, extra interceptors and the base URL. Builder supplies defaults,
 * its setters chain, and build passes its values into a new NetworkConfig.
 */
package app.network2;

import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.List;

public class NetworkConfig {

    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public boolean retryOnConnectionFailure;
    public List<Interceptor> interceptors;
    public String baseUrl;

    /**
     * Leaves interceptors null and baseUrl unset; RetrofitClient.init iterates the interceptor
     * list, so a config made this way needs interceptors assigned before use.
     */
    public NetworkConfig() {
    }

    public NetworkConfig(Builder builder) {

        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        // Shares the builder's list rather than copying it, so interceptors added to the builder
        // after build also appear in the config built from it.
        this.interceptors = builder.interceptors;
        this.baseUrl = builder.baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public static class Builder {

        /**
         * RetrofitClient.init reads these as seconds: 5 s connect, 10 s read and 10 s write unless
         * overridden.
         */
        public int connectTimeout = 5;
        public int readTimeout = 10;
        public int writeTimeout = 10;
        public boolean retryOnConnectionFailure = true;
        public List<Interceptor> interceptors = new ArrayList<>();
        /**
         * No default; init passes it straight to Retrofit, so it has to be set.
         */
        public String baseUrl;

        public Builder() {

        }


        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder writeTimeout(int timeout) {

            this.writeTimeout = timeout;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {

            this.interceptors.add(interceptor);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
