/*
 * Publishes a template's pages to the store and records each publish with the decorator service.
 * publishTemplate and saveTemplate both go through publishPages, which builds one chain per page
 * and runs the chains one after another: stored or fetched JSON, pool copying when switching, then
 * publish. savePage publishes a single page from its preference key. publish posts the JSON to the
 * URL from pageUrl and then saves a summary of the page's modules and pools. initEditor and
 * getPageData are separate calls that store the current template and count a view.
 */
package com.quarinex.decoration.theme.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.editer.model.AddNewProductPoolResponse;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;
import com.quarinex.decoration.theme.model.SaveDecorationReqeust;

import account.SessionManager;

import app.common3.PreferenceHelper;
import app.decoration.api.DecorationApi;
import app.decoration.productpool.ProductPoolApi;
import app.net.api.KeepApi;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies a template to the store. Pages are published as their JSON (an edited page from its
 * preference key, the others as the template holds them) to the store's own pages; a template the
 * store did not use yet gets copies of its product pools first. After the pages the view is asked
 * for the theme (showEmpty), which updateTheme stores; success answers showPublishError with the
 * template id.
 */
public class DecorationEditPresenter extends BSBasePresenterImpl<DecorationEditContract.View>
        implements DecorationEditContract.Presenter {

    /**
     * keepApi serves only the page JSON fetch in publishPages; the other two carry every other
     * call here.
     */
    public DecorationApi decorationApi = RetrofitClient.create2(DecorationApi.class);
    public ProductPoolApi productPoolApi = RetrofitClient.create2(ProductPoolApi.class);
    public KeepApi keepApi = RetrofitClient.create(KeepApi.class);

    /**
     * Stores the store's current template and its id, which decide between publishing and
     * switching.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initEditor() {
        decorationApi.fetchCurrentTemplate(ApiUrls.USER_DESC_JSON_URL, SessionManager.getInstance().getPlatformNum())
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    DecorationCurrentTemplate current = entity.getData();
                    // Nothing is stored on failure or without data, and errors are dropped, so any
                    // earlier stored template stays in place.
                    if (entity.isSuccessful() && current != null) {
                        current.setSiteId(entity.getSiteId());
                        current.setPageId(entity.getPageId());
                        // Site and page id come from the reply's envelope and are copied in before
                        // the object is saved as JSON.
                        PreferenceHelper.putString("current_template", new Gson().toJson(current));
                        PreferenceHelper.putString("current_id", current.getCurrent_template_id());
                    }
                }, throwable -> {
                });
    }

    /**
     * Counts a look at the template.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPageData(String templateId, String platformNum) {
        // Replies and errors are both ignored.
        decorationApi.bindProduct(ApiUrls.UPDATE_BROWSE_COUNT_URL, templateId, platformNum)
                .subscribe(entity -> {
                }, throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateTheme(String templateId, DecorationUpdateThemeInfo data, String siteId, String pageId) {
        // Errors and unsuccessful replies both go to showDeleteError with their message.
        decorationApi.updateTheme(pageUrl(siteId, pageId), data)
                .compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    if (entity.isSuccessful()) {
                        getView().showPublishError(templateId);
                    } else {
                        getView().showDeleteError(entity.getMessage());
                    }
                }, throwable -> getView().showDeleteError(throwable.getMessage()));
    }

    /**
     * Publishes every page of the store's current template again.
     */
    @Override
    public void publishTemplate(DecorationTemplatesInfo template) {
        publishPages(template, "", true);
    }

    /**
     * Switches the store to the template; the page under subPath is taken as edited.
     */
    @Override
    public void saveTemplate(String subPath, DecorationTemplatesInfo template) {
        publishPages(template, subPath, false);
    }

    /**
     * Publishes one edited page of the current template.
     */
    @SuppressLint("CheckResult")
    @Override
    public void savePage(DecorationTemplatesInfo template, DecorationTemplatesInfo.TemplatePageInfo page, String subPath,
                         String siteId, String pageId) {
        // The JSON comes from the preference under subPath; a missing or unparsable value makes
        // publish return an error, which reaches showSaveError.
        publish(template, page, siteId, pageId, PreferenceHelper.getString(subPath))
                .subscribe(entity -> getView().onPublishSuccess(),
                        throwable -> getView().showSaveError(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void publishPages(DecorationTemplatesInfo template, String subPath, boolean current) {
        String platform = SessionManager.getInstance().getPlatformNum();
        List<Observable<Object>> pages = new ArrayList<>();
        for (DecorationTemplatesInfo.TemplatePageInfo page : template.getPages()) {
            String address = page.getTrueAddress(current);
            String cached = PreferenceHelper.getString(page.getEffect_subpath());
            Observable<JSONObject> json;
            // When republishing, stored JSON is used for every page; when switching, only for the
            // subPath page. In both cases something must be stored. For example, switching with
            // subPath "home" over pages "home" and "cart" uses the stored JSON for home if present
            // and fetches cart.
            if ((current || TextUtils.equals(subPath, page.getEffect_subpath())) && !TextUtils.isEmpty(cached)) {
                json = Observable.fromCallable(() -> new JSONObject(cached));
            } else if (!TextUtils.isEmpty(address)) {
                // The fetched body is read as a string and parsed; a parse error fails this page's
                // chain.
                json = keepApi.fetchWithPlatform(address, platform).map(body -> new JSONObject(body.getBody().string()));
                if (!current) {
                    // Only fetched pages of a new template get pool copies; stored JSON is
                    // published as it is.
                    json = json.flatMap(body -> replaceNewProductPoolIdInCMSData(body, page.getEffect_subpath()));
                }
            } else {
                // A page with neither stored JSON nor an address is skipped, not failed.
                continue;
            }
            // The app shop view ids win when set; otherwise the page's own site and page ids are
            // used.
            String siteId = TextUtils.isEmpty(page.getAppShopPageViewSiteId()) ? page.getSiteId() : page.getAppShopPageViewSiteId();
            String pageId = TextUtils.isEmpty(page.getAppShopPageViewPageId()) ? page.getPageId() : page.getAppShopPageViewPageId();
            // Each page is published only after its JSON is ready, using the ids captured for that
            // page.
            pages.add(json.flatMap(body -> publish(template, page, siteId, pageId, body.toString())));
        }
        // concat subscribes to the pages one at a time, in order, and stops at the first error.
        // toList waits for all of them, and with no pages it emits an empty list at once.
        Observable<Object> published = Observable.concat(pages).toList().toObservable().map(done -> (Object) done);
        if (!current) {
            // Switching also counts a use of the template, and only after every page has been
            // published.
            published = published.flatMap(done -> decorationApi.bindProduct(ApiUrls.UPDATE_USE_COUNT_URL, template.getId(), platform)
                    .map(counted -> (Object) counted));
        }
        // showEmpty signals overall success; any error from a page, a pool copy or the count ends
        // at showLoadError.
        published.compose(handleEverythingResult(false))
                .subscribe(done -> getView().showEmpty(), throwable -> getView().showLoadError(throwable.getMessage()));
    }

    /**
     * Writes one page's JSON to the store's page, then records the page's columns and product
     * pools with the decorator service.
     */
    public Observable<Object> publish(DecorationTemplatesInfo template, DecorationTemplatesInfo.TemplatePageInfo page,
                                      String siteId, String pageId, String json) {
        SaveDecorationReqeust request = new SaveDecorationReqeust();
        request.setTemplateId(template.getId());
        request.setDecoratorName(page.getName());
        request.setDecoratorUrl(page.getEffect_subpath());
        request.setMtenantId(SessionManager.getInstance().getPlatformNum());
        SaveDecorationReqeust.ContentBean content = new SaveDecorationReqeust.ContentBean();
        List<String> poolIds = new ArrayList<>();
        try {
            // A body without a data object throws here; without a content array, no columns or
            // pools are counted.
            JSONArray modules = new JSONObject(json).getJSONObject("data").optJSONArray("content");
            for (int i = 0; modules != null && i < modules.length(); i++) {
                // Each module entry adds one column and all the pool ids it names, so a pool used
                // by two modules is listed twice.
                content.addColumnCount();
                poolIds.addAll(poolIds(modules.optJSONObject(i)).keySet());
            }
        } catch (Exception e) {
            // Parse errors become an error Observable, so nothing is posted for this page.
            return Observable.error(e);
        }
        content.setSkuPoolIdList(poolIds);
        request.setContent(content);
        // The raw JSON is posted as the page body first, and the summary is saved only after that
        // call emits.
        return decorationApi.postKeepRequest(pageUrl(siteId, pageId),
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .flatMap(posted -> decorationApi.saveDecoration(ApiUrls.SAVE_DECORATOR_URL, request))
                .map(saved -> (Object) saved);
    }

    public static String pageUrl(String siteId, String pageId) {
        // Only the slash between the two ids is added, so PAGES_API_URL must end where siteId
        // begins.
        return ApiUrls.PAGES_API_URL + siteId + "/" + pageId;
    }

    /**
     * The pool ids a module names (data.data.pools, an array or one object), each with the object
     * that holds it.
     */
    public static Map<String, JSONObject> poolIds(JSONObject module) {
        Map<String, JSONObject> ids = new HashMap<>();
        JSONObject content = module == null ? null : module.optJSONObject("data");
        JSONObject data = content == null ? null : content.optJSONObject("data");
        Object pools = data == null ? null : data.opt("pools");
        // pools may be an array or a single object; a single object is wrapped in a new array so
        // one loop handles both, and anything else gives no ids.
        JSONArray list = pools instanceof JSONArray ? (JSONArray) pools : new JSONArray();
        if (pools instanceof JSONObject) {
            list.put(pools);
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject pool = list.optJSONObject(i);
            String id = pool == null ? "" : pool.optString("id");
            // Only all-digit ids count: "12" is kept, while "" and "a1" are not. A repeated id
            // keeps the later object.
            if (id.matches("\\d+")) {
                ids.put(id, pool);
            }
        }
        return ids;
    }

    /**
     * Gives the store its own copy of every product pool the page's modules name, and points the
     * modules at the copies.
     */
    public Observable<JSONObject> replaceNewProductPoolIdInCMSData(JSONObject body, String subPath) {
        // Groups every object that names the same pool id, so each pool is copied once and all its
        // holders get the same new id.
        Map<String, List<JSONObject>> holders = new HashMap<>();
        JSONObject data = body.optJSONObject("data");
        JSONArray modules = data == null ? null : data.optJSONArray("content");
        for (int i = 0; modules != null && i < modules.length(); i++) {
            for (Map.Entry<String, JSONObject> pool : poolIds(modules.optJSONObject(i)).entrySet()) {
                if (!holders.containsKey(pool.getKey())) {
                    holders.put(pool.getKey(), new ArrayList<>());
                }
                holders.get(pool.getKey()).add(pool.getValue());
            }
        }
        // concatMap copies the pools one at a time; with no pools the list is empty and body is
        // emitted unchanged.
        return Observable.fromIterable(holders.keySet())
                .concatMap(id -> productPoolApi.copyPhaseSku(ApiUrls.COPY_PHASE_SKU_URL, id).doOnNext(copy -> {
                    AddNewProductPoolResponse pool = copy.getData();
                    if (!copy.isSuccessful() || pool == null) {
                        // Throwing inside doOnNext turns an unsuccessful copy into an error for
                        // the whole chain, so that page is not published.
                        throw new Exception(copy.getMessage());
                    }
                    for (JSONObject holder : holders.get(id)) {
                        // The holders are objects inside body, so writing id here edits body in
                        // place.
                        holder.put("id", pool.getId());
                    }
                }))
                .toList()
                .map(copies -> body)
                .toObservable();
    }
}
