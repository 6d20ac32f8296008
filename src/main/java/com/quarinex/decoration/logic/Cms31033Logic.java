/*
 * Edits a list of link entries built from fetched links and merged with the saved entries at
 * data.data.list. init requests the links and calls the listener when they arrive, after which
 * modules can build the defaults. filter binds each default to its saved JSON, appends saved
 * entries that match no default, and modules then sets background shapes by position. handle
 * writes the checked entries, with icon, title, description and link, back into the same root
 * JSON.
 */
package com.quarinex.decoration.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.editer.model.DecorationNaviLinkResponse;

import app.network2.RetrofitClient;
import app.decoration.api.DecorationApi;
import app.log.AppLog;
import app.urls.ApiUrls;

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

public class Cms31033Logic extends AbsLogic {

    public DecorationApi decorationApi;
    /**
     * Merged list built by modules; getChoose and rebuildModules both read this list.
     */
    public List<ChooseIconModel> modules;
    public JSONObject data;
    /**
     * Set only by init's success callback; loadDefault iterates it, so modules must not run before
     * the listener fires.
     */
    public List<DecorationNaviLinkResponse.ListBean> navLinkList;

    public Cms31033Logic() {
        decorationApi = RetrofitClient.create2(DecorationApi.class);
    }

    /**
     * Binds the saved entry data to a default entry when it appears in the saved list,
     * otherwise gives it an empty data object.
     */
    public static ChooseIconModel applySavedData(List list, JSONArray array, ChooseIconModel model) throws Exception {
        // indexOf uses ChooseIconModel equals. The index is valid in array because list was parsed
        // from that array in the same order.
        int indexOf = list.indexOf(model);
        if (indexOf != -1) {
            model.setCheck(list.contains(model));
            model.setData(array.optJSONObject(indexOf));
        } else {
            // A default missing from the saved list keeps its check state as constructed. It gets
            // an empty object so handle has something to write fields into.
            model.setData(new JSONObject());
        }
        return model;
    }

    /**
     * Marks a saved entry that has no default counterpart as checked and binds its saved data.
     */
    public static ChooseIconModel applyExtraData(List list, JSONArray array, ChooseIconModel model) throws Exception {
        // The caller passes only saved models, so indexOf finds a position valid in both list and
        // array. Equal saved entries resolve to the first occurrence's JSON.
        int indexOf = list.indexOf(model);
        model.setCheck(true);
        model.setData(array.optJSONObject(indexOf));
        return model;
    }

    @Override
    public String getTitle() {
        return "个人中心-底部导航";
    }

    @Override
    public void init() {
        // Same pattern as the other fetching templates: the result handler unwraps the response,
        // the list is stored and the listener is told. On error, the view shows its error state
        // and the message as a toast.
        decorationApi.fetchNaviLinks(ApiUrls.PERSONAL_NAVI_JSON_URL, "")
                .compose(presenter.handleEverythingResult())
                .map(new Function<BaseDataEntity3<DecorationNaviLinkResponse>, DecorationNaviLinkResponse>() {
                    @Override
                    public DecorationNaviLinkResponse apply(BaseDataEntity3<DecorationNaviLinkResponse> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<DecorationNaviLinkResponse>() {
                    @Override
                    public void accept(DecorationNaviLinkResponse response) throws Exception {
                        navLinkList = response.getList();
                        if (listener != null){
                            listener.onLoaded();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        presenter.getView().getStateLayout().showError();
                        presenter.getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        List<ChooseIconModel> loadDefault = loadDefault();
        // When data.data.list is missing, filter returns these defaults without bound data or
        // check changes.
        modules = filter(data, loadDefault);
        // Background shapes by position. With 3 models: index 0 gets the top shape, index 2 the
        // bottom shape, and index 1 none. A single model ends with the single-entry shape because
        // that check runs last.
        for (int i = 0; i < modules.size(); i++) {
            ChooseIconModel model = modules.get(i);
            if (i == 0) {
                model.setBackgroudColor(R.drawable.decoration_rect_white_top);
            }
            if (i == modules.size() - 1) {
                model.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
            }
            if (modules.size() == 1) {
                model.setBackgroudColor(R.drawable.decoration_rect_white3);
            }
        }
        return modules;
    }

    public List<ChooseIconModel> loadDefault() {
        List<ChooseIconModel> list = new ArrayList<>();
        // One model per fetched link; the value from getRealLink is set last, so it is the link
        // the model keeps.
        for (DecorationNaviLinkResponse.ListBean bean : navLinkList){
            ChooseIconModel model = new ChooseIconModel();
            model.setIcon(bean.getIcon());
            model.setLink(bean.getLink());
            model.setLink(bean.getRealLink());
            model.setTitle(bean.getTitle());
            list.add(model);
        }
        return list;
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public JSONObject handle() {
        try {
            JSONArray list = new JSONArray();
            // Only checked entries are written, in list order.
            for (ChooseIconModel module : getChoose()) {
                JSONObject data = module.getData();
                // Adds fields to the JSON object bound in filter, so saved keys other than these
                // four are kept.
                data.put("icon", module.getIcon());
                data.put("title", module.getTitle());
                data.put("desc", module.getDesc());
                data.put("link", module.getLink());
                list.put(data);
            }
            // Replaces the saved list as a whole. A missing path is printed as a JSONException,
            // and the root is still returned.
            this.data.getJSONObject("data").getJSONObject("data").put("list", list);
            AppLog.debug(this.data.toString() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.data;
    }

    /**
     * Returns the defaults, each passed through applySavedData, followed by saved entries equal to
     * no default, each passed through applyExtraData. For example, defaults A, B and saved B, C
     * give A with an empty object, B checked with the JSON at index 0, and C checked with the JSON
     * at index 1.
     */
    private List<ChooseIconModel> filter(JSONObject data, List<ChooseIconModel> loadDefault) {
        try {
            JSONArray array = data.getJSONObject("data").getJSONObject("data").getJSONArray("list");
            Type dataType = new TypeToken<List<ChooseIconModel>>() {
            }.getType();
            Gson gson = new Gson();
            // Parsed from the same array, so positions in checkList and array line up for the
            // index lookups in the helpers.
            List<ChooseIconModel> checkList = gson.fromJson(array.toString(), dataType);
            List<ChooseIconModel> firstFilter = Observable.fromIterable(loadDefault)
                    .map(model -> applySavedData(checkList, array, model))
                    .toList().blockingGet();
            // Selects saved entries that equal no default, using ChooseIconModel equals.
            List<ChooseIconModel> secondFilter = Observable.fromIterable(checkList).
                    filter(new Predicate<ChooseIconModel>() {
                        @Override
                        public boolean test(ChooseIconModel chooseMenuModel) throws Exception {
                            return !loadDefault.contains(chooseMenuModel);
                        }
                    })
                    .map(model -> applyExtraData(checkList, array, model))
                    .toList().blockingGet();
            List<ChooseIconModel> collectData = new ArrayList<>();
            if (firstFilter != null) {
                collectData.addAll(firstFilter);
            }
            if (secondFilter != null) {
                collectData.addAll(secondFilter);
            }

            return collectData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadDefault;
    }

    private List<ChooseIconModel> getChoose() {
        // Blocks on a synchronous Observable over modules and returns the checked models in order.
        return Observable.fromIterable(modules).filter(new Predicate<ChooseIconModel>() {
            @Override
            public boolean test(ChooseIconModel chooseMenuModel) throws Exception {
                return chooseMenuModel.isCheck();
            }
        }).toList().blockingGet();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

}
