/*
 * Turns a fetched list of shortcut links into selectable icon rows and saves the checked rows back
 * into the template JSON. init() fetches the links and, on success, stores them and tells the
 * listener. modules() then converts them to ChooseIconModel rows, merges them with the entries
 * saved under data.data.list, and keeps the result in the modules field. handle() collects the
 * checked rows and replaces the saved list with them. The calls must come in the order init(),
 * modules(), handle(): loadDefault() iterates the fetched links, and handle() reads the modules
 * and data fields.
 */
package com.quarinex.decoration.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.editer.model.DecorationShortCutLinkResponse;

import app.decoration.api.DecorationApi;
import app.log.AppLog;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import decoration.ShortcutIconRefresher;
import decoration.ShortcutIconSaver;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cms20013Logic extends AbsLogic {
    public List<ChooseIconModel> modules;
    /**
     * Links from the last successful fetch; null until the success callback in init() has run.
     */
    public List<DecorationShortCutLinkResponse.LinksBean> shortCutLinkList;
    public DecorationApi decorationApi;
    /**
     * Template JSON received by modules(); handle() replaces its data.data.list in place.
     */
    public JSONObject data;

    {
        // Instance initializer, so each logic object has its API client from construction, before
        // init() uses it.
        decorationApi = RetrofitClient.create2(DecorationApi.class);
    }

    /**
     * 把转换后的数据，放入对应的所有数据中
     */
    public static ChooseIconModel bindModelData(List<ChooseIconModel> choose, JSONArray
            savedArray, ChooseIconModel model) throws Exception {
        // Finds the model among the given entries using ChooseIconModel equality; when found, the
        // saved JSON at the same position becomes the model's data, otherwise the model gets a new
        // empty object.
        int i = choose.indexOf(model);
        if (i != -1) {
            model.setCheck(choose.contains(model));
            JSONObject object = savedArray.optJSONObject(i);
            model.setData(object);
        } else {
            model.setData(new JSONObject());
        }
        return model;
    }

    public static ChooseIconModel bindCheckedModelData(List<ChooseIconModel> choose, JSONArray
            savedArray, ChooseIconModel model) throws Exception {
        // indexOf is not checked here; for a model absent from choose, optJSONObject(-1) returns
        // null, so the model's data becomes null while the model is still marked checked.
        int i = choose.indexOf(model);
        model.setCheck(true);
        JSONObject object = savedArray.optJSONObject(i);
        model.setData(object);
        return model;
    }

    private List<ChooseIconModel> filter(JSONObject data, List<ChooseIconModel> shortCutLinkList) {
        JSONObject cmsData;
        try {
            // getJSONObject and getJSONArray throw on a missing key, which jumps to the catch
            // below and returns the default rows unchanged.
            cmsData = data.getJSONObject("data");
            JSONObject moduleData = cmsData.getJSONObject("data");
            JSONArray savedArray = moduleData.getJSONArray("list");
            Type listType = new TypeToken<List<ChooseIconModel>>() {
            }.getType();
            Gson gson = new Gson();
            // Saved entries are parsed with Gson into the same model type so they can be compared
            // with the default rows; a Gson parse failure is not a JSONException and is not caught
            // here.
            List<ChooseIconModel> savedIcons = gson.fromJson(savedArray.toString(), listType);
            // default links, matched against the saved entries
            List<ChooseIconModel> defaultIcons = Observable.fromIterable(shortCutLinkList)
                    .map((Function<ChooseIconModel, ChooseIconModel>) new ShortcutIconSaver(savedIcons, savedArray))
                    .toList()
                    .blockingGet();
            // saved entries that are not among the default links
            List<ChooseIconModel> otherSavedIcons = Observable.fromIterable(savedIcons)
                    .filter(new Predicate<ChooseIconModel>() {
                        @Override
                        public boolean test(ChooseIconModel chooseIconModel) throws Exception {
                            // A saved entry equal to some default link is already represented by a
                            // default row, so only the remaining saved entries pass.
                            return shortCutLinkList.contains(chooseIconModel) == false;
                        }
                    }).map((Function<ChooseIconModel, ChooseIconModel>) new ShortcutIconRefresher(savedIcons, savedArray))
                    .toList()
                    .blockingGet();

            // Default rows come first, in fetch order, followed by the saved entries that match no
            // default link.
            List<ChooseIconModel> list = new ArrayList<>();
            if (defaultIcons != null) {
                list.addAll(defaultIcons);
            }
            if (otherSavedIcons != null) {
                list.addAll(otherSavedIcons);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shortCutLinkList;
    }

    private List<ChooseIconModel> getChoose() {
        // fromIterable over an in-memory list completes synchronously, so blockingGet returns at
        // once.
        List<ChooseIconModel> choose = Observable.fromIterable(modules)
                .filter(new Predicate<ChooseIconModel>() {
                    @Override
                    public boolean test(ChooseIconModel chooseIconModel) {
                        return chooseIconModel.isCheck();
                    }
                })
                .toList()
                .blockingGet();
        return choose;
    }

    @Override
    public void init() {
        // The response arrives asynchronously and nothing here waits for it; callers learn from
        // listener.onLoaded() when modules() may run.
        decorationApi.fetchShortCutLinks(ApiUrls.SHORTCUT_LINKS_JSON_URL, "")
                .compose(presenter.handleEverythingResult())
                .map(new Function<BaseDataEntity3<DecorationShortCutLinkResponse>, DecorationShortCutLinkResponse>() {
                    @Override
                    public DecorationShortCutLinkResponse apply(BaseDataEntity3<DecorationShortCutLinkResponse> entity) throws
                            Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<DecorationShortCutLinkResponse>() {
                               @Override
                               public void accept(DecorationShortCutLinkResponse decorationShortCutLinkResponse) throws Exception {
                                   shortCutLinkList = decorationShortCutLinkResponse.getLinks();
                                   if (listener != null) {
                                       listener.onLoaded();
                                   }
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure shortCutLinkList stays unset, and the view shows its
                                // error state plus a toast with the exception message.
                                presenter.getView().getStateLayout().showError();
                                presenter.getView().showToast(throwable.getMessage());
                            }
                        });
    }

    public List<ChooseIconModel> loadDefault() {
        List<ChooseIconModel> defaultIcons = new ArrayList<>();
        // A null shortCutLinkList throws NullPointerException here, so this needs a successful
        // init() first.
        for (DecorationShortCutLinkResponse.LinksBean bean : shortCutLinkList) {
            ChooseIconModel m = new ChooseIconModel();
            m.setTitle(bean.getName());
            m.setIcon(bean.getIcon());
            m.setLink(bean.getRealLink());
            defaultIcons.add(m);
        }
        return defaultIcons;
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        // This local list of rows hides the field of the same name; its size, not the merged size,
        // decides the background shapes below.
        List<ChooseIconModel> shortCutLinkList = loadDefault();
        modules = filter(data, shortCutLinkList);
        // Index 0 gets the top shape, and the index equal to the last default row gets the bottom
        // shape; with exactly one default row, every entry is given the single-card shape instead.
        // Example: 3 default rows plus 1 saved-only row gives rows 0 and 2 the top and bottom
        // shapes, and row 3 gets no shape.
        for (int i = 0; i < modules.size(); i++) {
            ChooseIconModel chooseIconModel = modules.get(i);
            if (i == 0) {
                chooseIconModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
            }
            if (i == (shortCutLinkList.size() - 1)) {
                chooseIconModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
            }
            if (shortCutLinkList.size() == 1) {
                chooseIconModel.setBackgroudColor(R.drawable.decoration_rect_white3);
            }
        }
        return modules;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public JSONObject handle() {
        try {
            // Only checked rows are written, so unchecking a row removes it from the saved list.
            JSONArray list = new JSONArray();
            List<ChooseIconModel> choose = getChoose();
            for (ChooseIconModel chooseIconModel : choose) {
                // Each row's existing data object is reused, so keys other than title, icon and
                // link survive; those three are overwritten from the model.
                JSONObject data2 = chooseIconModel.getData();
                data2.put("title", chooseIconModel.getTitle());
                data2.put("icon", chooseIconModel.getIcon());
                data2.put("link", chooseIconModel.getLink());
                list.put(data2);
            }
            // The new array replaces data.data.list inside the object held in the data field; a
            // missing path throws, is only logged, and leaves the list unchanged.
            JSONObject data2 = data.getJSONObject("data");
            data2.getJSONObject("data").put("list", list);
            AppLog.debug("" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
