/*
 * Parses monitoring configuration from a JSON payload and answers, as single-value RxJava
 * Observables, whether tracing is on, whether a URL is in the blackDomain list, whether it is in
 * reqDomain, and whether a response body carries a code configured for the URL's key. setDomain
 * must succeed first, because it fills monitorConfig. Every query reads monitorConfig lazily
 * through Observable.defer when it is subscribed, so a later setDomain affects later
 * subscriptions. Each query maps the URL to a lookup key, flatMaps into a deferred read of one
 * monitorConfig field, and maps that field to a Boolean. Parse and lookup failures surface as
 * onError, not as false.
 */
package app.trace;

import android.text.TextUtils;

import app.common2.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kibana.CcsConfigRespModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

//记录域名的状态，包括监控是否开启、主域名、黑名单、域名各自的错误码单
public class DomainChecker implements CcsConfigRepository {

    /**
     * Assigned only by a successful setDomain and null until then; every deferred read below then
     * throws, ending the stream with onError.
     */
    private JSONObject monitorConfig;
    /**
     * Compared by exact string equality with the URL host in checkDomain; URLs on this host never
     * reach the blacklist comparison.
     */
    private String mainDomain;

    public DomainChecker(String mainDomain) {
        this.mainDomain = mainDomain;
    }

    @Override
    public void setDomain(String ccsData) {
        // Null or empty input falls back to the built-in payload below: android_valid "1", a
        // blackDomain array, and a domainConfig object keyed by short names such as user, cart or
        // pay. Each domainConfig entry names the body field to read (codekey) and the codes it
        // accepts.
        if (TextUtils.isEmpty(ccsData)) {
            ccsData = "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"track.shopone.example\",\"track.shoptwo.example\",\"cms.shopone.example\",\"cms.shoptwo.example\",\"prism.storethree.example\",\"app.storethree.example/umsg\",\"verifycode.shopone.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}";
        }
        try {
            // Gson maps the payload into CcsConfigRespModel, then the monitor part is turned back
            // into text and reparsed as a JSONObject so fields can be read by name; a null data or
            // monitor part throws here.
            CcsConfigRespModel ccsConfigRespModel = new Gson().fromJson(ccsData, CcsConfigRespModel.class);
            this.monitorConfig = new JSONObject(ccsConfigRespModel.getData().getMonitor().toString());
        } catch (Exception e) {
            // Failures are logged and swallowed, and monitorConfig keeps its previous value, so a
            // bad payload after a good one leaves the old config in force.
            Logger.error(e.getMessage(), e);
        }
    }

    @Override
    public Observable<Boolean> isTraceEnabled() {
        // Read at subscription time; emits true only when android_valid is exactly the string "1",
        // false for any other value, and errors if the key is absent.
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                return Observable.just(TextUtils.equals("1", monitorConfig.getString("android_valid")));
            }
        });
    }

    @Override
    public Observable<Boolean> checkDomain(String url) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // An unparsable URL throws MalformedURLException, which ends the stream
                        // with onError.
                        URL u = new URL(s);
                        String domain = u.getHost();
                        // 主域名不参与黑名单比对
                        if (TextUtils.equals(domain, mainDomain)) {
                            // Throwing makes the stream error instead of emitting, so callers get
                            // neither true nor false for main-domain URLs.
                            throw new KidException();
                        }
                        // The key compared with blackDomain is the UrlUtils.extractHostPrefix
                        // result for the whole URL, not the host read above.
                        return UrlUtils.extractHostPrefix(s);
                    }
                }).flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String hostPrefix) {
                        return createBlackDomainSource().map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) {
                                // getString hands back the blackDomain array as JSON text, which
                                // Gson parses into a list; contains then needs an exact,
                                // case-sensitive match.
                                List<String> blacks = new Gson().fromJson(s, new TypeToken<List<String>>() {
                                }.getType());
                                return blacks.contains(hostPrefix);
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Boolean> checkErrorCode(String url) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        // The key looked up in reqDomain is the UrlUtils.extractPathSegment result
                        // for the URL.
                        String domain = UrlUtils.extractPathSegment(s);
                        return domain;
                    }
                }).flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String path) {
                        return createReqDomainSource().map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) {
                                // reqDomain is read like blackDomain; if monitorConfig has no such
                                // key, getString throws and the stream errors instead of emitting
                                // false.
                                List<String> reqUrls = new Gson().fromJson(s, new TypeToken<List<String>>() {
                                }.getType());
                                return reqUrls.contains(path);
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Boolean> requestConfig(String url, final String body) {
        return Observable.just(url).map(new Function<String, String>() {
            @Override
            public String apply(String s) {
                // The same extracted segment is used as the key into domainConfig.
                return UrlUtils.extractPathSegment(s);
            }
        }).flatMap(new Function<String, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(final String domainKey) {
                return createDomainConfigSource().map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        // getJSONObject throws when domainConfig has no entry for the key, so an
                        // unconfigured key ends in onError, not false.
                        return jsonObject.getJSONObject(domainKey);
                    }
                });
            }
        }).map(new Function<JSONObject, Boolean>() {
            @Override
            public Boolean apply(JSONObject jsonObject) throws Exception {
                // codekey names the body field to inspect, for example errno for the cart entry of
                // the built-in config.
                String codeKey = jsonObject.getString("codekey");
                List<String> codes = new Gson().fromJson(jsonObject.getString("codes"), new TypeToken<List<String>>() {
                }.getType());
                // body must be a JSON object holding that field; invalid JSON or a missing field
                // throws.
                JSONObject data = new JSONObject(body);
                // getString turns a numeric field into text. With cart's codes 0 and 1024, a body
                // of {"errno":1024} yields "1024" and emits true, while {"errno":5} emits false.
                return codes.contains(data.getString(codeKey));
            }
        });
    }

    /**
     * Each call builds a new deferred source, so blackDomain is read from whatever monitorConfig
     * holds when the subscriber arrives.
     */
    private Observable<String> createBlackDomainSource() {
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                return Observable.just(monitorConfig.getString("blackDomain"));
            }
        });
    }

    /**
     * Deferred read of the domainConfig object used by requestConfig.
     */
    private Observable<JSONObject> createDomainConfigSource() {
        return Observable.defer(new Callable<ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> call() throws Exception {
                return Observable.just(monitorConfig.getJSONObject("domainConfig"));
            }
        });
    }

    /**
     * Deferred read of reqDomain as JSON text, parsed into a list by checkErrorCode.
     */
    private Observable<String> createReqDomainSource() {
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                return Observable.just(monitorConfig.getString("reqDomain"));
            }
        });
    }
}
