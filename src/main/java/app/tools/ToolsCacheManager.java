/*
 * Keeps parsed copies of two groups of tools data, b2b and sm, each a cms model and a menu model,
 * read from preferences as JSON strings under keys built from the session user id. On application
 * creation both groups are parsed with Gson on the io scheduler and assigned on the main thread,
 * so getters return null until parsing finishes, and they stay null when a string is absent or
 * fails to parse. Save methods write raw JSON under the "_new" keys, which are the keys the
 * loaders read, and remove the plain key; they leave the model fields unchanged.
 */
package app.tools;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import account.SessionManager;

import com.google.gson.Gson;
import com.quarinex.tool.model.ELSARIOToolsModel;
import com.quarinex.tool.model.LSToolsResponse;

import app.lifecycle.ApplicationInitListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.common3.PreferenceHelper;

public class ToolsCacheManager implements ApplicationInitListener {
    /**
     * Written only by the load subscriptions in the shown code; parse errors are swallowed, so a
     * bad string leaves a field as it was.
     */
    public ELSARIOToolsModel b2bCmsModel;
    public LSToolsResponse b2bMenuModel;
    public ELSARIOToolsModel smCmsModel;
    public LSToolsResponse smMenuModel;

    /**
     * Plain keys are only ever removed here; the "_new" keys hold the current data.
     */
    public String b2bCmsKey;
    public String b2bMenuKey;
    public String b2bCmsNewKey;
    public String b2bMenuNewKey;
    public String smCmsKey;
    public String smMenuKey;
    public String smCmsNewKey;
    public String smMenuNewKey;

    /**
     * Rebuilt before every load and save, so keys always follow the current user id; e.g. user id
     * "42" gives "42_b2btools_cms_new".
     */
    private void initCacheKeys() {
        String userId = SessionManager.getInstance().getLsLoginInfoModel().getUserId();
        b2bCmsKey = userId + "_b2btools_cms";
        b2bMenuKey = userId + "_b2btools_menu";
        b2bCmsNewKey = userId + "_b2btools_cms_new";
        b2bMenuNewKey = userId + "_b2btools_menu_new";
        smCmsKey = userId + "_smtools_cms";
        smMenuKey = userId + "_smtools_menu";
        smCmsNewKey = userId + "_smtools_cms_new";
        smMenuNewKey = userId + "_smtools_menu_new";
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Application application) {
        // Both loads only start asynchronous work, so onCreate returns before any model is set.
        loadB2bCache();
        loadSmCache();
    }

    @SuppressLint("CheckResult")
    private void loadB2bCache() {
        initCacheKeys();
        String cmsStr = PreferenceHelper.getString6(b2bCmsNewKey);
        if (!TextUtils.isEmpty(cmsStr)) {
            // Each string is parsed by its own subscription, so the cms and menu models may be
            // assigned in either order.
            Observable.just(cmsStr).subscribeOn(Schedulers.io()).map(s -> (ELSARIOToolsModel) new Gson().fromJson(s, ELSARIOToolsModel.class))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(r -> b2bCmsModel = r, e -> {});
        } else {
            // An empty cms string ends the load, so the menu string is read only when cms data
            // exists; the same holds for the sm group.
            return;
        }
        String menuStr = PreferenceHelper.getString6(b2bMenuNewKey);
        if (!TextUtils.isEmpty(menuStr)) {
            Observable.just(menuStr).subscribeOn(Schedulers.io()).map(s -> (LSToolsResponse) new Gson().fromJson(s, LSToolsResponse.class))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(r -> b2bMenuModel = r, e -> {});
        }
    }

    @SuppressLint("CheckResult")
    private void loadSmCache() {
        initCacheKeys();
        String cmsStr = PreferenceHelper.getString6(smCmsNewKey);
        if (!TextUtils.isEmpty(cmsStr)) {
            Observable.just(cmsStr).subscribeOn(Schedulers.io()).map(s -> (ELSARIOToolsModel) new Gson().fromJson(s, ELSARIOToolsModel.class))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(r -> smCmsModel = r, e -> {});
        } else {
            return;
        }
        String menuStr = PreferenceHelper.getString6(smMenuNewKey);
        if (!TextUtils.isEmpty(menuStr)) {
            Observable.just(menuStr).subscribeOn(Schedulers.io()).map(s -> (LSToolsResponse) new Gson().fromJson(s, LSToolsResponse.class))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(r -> smMenuModel = r, e -> {});
        }
    }

    /**
     * Getters without "SM" in their names return the b2b group.
     */
    public ELSARIOToolsModel getCacheCmsModel() {
        return b2bCmsModel;
    }

    public LSToolsResponse getCacheMenuModel() {
        return b2bMenuModel;
    }

    public ELSARIOToolsModel getCacheSMCmsModel() {
        return smCmsModel;
    }

    public LSToolsResponse getCacheSMMenuModel() {
        return smMenuModel;
    }

    /**
     * Each save removes the old plain key and stores the raw string under its "_new" key, for the
     * next onCreate to parse.
     */
    public void saveB2bCms(String value) { initCacheKeys(); PreferenceHelper.remove5(b2bCmsKey); PreferenceHelper.putString5(b2bCmsNewKey, value); }
    public void saveB2bMenu(String value) { initCacheKeys(); PreferenceHelper.remove5(b2bMenuKey); PreferenceHelper.putString5(b2bMenuNewKey, value); }
    public void saveSmCms(String value) { initCacheKeys(); PreferenceHelper.remove5(smCmsKey); PreferenceHelper.putString5(smCmsNewKey, value); }
    public void saveSmMenu(String value) { initCacheKeys(); PreferenceHelper.remove5(smMenuKey); PreferenceHelper.putString5(smMenuNewKey, value); }
}
