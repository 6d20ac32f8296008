/*
 * Process-wide logger that forwards log calls to a lazily built ErrorReporter, but only on devices
 * where the Appium settings package is present. Callers configure it through the chained setters
 * and then log. The delegate captures the field values at its first use, so setters called after
 * the first forwarded log have no effect on reporting.
 */
package app.errorreport;

import android.content.Context;

import app.common2.NetworkUtils;

import okhttp3.Response;

import com.quarinex.autotest.KWAutoTestException;

public class AutoTestClient implements AutoTestLogger {

    public Context context;
    public String appCode;
    public String serverHost;
    public String channel;
    public String appVersion;
    public ErrorReporter delegate;

    /**
     * Holder idiom: the instance is created on first access to this class, for example on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static final AutoTestClient instance = new AutoTestClient();

        public static AutoTestClient get() {
            return instance;
        }
    }

    public AutoTestClient() {
    }

    public static AutoTestClient getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Synchronized so that concurrent first calls build only one ErrorReporter.
     */
    private synchronized AutoTestLogger getDelegate() {
        if (delegate == null) {
            String from = NetworkUtils.getFrom(context);
            delegate = new ErrorReporter(context, appCode, from, appVersion, serverHost, channel);
        }
        return delegate;
    }

    @Override
    public void log(int priority, String tag, CharSequence message) {
        // The check runs on every call and is not cached. If no context was set, the package
        // lookup fails inside isAppiumInstalled, which then returns false, so the call is dropped.
        if (DeviceUtils.isAppiumInstalled(context)) {
            getDelegate().log(priority, tag, message);
        }
    }

    @Override
    public void logThrowable(Throwable t) {
        if (DeviceUtils.isAppiumInstalled(context)) {
            getDelegate().logThrowable(t);
        }
    }

    @Override
    public void logException(KWAutoTestException e) {
        if (DeviceUtils.isAppiumInstalled(context)) {
            getDelegate().logException(e);
        }
    }

    @Override
    public void logResponse(Response httpResponse, String response) {
        if (DeviceUtils.isAppiumInstalled(context)) {
            getDelegate().logResponse(httpResponse, response);
        }
    }

    public AutoTestClient setAppCode(String appCode) {
        this.appCode = appCode;
        return this;
    }

    public AutoTestClient setServerHost(String serverHost) {
        this.serverHost = serverHost;
        return this;
    }

    public AutoTestClient setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AutoTestClient setContext(Context context) {
        this.context = context;
        return this;
    }

    public AutoTestClient setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }
}
