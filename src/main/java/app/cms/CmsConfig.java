/*
 * Process-wide entry point for loading CMS content: a lazily created singleton holds a Context and
 * a registry URL, and each fetch method checks that state, then hands the request to a new
 * CmsRemoteLoader (callback results) or CmsGenericLoader (typed Observable results) built around
 * this config. Both settings must be set through the chained setters before fetching, because init
 * only passes the context to CmsCache and does not fill the context field. The two mode methods
 * route a source type constant to one of the loader calls.
 */
package app.cms;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import app.cms.util.CmsCache;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CmsConfig implements CmsLoader {

    public final static int TYPE_DEFAULT = 1;

    public final static int TYPE_REMOTE = 2;

    public final static int TYPE_LOCAL = 3;

    public final static int TYPE_CACHE = 4;

    public final static String PUBLISH_URL_PATTERN = "https://cms.shop.example/publish/%s.json";

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * single instance is created lazily and only once, even if several threads call getInstance at
     * the same time.
     */
    public static class CmsConfigHolder {
        public static final CmsConfig INSTANCE = new CmsConfig();
    }

    /**
     * Public and unsynchronized; every fetch path throws IllegalArgumentException while it is
     * null.
     */
    public Context context; // 全局上下文

    /**
     * Only checkConfig requires this, so only refresh and fetchTypedForced fail when it is null or
     * empty.
     */
    public String registryUrl;

    public static CmsConfig getInstance() {
        return CmsConfigHolder.INSTANCE;
    }

    @Override
    public void init(Context context) {
        CmsCache.init(context);
    }

    @Override
    public void fetchWithMode(String url, CmsCallback callBack, @CmsSourceType int type) {
        if (type == TYPE_LOCAL) {
            refresh(url, callBack);
        } else if (type == TYPE_REMOTE) {
            fetchRemote(url, callBack);
        } else if (type == TYPE_CACHE) {
            loadFromNetwork(url, callBack);
        } else {
            fetchLocal(url, callBack);
        }
    }

    @Override
    public void fetchRemote(String url, CmsCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        new CmsRemoteLoader(this).fetchOne(url, callback);
    }

    @Override
    public void fetchLocal(String url, CmsCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        new CmsRemoteLoader(this).refreshCached(url, callback);
    }

    @Override
    public <T> Observable<T> fetchTyped(String path, CmsTypedCallback<T> typeToken) {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        return new CmsGenericLoader(this).fetchOne(path, typeToken);
    }

    @Override
    public <T> Observable<T> fetchTypedWithMode(String path, CmsTypedCallback<T> typeToken, @CmsSourceType int type) {
        if (type == TYPE_LOCAL) {
            return fetchTypedForced(path, typeToken);
        } else if (type == TYPE_REMOTE) {
            return fetchTyped(path, typeToken);
        } else if (type == TYPE_CACHE) {
            return observeFromNetwork(path, typeToken);
        } else {
            return fetchTypedCached(path, typeToken);
        }
    }

    @Override
    public <T> Observable<T> fetchTypedForced(String path, CmsTypedCallback<T> typeToken) {
        checkConfig();
        return new CmsGenericLoader(this).fetchTyped(path, typeToken);
    }

    @Override
    public <T> Observable<T> fetchTypedCached(String path, CmsTypedCallback<T> typeToken) {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        return new CmsGenericLoader(this).refreshCached(path, typeToken);
    }

    @Override
    public void refresh(String urlPattern, CmsCallback callback) {
        checkConfig();
        new CmsRemoteLoader(this).requestConfig(urlPattern, callback);
    }

    private void loadFromNetwork(String url, CmsCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        new CmsRemoteLoader(this).refreshForced(url, callback);
    }

    private <T> Observable<T> observeFromNetwork(String path, CmsTypedCallback<T> typeToken) {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        return new CmsGenericLoader(this).refreshForced(path, typeToken);
    }

    public void checkConfig() {
        if (context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
        if (TextUtils.isEmpty(registryUrl)) {
            throw new IllegalArgumentException("cms config registry url must not be null");
        }
    }

    public Context getContext() {
        return context;
    }

    public String getRegistryUrl() {
        return registryUrl;
    }

    public CmsConfigBatch createChain() {
        return new CmsConfigBatch(this);
    }

    public CmsConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public CmsConfig setRegistryUrl(String registryUrl) {
        this.registryUrl = registryUrl;
        return this;
    }

    /**
     * SOURCE retention means this only drives lint checks on callers; at runtime an out-of-range
     * int is accepted and falls into the default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CmsConfig.TYPE_DEFAULT, CmsConfig.TYPE_REMOTE, CmsConfig.TYPE_LOCAL, CmsConfig.TYPE_CACHE})
    public @interface CmsSourceType {
    }
}
