/*
 * Edits the store tags of the top card. init() fetches the offered tags into tags and then
 * notifies the listener. modules() builds one row per offered tag, mapped through a TagItemSaver,
 * then appends saved tags not offered, mapped through a TagItemRefresher; both are built from the
 * saved list and its JSON array. Rows are matched by the model's equals, through indexOf and
 * contains. handle() writes every row back, as the tag array, whether enabled or not.
 */
package com.quarinex.decoration.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.model.CMS31200TagResponse;

import app.decoration.api.DecorationApi;
import app.log.AppLog;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import decoration.TagItemRefresher;
import decoration.TagItemSaver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store introduction of the top card (31200): one row per tag, switched on or off, with its
 * description. The offered tags come from the server; tags saved in data.data.tag keep their
 * state, and saved tags the server no longer offers stay after them.
 */
public class Cms31200TagLogic extends AbsLogic {
    public List<CMS31200TagItemModel> modules;
    /**
     * Starts empty, so if modules() runs before a successful fetch, every saved tag appears and no
     * offered ones.
     */
    public List<CMS31200TagResponse.TagBean> tags = new ArrayList<>();
    public DecorationApi decorationApi = RetrofitClient.create2(DecorationApi.class);
    public JSONObject data;

    /**
     * Gives an offered tag the state saved for it, or empty data when it was never saved.
     */
    public static CMS31200TagItemModel bindTagData(List<CMS31200TagItemModel> saved, JSONArray config,
                                                   CMS31200TagItemModel model) {
        // Indexes in saved match those in config because modules() parses saved from config in
        // order. For example, if the model equals the third saved tag, i is 2 and the third JSON
        // object becomes its data.
        int i = saved.indexOf(model);
        if (i != -1) {
            model.set_enable(saved.get(i).is_enable());
            model.setDesc(saved.get(i).getDesc());
            model.setData(config.optJSONObject(i));
        } else {
            // Tags that were never saved get empty JSON, so handle() has an object to fill.
            model.setData(new JSONObject());
        }
        return model;
    }

    /**
     * A saved tag keeps its own JSON.
     */
    public static CMS31200TagItemModel bindCheckedTagData(List<CMS31200TagItemModel> saved, JSONArray config,
                                                          CMS31200TagItemModel model) {
        // For a model not found in saved, indexOf gives -1 and optJSONObject returns null.
        // handle() then starts that row from a new object.
        model.setData(config.optJSONObject(saved.indexOf(model)));
        return model;
    }

    @Override
    public void init() {
        decorationApi.fetchCmsTags(ApiUrls.STORE_INFO_URL)
                .compose(presenter.handleEverythingResult())
                .subscribe(entity -> {
                    BaseDataEntity3<CMS31200TagResponse> response = entity;
                    // tags is replaced only when the response carries a tag list; otherwise the
                    // earlier value stays.
                    if (response.getData() != null && response.getData().getTags() != null) {
                        tags = response.getData().getTags();
                    }
                    // Runs on success even when no tags came back. On failure the listener is not
                    // called; an error state and a toast are shown instead.
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }, throwable -> {
                    presenter.getView().getStateLayout().showError();
                    presenter.getView().showToast(throwable.getMessage());
                });
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        // An empty array when nothing is saved, so Gson parses an empty list.
        JSONArray config = savedTags();
        List<CMS31200TagItemModel> saved = new Gson().fromJson(config.toString(),
                new TypeToken<List<CMS31200TagItemModel>>() {
                }.getType());
        // Offered rows start with the server's text and description, before the saver applies any
        // saved state.
        List<CMS31200TagItemModel> offered = new ArrayList<>();
        for (CMS31200TagResponse.TagBean tag : tags) {
            CMS31200TagItemModel model = new CMS31200TagItemModel();
            model.setText(tag.getText());
            model.setDesc(tag.getDesc());
            offered.add(model);
        }
        Function<CMS31200TagItemModel, CMS31200TagItemModel> saver = new TagItemSaver(saved, config);
        Function<CMS31200TagItemModel, CMS31200TagItemModel> refresher = new TagItemRefresher(saved, config);
        // blockingGet returns at once because fromIterable has no scheduler here. Offered tags
        // come first, in server order.
        modules = new ArrayList<>(Observable.fromIterable(offered).map(saver).toList().blockingGet());
        modules.addAll(Observable.fromIterable(saved)
                .filter(model -> !offered.contains(model))
                .map(refresher).toList().blockingGet());
        return modules;
    }

    public JSONArray savedTags() {
        JSONObject content = data.optJSONObject("data");
        JSONObject card = content == null ? null : content.optJSONObject("data");
        JSONArray config = card == null ? null : card.optJSONArray("tag");
        return config == null ? new JSONArray() : config;
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public Object handle() {
        try {
            JSONArray list = new JSONArray();
            for (CMS31200TagItemModel model : modules) {
                // Rows without data start from an empty object.
                JSONObject item = model.getData() == null ? new JSONObject() : model.getData();
                item.put("text", model.getText());
                item.put("desc", model.getDesc());
                // Disabled tags are saved too, with _enable false, so turning a tag off does not
                // delete it.
                item.put("_enable", model.is_enable());
                list.put(item);
            }
            // Replaces the whole tag array. This throws, and is only logged, when the card object
            // is missing.
            data.getJSONObject("data").getJSONObject("data").put("tag", list);
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "31200";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
