/*
 * Decides whether a request's code parameter is on an allow-list kept in the monitor section of a
 * loaded configuration response. loadConfig parses the response and stores that section;
 * isCodeAllowed then reduces the URL to a host prefix, looks the prefix up under domainConfig, and
 * checks whether the parameter named by that entry's codekey appears in its codes list. clear
 * drops the stored section, so later checks emit an error until loadConfig succeeds again.
 */
package app.monitor;

import android.text.TextUtils;

import app.common2.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.autotest.ccs.CcsConfigRespModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.errorreport.DeviceUtils;

public class DomainConfigChecker implements ConfigChecker {
    /**
     * Monitor section of the last successfully parsed configuration; null before loadConfig
     * succeeds and after clear.
     */
    private JSONObject monitor;

    private Observable<JSONObject> loadDomainConfig() {
        // defer reads monitor only at subscription, so a check built earlier still sees the
        // current configuration, and a null monitor or missing domainConfig turns into an error
        // signal instead of a throw.
        return Observable
                .defer(new Callable<ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> call() throws Exception {
                        return Observable.just(monitor.getJSONObject("domainConfig"));
                    }
                });
    }


    @Override
    public Observable<Boolean> isCodeAllowed(final String url, final String params) {
        // No scheduler is applied, so the whole lookup runs on the subscribing thread.
        return Observable
                .just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        return DeviceUtils.getHostPrefix(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(final String hostPrefix) {
                        return loadDomainConfig()
                                .map(new Function<JSONObject, JSONObject>() {
                                    @Override
                                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                                        // Each host prefix needs its own entry under domainConfig;
                                        // a missing one makes getJSONObject throw and the stream
                                        // errors.
                                        return jsonObject.getJSONObject(hostPrefix);
                                    }
                                });
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) throws Exception {
                        // Example: entry {"codekey":"type","codes":["a","b"]} with params
                        // {"type":"b"} gives true, while {"type":"c"} gives false.
                        String key = jsonObject.getString("codekey");

                        List<String> list = new Gson().fromJson(jsonObject.getString("codes"), new TypeToken<List<String>>() {
                        }.getType());
                        // params must be JSON object text holding the codekey field, otherwise
                        // parsing or lookup throws and the stream errors.
                        JSONObject jsonParam = new JSONObject(params);

                        // Exact, case-sensitive string match against the parsed list.
                        return list.contains(jsonParam.getString(key));
                    }
                });
    }

    /**
     * 这里应该是全部的配置数据
     */
    @Override
    public void loadConfig(String response) {
        // A null or empty response leaves the previous monitor in place.
        if (!TextUtils.isEmpty(response)) {
            try {
                CcsConfigRespModel model = new Gson().fromJson(response, CcsConfigRespModel.class);
                // Round-trips the monitor value through its string form into an org.json object;
                // on any failure the error is logged and the previous monitor is kept.
                monitor = new JSONObject(model.getData().getMonitor().toString());
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
    }


    @Override
    public void clear() {
        monitor = null;
    }
}
