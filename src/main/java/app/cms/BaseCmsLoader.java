/*
 * Resolves cache keys for CMS urls and loads the registry those keys depend on, which maps the md5
 * of a url to a value. loadRegistry uses the registry held in CmsCache when there is one, and
 * otherwise fetches it over the network and stores what it fetched. Subclasses pass that registry,
 * or null, to getCacheKey. getCacheKey then decides whether a response may be cached and under
 * which name.
 */
package app.cms;

import android.text.TextUtils;

import app.cms.util.CmsCache;
import app.cms.util.CmsJson;
import app.common2.ImageFileUtils;
import app.config.model.ConfigData;
import app.net2.ServiceFactory;

import cms.api.RecommendApi;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Shared by subclasses, which read the Context and the registry url from it.
 */
public class BaseCmsLoader {
    public CmsConfig mConfig;

    public BaseCmsLoader(CmsConfig config) {
        this.mConfig = config;
    }

    /**
     * Looks up key in the registry's data map. A null registry and one that reports itself empty
     * both give null, so callers treat either as having no entry.
     */
    public static String getValueFromNet(ConfigData result, String key) {
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.getData().get(key);
    }

    public static String getCacheKey(String key, ConfigData result) {
        String value = getValueFromNet(result, ImageFileUtils.getMd5(key));
        String realKey;
        // Without a registry entry, retry with the https and then the http form of the url
        if (TextUtils.isEmpty(value) && key.startsWith("http")) {
            realKey = key.replace("http", "https");
            value = getValueFromNet(result, ImageFileUtils.getMd5(realKey));
        } else {
            realKey = key;
        }
        if (TextUtils.isEmpty(value) && realKey.startsWith("https")) {
            value = getValueFromNet(result, ImageFileUtils.getMd5(realKey.replace("https", "http")));
        }
        // No form of the url has a value. With a null registry the bare md5 is returned, so
        // requests made without a registry still get a key; a loaded registry that lacks the url
        // gives null.
        if (TextUtils.isEmpty(value)) {
            if (result == null) {
                return ImageFileUtils.getMd5(key);
            }
            return null;
        }
        return ImageFileUtils.getMd5(key) + "_" + value;
    }

    /**
     * Emits one registry. concat subscribes to the network source only after cachedRegistry
     * completes empty, and firstOrError keeps the first value. So a cached registry wins, and the
     * fetch, cut off after 2 seconds, runs only when nothing is cached. Only a fetched registry is
     * written back through CmsCache.setCmsRegistryList. A timeout, a failure or an empty fetch
     * reaches subscribers as an error; fetchAll and dispatchTyped replace that error with a new
     * ConfigData.
     */
    public Observable<ConfigData> loadRegistry(String registryUrl) {
        return Observable.concat(cachedRegistry(),
                ServiceFactory.create(RecommendApi.class)
                        .fetchJson(registryUrl)
                        .timeout(2, TimeUnit.SECONDS)
                        .map(new Function<JsonObject, ConfigData>() {
                            @Override
                            public ConfigData apply(JsonObject jsonObject) throws Exception {
                                return jsonObject == null ? null : CmsJson.fromJson(jsonObject.toString(), ConfigData.class);
                            }
                        })
                        .doOnNext(new Consumer<ConfigData>() {
                            @Override
                            public void accept(ConfigData configData) throws Exception {
                                CmsCache.setCmsRegistryList(configData);
                            }
                        })
                        .subscribeOn(Schedulers.io())).firstOrError().toObservable();
    }

    /**
     * Emits the cached registry without completing, or completes empty when none is cached.
     * firstOrError in loadRegistry ends the stream after that value, so on a hit the network
     * source is never subscribed.
     */
    public Observable<ConfigData> cachedRegistry() {
        return Observable.create(new ObservableOnSubscribe<ConfigData>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigData> e) throws Exception {
                ConfigData result = CmsCache.getRegistryCache();

                if (result == null) {
                    e.onComplete();
                } else {
                    e.onNext(result);
                }
            }
        });
    }
}
