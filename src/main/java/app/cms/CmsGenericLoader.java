/*
 * Loads CMS responses as typed objects, parsing the text with fastjson into the type that
 * CmsJson.getTypeArgument reads from the handler's class. Each request is answered from its cached
 * raw text when there is some, and otherwise from the network. mergeTyped runs the local step and
 * then the remote step for each request and keeps only the first value. The refresh methods drop
 * that limit, so a cached value and a newer remote one can both be emitted. loadLocalTyped leaves
 * the cached text in request.tag, and loadRemoteTyped reads it to skip unchanged saves, to pick a
 * fallback on error and to filter what it emits. Callers subscribe to the returned Observable;
 * nothing here subscribes.
 */
package app.cms;

import android.text.TextUtils;

import app.cms.util.CmsCache;
import app.cms.util.CmsJson;
import app.common2.ImageFileUtils;
import app.config.model.ConfigData;
import app.config.model.RequestParam;
import app.net2.ServiceFactory;

import cms.api.RecommendApi;

import com.alibaba.fastjson.JSON;
import com.quarinex.cms.config.util.CmsConfigException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CmsGenericLoader extends BaseCmsLoader {

    public CmsGenericLoader(CmsConfig config) {
        super(config);
    }

    /**
     * Raw-typed forwarder to mergeTyped, so the Observable it returns is unchecked; the next two
     * static methods forward in the same way.
     */
    private static Observable mergeGenericRequests(CmsGenericLoader loader, ConfigData result, List requests, CmsTypedCallback handler) {
        return loader.mergeTyped(result, requests, handler);
    }

    private static Observable loadLocalGeneric(CmsGenericLoader loader, RequestParam request, ConfigData result, CmsTypedCallback handler) {
        return loader.loadLocalTyped(request, result, handler);
    }

    private static Observable loadRemoteGeneric(CmsGenericLoader loader, RequestParam request, ConfigData result, CmsTypedCallback handler) {
        return loader.loadRemoteTyped(request, result, handler);
    }

    /**
     * Completes empty when the request is not cacheable, when nothing is cached under its key, or
     * when the text parses to null or fails to parse; concat then moves on to the remote step.
     * Otherwise it emits the parsed value and completes.
     */
    private <T> Observable<T> loadLocalTyped(final RequestParam request, final ConfigData result, final CmsTypedCallback<T> handler) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                if (!request.cacheable) {
                    e.onComplete();
                    return;
                }
                // This must be the same key that loadRemoteTyped saves under for the same url and
                // registry, or a saved response is never found again.
                String cacheKey = BaseCmsLoader.getCacheKey(request.name, result);
                if (!CmsCache.hasCache(mConfig.getContext(), cacheKey)) {
                    e.onComplete();
                    return;
                }
                // Kept in request.tag, unless it fails to parse, for the change check, the
                // priority 2 and 4 fallback and the filter below.
                request.tag = CmsCache.getCache(mConfig.getContext(), cacheKey);
                T task = null;
                Type type = CmsJson.getTypeArgument(handler.getClass());
                try {
                    task = JSON.parseObject(request.tag, type);
                } catch (Exception ex) {
                    request.tag = null;
                    CmsCache.onParseError(mConfig.getContext());
                }
                if (task == null) {
                    e.onComplete();
                    return;
                }
                e.onNext(task);
                e.onComplete();
            }
        });
    }

    /**
     * 加载远端回应并缓存原文
     */
    private <T> Observable<T> loadRemoteTyped(final RequestParam request, final ConfigData result, final CmsTypedCallback<T> handler) {
        // The save in doOnNext runs before the filter, so a fetched response is cached even when
        // the filter then drops it.
        return ServiceFactory.create(RecommendApi.class)
                .fetchRaw(request.name)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        String cacheKey = BaseCmsLoader.getCacheKey(request.name, result);
                        String cacheKeyERR = ImageFileUtils.getMd5(request.name);
                        // A response equal to the cached text is not written again. When the
                        // registry gives no key, the text is stored under the bare md5 of the url.
                        // In both cases the md5 is mapped to the name that was used. Example:
                        // registry value v3 stores the text under md5 + "_v3" and maps md5 to that
                        // name.
                        if (!TextUtils.equals(response, request.tag)) {
                            CmsCache.saveCache(mConfig.getContext(), TextUtils.isEmpty(cacheKey) ? cacheKeyERR : cacheKey, response);
                            CmsCache.saveKeyMapping(mConfig.getContext(), cacheKeyERR, TextUtils.isEmpty(cacheKey) ? cacheKeyERR : cacheKey);
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Throwable throwable) throws Exception {
                        // On a failed fetch the fallback depends on priority. Priority 1
                        // (fetchOne) fails outright. Priorities 2 and 4 (the refresh methods)
                        // reuse the cached text in tag. Any other priority, such as fetchTyped's
                        // 3, reads the last saved response through the key mapping.
                        switch (request.priority) {
                            case 1:
                                return Observable.error(new CmsConfigException(throwable, request));
                            case 2:
                            case 4:
                                // The tag fallback still passes through the filter below. With no
                                // registry it equals tag and is dropped, so a refresh that fails
                                // after a cache hit completes with only the cached value and no
                                // error.
                                if (TextUtils.isEmpty(request.tag)) {
                                    return Observable.error(new CmsConfigException(throwable, request));
                                }
                                return Observable.just(request.tag);
                            default:
                                // fall back to the response stored under the key mapped from the url's md5
                                String cacheKeyERR = ImageFileUtils.getMd5(request.name);
                                // The mapping turns the url's md5 into the name the last response
                                // was saved under, such as md5 + "_v3". This fallback uses only
                                // the url, not the current registry.
                                cacheKeyERR = CmsCache.getKeyMapping(mConfig.getContext(), cacheKeyERR);
                                String response = CmsCache.getCache(mConfig.getContext(), cacheKeyERR);
                                if (TextUtils.isEmpty(response)) {
                                    return Observable.error(new CmsConfigException(throwable, request));
                                } else {
                                    return Observable.just(response);
                                }
                        }
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String response) throws Exception {
                        // Drops a remote value when a cached one exists and the request is not
                        // enabled. refreshCached sets enabled to false, so when it has a cache it
                        // emits only the cached value, while the fetch still updates the stored
                        // text.
                        if (!TextUtils.isEmpty(request.tag) && !request.enabled) {
                            return false;
                        }
                        // With no registry and cached text present, a remote value passes only if
                        // it differs from that text. So refreshForced emits the cached value and
                        // then the remote one only when the remote text has changed. In every
                        // other case the value passes.
                        if (result == null && !TextUtils.isEmpty(request.tag)) {
                            //本地缓存与新数据有差异
                            if (!TextUtils.equals(response, request.tag)) {
                                return true;
                            }
                            return false;
                        }
                        return true;
                    }
                })
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String response) throws Exception {
                        // A parse failure is reported and rethrown, so the stream's error keeps
                        // its cause.
                        Type type = CmsJson.getTypeArgument(handler.getClass());
                        // This result holds the parsed value and shadows the registry parameter of
                        // the same name.
                        T result = null;
                        try {
                            result = JSON.parseObject(response, type);
                        } catch (Exception e) {
                            CmsCache.onParseError(mConfig.getContext());
                            throw e;
                        }
                        return result;
                    }
                });
    }

    /**
     * Normalizes each request's name in place before any key is computed, so the local and remote
     * steps see the same url. For each request, concat with firstOrError takes the cached value
     * and skips the network, or else takes the remote value. If both sources end empty,
     * firstOrError fails with NoSuchElementException. Each failure is wrapped in a
     * CmsConfigException carrying its request. flatMap emits results in completion order, and the
     * first error ends the whole stream and cancels requests still in flight.
     */
    private <T> Observable<T> mergeTyped(final ConfigData result, final List<RequestParam> requests, final CmsTypedCallback<T> handler) {
        return Observable.fromIterable(requests)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<RequestParam, RequestParam>() {
                    @Override
                    public RequestParam apply(RequestParam request) throws Exception {
                        request.name = CmsJson.normalizeUrl(request.name);
                        return request;
                    }
                })
                .flatMap(new Function<RequestParam, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final RequestParam request) throws Exception {
                        return Observable.concat(loadLocalGeneric(CmsGenericLoader.this, request, result, handler),
                                loadRemoteGeneric(CmsGenericLoader.this, request, result, handler))
                                .subscribeOn(Schedulers.io())
                                .firstOrError()
                                .toObservable()
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                                    @Override
                                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                });
    }

    /**
     * Loads the registry first and uses a new ConfigData if that fails, so the requests still run.
     * Every request then shares that one registry.
     */
    public <T> Observable<T> dispatchTyped(final List<RequestParam> requests, final CmsTypedCallback<T> handler) {
        return loadRegistry(mConfig.getRegistryUrl())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<ConfigData>>() {
                    @Override
                    public ObservableSource<ConfigData> apply(Throwable throwable) throws Exception {
                        return Observable.just(new ConfigData());
                    }
                })
                .flatMap(new Function<ConfigData, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final ConfigData result) throws Exception {
                        return mergeGenericRequests(CmsGenericLoader.this, result, requests, handler);
                    }
                });
    }

    /**
     * Builds one request with false and priority 1 and passes a null registry. A failed fetch
     * therefore has no cached fallback and ends in an error.
     */
    public <T> Observable<T> fetchOne(String url, final CmsTypedCallback<T> handler) {
        List<RequestParam> requests = new ArrayList<>(1);
        RequestParam request = new RequestParam(url, false);
        request.priority = 1;
        requests.add(request);
        return mergeTyped(null, requests, handler);
    }

    /**
     * There is no firstOrError here, so up to two values can arrive: the cached one, then the
     * remote one if it differs from the cached text. With no cache the remote value is emitted. A
     * failed fetch errors only when nothing was cached. The null registry makes the cache key the
     * bare md5 of the url.
     */
    public <T> Observable<T> refreshForced(String url, final CmsTypedCallback<T> handler) {
        RequestParam request = new RequestParam(url, true);
        request.enabled = true;
        request.priority = 2;
        return Observable.just(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<RequestParam, RequestParam>() {
                    @Override
                    public RequestParam apply(RequestParam request) throws Exception {
                        request.name = CmsJson.normalizeUrl(request.name);
                        return request;
                    }
                })
                .flatMap(new Function<RequestParam, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final RequestParam request) throws Exception {
                        return Observable.concat(
                                loadLocalGeneric(CmsGenericLoader.this, request, null, handler),
                                loadRemoteGeneric(CmsGenericLoader.this, request, null, handler)
                        )
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                                    @Override
                                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                });
    }

    /**
     * enabled is false and priority is 4. With a cached value, only that value is emitted, while
     * the fetch still runs and updates the stored text. Without a cache, the remote value is
     * emitted. As in refreshForced, a failed fetch errors only when nothing was cached.
     */
    public <T> Observable<T> refreshCached(String url, final CmsTypedCallback<T> handler) {
        RequestParam request = new RequestParam(url, true);
        request.enabled = false;
        request.priority = 4;
        return Observable.just(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<RequestParam, RequestParam>() {
                    @Override
                    public RequestParam apply(RequestParam request) throws Exception {
                        request.name = CmsJson.normalizeUrl(request.name);
                        return request;
                    }
                })
                .flatMap(new Function<RequestParam, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final RequestParam request) throws Exception {
                        return Observable.concat(
                                loadLocalGeneric(CmsGenericLoader.this, request, null, handler),
                                loadRemoteGeneric(CmsGenericLoader.this, request, null, handler)
                        )
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                                    @Override
                                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                });
    }

    /**
     * Builds one request with true and priority 3 and resolves it against the registry. A cached
     * value wins; otherwise the fetch is used, and a failed fetch falls back to the last response
     * saved under the url's mapped key.
     */
    public <T> Observable<T> fetchTyped(String url, final CmsTypedCallback<T> handler) {
        List<RequestParam> requests = new ArrayList<>(1);
        RequestParam request = new RequestParam(url, true);
        request.priority = 3;
        requests.add(request);
        return dispatchTyped(requests, handler);
    }
}
