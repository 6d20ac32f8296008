/*
 * Loads CMS responses wrapped in VersionInfo and delivers each request's data to its CmsCallback
 * on the Android main thread. For each request, loadLocalRequest answers from the cached Gson text
 * of a VersionInfo and loadRemoteRequest answers from the network, saving the new text when it has
 * changed. Both produce a PendingRequest that pairs the request with its data, converted by
 * fastjson to the handler's type when a handler is set. The public methods choose the request
 * flags, whether the registry is loaded and whether one or both sources may emit, then subscribe a
 * new CmsResultObserver. Unlike CmsGenericLoader, a failed fetch has no cache fallback.
 */
package app.cms;

import android.text.TextUtils;

import app.cms.util.CmsCache;
import app.cms.util.CmsJson;
import app.config.model.ConfigData;
import app.config.model.PendingRequest;
import app.config.model.RequestParam;
import app.config.model.VersionInfo;
import app.net2.ServiceFactory;

import cms.api.RecommendApi;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarinex.cms.config.util.CmsConfigException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CmsRemoteLoader extends BaseCmsLoader {

    public CmsRemoteLoader(CmsConfig config) {
        super(config);
    }

    /**
     * Completes empty when the request is not cacheable, has no cache entry, or has text that
     * fails to parse. A parsed entry is emitted even when its data is null, as a PendingRequest
     * with a null payload. Without a handler, the payload stays the raw JsonObject.
     */
    private Observable<PendingRequest> loadLocalRequest(final RequestParam request, final ConfigData result) {
        return Observable.create(new ObservableOnSubscribe<PendingRequest>() {
            @Override
            public void subscribe(ObservableEmitter<PendingRequest> e) throws Exception {
                if (!request.cacheable) {
                    e.onComplete();
                    return;
                }
                String cacheKey = BaseCmsLoader.getCacheKey(request.name, result);
                if (!CmsCache.hasCache(mConfig.getContext(), cacheKey)) {
                    e.onComplete();
                    return;
                }
                PendingRequest task = null;
                // The raw cached text stays in request.tag unless it fails to parse. The remote step compares against it to
                // skip unchanged saves and to decide whether to emit.
                request.tag = CmsCache.getCache(mConfig.getContext(), cacheKey);
                try {
                    JsonObject data = CmsJson.fromJson(request.tag, VersionInfo.class).getData();
                    Object payload = data;
                    if (payload != null && request.handler != null) {
                        Type type = CmsJson.getTypeArgument(request.handler.getClass());
                        payload = JSON.parseObject(data.toString(), type);
                    }
                    task = new PendingRequest(request, payload);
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
     * 加载远端数据并缓存
     */
    private Observable<PendingRequest> loadRemoteRequest(final RequestParam request, final ConfigData result) {
        // The save in doOnNext runs before the filter, so a response is stored even when it is not
        // emitted.
        return ServiceFactory.create(RecommendApi.class)
                .fetchResponse(request.name)
                .doOnNext(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(VersionInfo info) throws Exception {
                        String cacheKey = BaseCmsLoader.getCacheKey(request.name, result);
                        String newTag = new Gson().toJson(info);
                        // Only a non-empty key is saved to. When a loaded registry has no entry
                        // for the url, the response is delivered but never cached; with a null
                        // registry the key is the bare md5.
                        if (!TextUtils.isEmpty(cacheKey) && !TextUtils.equals(newTag, request.tag)) {
                            CmsCache.saveCache(mConfig.getContext(), cacheKey, newTag);
                        }
                    }
                })
                .filter(new Predicate<VersionInfo>() {
                    @Override
                    public boolean test(VersionInfo versionInfo) throws Exception {
                        // A cached value combined with enabled false blocks the remote value.
                        // refreshCached then delivers only the cache, while the fetched text is
                        // still saved.
                        if (!TextUtils.isEmpty(request.tag) && !request.enabled) {
                            return false;
                        }
                        // With no registry and cached text present, refreshForced delivers the
                        // remote value only when its Gson text differs from the cached text. An
                        // unchanged response therefore calls the handler just once.
                        if (result == null && !TextUtils.isEmpty(request.tag)) {
                            //本地缓存与新数据有差异
                            if (!TextUtils.equals(new Gson().toJson(versionInfo), request.tag)) {
                                return true;
                            }
                            return false;
                        }
                        return true;
                    }
                })
                .map(new Function<VersionInfo, PendingRequest>() {
                    @Override
                    public PendingRequest apply(VersionInfo info) throws Exception {
                        // The payload is the JsonObject data, converted to the handler's type only
                        // when both the data and the handler are non-null. A conversion failure is
                        // reported through CmsCache.onParseError and rethrown, so the stream
                        // errors.
                        Object payload = info.getData();
                        if (payload != null && request.handler != null) {
                            Type type = CmsJson.getTypeArgument(request.handler.getClass());
                            try {
                                payload = JSON.parseObject(((JsonObject) payload).toString(), type);
                            } catch (Exception error) {
                                CmsCache.onParseError(mConfig.getContext());
                                throw error;
                            }
                        }
                        return new PendingRequest(request, payload);
                    }
                });
    }

    /**
     * Loads the registry, using a new ConfigData when that fails so the requests still run, then
     * loads every request against it.
     */
    public Observable<PendingRequest> fetchAll(final List<RequestParam> requests) {
        return loadRegistry(mConfig.getRegistryUrl())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<ConfigData>>() {
                    @Override
                    public ObservableSource<ConfigData> apply(Throwable throwable) throws Exception {
                        return Observable.just(new ConfigData());
                    }
                })
                .flatMap(new Function<ConfigData, ObservableSource<PendingRequest>>() {
                    @Override
                    public ObservableSource<PendingRequest> apply(final ConfigData result) throws Exception {
                        return mergeRequests(CmsRemoteLoader.this, result, requests);
                    }
                });
    }

    private static Observable<PendingRequest> loadLocal(CmsRemoteLoader loader, RequestParam request, ConfigData result) {
        return loader.loadLocalRequest(request, result);
    }

    private static Observable<PendingRequest> loadRemote(CmsRemoteLoader loader, RequestParam request, ConfigData result) {
        return loader.loadRemoteRequest(request, result);
    }

    private static Observable mergeRequests(CmsRemoteLoader loader, ConfigData result, List requests) {
        return loader.loadRequests(result, requests);
    }

    /**
     * Follows the same flow for each request as CmsGenericLoader.mergeTyped. Names are normalized
     * in place before keys are computed, and concat with firstOrError lets a cached value skip the
     * fetch. Each failure is wrapped with its request, which lets the observer find the callback.
     * The first failure ends the merged stream: in a batch only that request's callback gets fail,
     * and requests still loading are cancelled with neither call.
     */
    private Observable<PendingRequest> loadRequests(final ConfigData result, final List<RequestParam> requests) {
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
                .flatMap(new Function<RequestParam, ObservableSource<PendingRequest>>() {
                    @Override
                    public ObservableSource<PendingRequest> apply(final RequestParam request) throws Exception {
                        return Observable.concat(loadLocal(CmsRemoteLoader.this, request, result),
                                loadRemote(CmsRemoteLoader.this, request, result))
                                .subscribeOn(Schedulers.io())
                                .firstOrError()
                                .toObservable()
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<PendingRequest>>() {
                                    @Override
                                    public ObservableSource<PendingRequest> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                });
    }

    /**
     * Each subscription gets its own observer, since CmsResultObserver keeps the Disposable of the
     * stream it watches.
     */
    private Observer<PendingRequest> createObserver() {
        return new CmsResultObserver();
    }

    /**
     * Loads one request built with false, using a null registry. A failed fetch calls fail.
     */
    public void fetchOne(String url, final CmsCallback handler) {
        List<RequestParam> requests = new ArrayList<>(1);
        requests.add(new RequestParam(url, false, handler));
        loadRequests(null, requests)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver());
    }

    /**
     * There is no firstOrError here, so the handler can be called twice: first with the cached
     * value, then with the remote one when it differs. A failed fetch calls fail, even after the
     * cached value was delivered.
     */
    public void refreshForced(String url, CmsCallback handler) {
        RequestParam request = new RequestParam(url, true, handler);
        request.enabled = true;
        Observable.just(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<RequestParam, RequestParam>() {
                    @Override
                    public RequestParam apply(RequestParam request) throws Exception {
                        request.name = CmsJson.normalizeUrl(request.name);
                        return request;
                    }
                })
                .flatMap(new Function<RequestParam, ObservableSource<PendingRequest>>() {
                    @Override
                    public ObservableSource<PendingRequest> apply(final RequestParam request) throws Exception {
                        return Observable.concat(loadLocal(CmsRemoteLoader.this, request, null),

                                loadRemote(CmsRemoteLoader.this, request, null)
                        )
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<PendingRequest>>() {
                                    @Override
                                    public ObservableSource<PendingRequest> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver());
    }

    /**
     * With enabled false, a cached value is the only one delivered, and the fetch only updates the
     * stored text. Without a cache, the remote value is delivered. As in refreshForced, a failed
     * fetch calls fail after any cached value.
     */
    public void refreshCached(String url, CmsCallback handler) {
        RequestParam request = new RequestParam(url, true, handler);
        request.enabled = false;
        Observable.just(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<RequestParam, RequestParam>() {
                    @Override
                    public RequestParam apply(RequestParam request) throws Exception {
                        request.name = CmsJson.normalizeUrl(request.name);
                        return request;
                    }
                })
                .flatMap(new Function<RequestParam, ObservableSource<PendingRequest>>() {
                    @Override
                    public ObservableSource<PendingRequest> apply(final RequestParam request) throws Exception {
                        return Observable.concat(loadLocal(CmsRemoteLoader.this, request, null),
                                loadRemote(CmsRemoteLoader.this, request, null)
                        )
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<PendingRequest>>() {
                                    @Override
                                    public ObservableSource<PendingRequest> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver());
    }

    /**
     * Loads the registry once for the whole list; CmsConfigBatch.flush sends its requests here.
     */
    public void dispatch(List<RequestParam> requests) {
        fetchAll(requests)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver());
    }

    /**
     * Sends a single request built with true and resolves it against the registry, so a cached
     * value skips the network.
     */
    public void requestConfig(String url, CmsCallback handler) {
        List<RequestParam> requests = new ArrayList<>(1);
        requests.add(new RequestParam(url, true, handler));
        fetchAll(requests)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver());
    }
}
