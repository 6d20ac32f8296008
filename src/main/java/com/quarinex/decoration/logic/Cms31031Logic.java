/*
 * Builds the editable entry list for a page template from fetched shortcut links and the saved
 * list at data.data.list, and writes the chosen entries back. init requests the links and calls
 * the listener when they arrive. modules must run only after that, since loadDefault iterates
 * shortCutLinkList. modules merges the defaults with the saved entries, and handle rebuilds
 * data.data.list from the checked models in the same root object that modules received.
 */
package com.quarinex.decoration.logic;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.ChooseMenuModel;
import com.quarinex.decoration.editer.model.DecorationShortCutLinkResponse;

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

public class Cms31031Logic extends AbsLogic {

    public DecorationApi decorationApi;
    /**
     * Filled only by init's success callback and null until then, so loadDefault must not run
     * before the listener fires.
     */
    public List<DecorationShortCutLinkResponse.LinksBean> shortCutLinkList;
    /**
     * Merged list produced by modules; getChoose filters it for handle, and rebuildModules returns
     * it unchanged.
     */
    public List<ChooseMenuModel> modules;
    /**
     * Root JSON passed to modules; handle writes the rebuilt list into it and returns this same
     * object.
     */
    public JSONObject data;
    /**
     * Chosen in modules and copied onto each model by setAspectRatio; both stay 0 until modules
     * runs.
     */
    public int aspectX, aspectY;

    public Cms31031Logic() {
        decorationApi = RetrofitClient.create2(DecorationApi.class);
    }

    @Override
    public String getTitle() {
        return "个人中心-订单入口(自定义)";
    }

    @Override
    public String getTemplteId() {
        return "31031";
    }

    @Override
    public void init() {
        // The request goes through the presenter's result handler. On success the links are stored
        // and the listener is told. On failure the view switches to its error state and shows the
        // throwable's message as a toast.
        decorationApi.fetchShortCutLinks(ApiUrls.MENU_LINKS_JSON_URL, "")
                .compose(presenter.handleEverythingResult())
                .map(new Function<BaseDataEntity3<DecorationShortCutLinkResponse>, DecorationShortCutLinkResponse>() {
                    @Override
                    public DecorationShortCutLinkResponse apply(BaseDataEntity3<DecorationShortCutLinkResponse> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<DecorationShortCutLinkResponse>() {
                    @Override
                    public void accept(DecorationShortCutLinkResponse response) throws Exception {
                        shortCutLinkList = response.getLinks();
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
        // The ratio is picked before loadDefault runs below, because loadDefault copies these
        // values onto every model it creates.
        if (Build.BRAND.contains("") || Build.MODEL.contains("") || Build.MANUFACTURER.contains("")) {
            aspectX = 9998;
            aspectY = 9999;
        } else {
            aspectX = 1;
            aspectY = 1;
        }
        // Defaults come first in the result, followed by any saved entries that filter finds no
        // default for.
        modules = filter(data, loadDefault());
        return modules;
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public JSONObject handle() {
        try {
            JSONArray list = new JSONArray();
            // Only checked models are written, in list order, so unchecked defaults are left out
            // of the saved JSON.
            for (ChooseMenuModel module : getChoose()) {
                // Reuses the saved JSON object that filter bound to the model, so saved keys other
                // than the three written here are kept; a model with no bound data starts from an
                // empty object.
                JSONObject data = module.getData();
                if (data == null) {
                    data = new JSONObject();
                }
                data.put("title", module.getTitle());
                data.put("icon", module.getIcon());
                data.put("link", module.getLink());
                list.put(data);
            }
            // Replaces the saved list as a whole. If the data.data path is missing, the
            // JSONException is only printed and the root is returned unchanged.
            this.data.getJSONObject("data").getJSONObject("data").put("list", list);
            AppLog.debug(this.data.toString() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.data;
    }

    /**
     * Marks each default as checked when a saved entry has the same link, copying that entry's
     * icon and raw JSON, then appends saved entries that match no default. If data.data.list is
     * missing, the JSONException is printed and the defaults come back as loadDefault built them,
     * with no background drawables set.
     */
    private List<ChooseMenuModel> filter(JSONObject data, List<ChooseMenuModel> loadDefault) {
        try {
            JSONArray array = data.getJSONObject("data").getJSONObject("data").getJSONArray("list");
            Type dataType = new TypeToken<List<ChooseMenuModel>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson parses the same array, so an entry's position in list equals its position in
            // array; the later indexOf calls rely on this to pick the raw JSON.
            final List<ChooseMenuModel> list = gson.fromJson(array.toString(), dataType);
            for (int i = 0; i < loadDefault.size(); i++) {
                final ChooseMenuModel model = loadDefault.get(i);
                try {
                    // blockingFirst throws when no saved entry has this link. The catch below logs
                    // it, and the default keeps its own icon and its check state as constructed.
                    ChooseMenuModel firstData = Observable.fromIterable(list).filter(new Predicate<ChooseMenuModel>() {
                        @Override
                        public boolean test(ChooseMenuModel model1) throws Exception {
                            return model.getLink().equals(model1.getLink());
                        }
                    }).blockingFirst();
                    if (firstData != null) {
                        model.setIcon(firstData.getIcon());
                        model.setCheck(true);
                        // indexOf uses ChooseMenuModel equals; the index found selects the raw
                        // object at the same position in array.
                        model.setData(array.optJSONObject(list.indexOf(firstData)));
                    } else {
                        model.setCheck(false);
                    }
                } catch (Exception e) {
                    AppLog.error("filter error", e);
                }

            }
            //过滤数据库有的,而默认里没有的
            List<ChooseMenuModel> collect = Observable.fromIterable(list).filter(new Predicate<ChooseMenuModel>() {
                @Override
                public boolean test(ChooseMenuModel chooseMenuModel) throws Exception {
                    // Membership here uses ChooseMenuModel equals rather than the link comparison
                    // used in the loop above.
                    return !loadDefault.contains(chooseMenuModel);
                }
            }).map(new Function<ChooseMenuModel, ChooseMenuModel>() {
                @Override
                public ChooseMenuModel apply(ChooseMenuModel chooseMenuModel) throws Exception {
                    int index = list.indexOf(chooseMenuModel);
                    // Extra saved entries are always checked and carry their own saved JSON.
                    chooseMenuModel.setCheck(true);
                    chooseMenuModel.setData(array.optJSONObject(index));
                    return chooseMenuModel;
                }
            }).toList().blockingGet();
            if (collect != null) {
                loadDefault.addAll(collect);
            }
            // Assigns background shapes by position. With 3 entries, index 0 gets the top shape,
            // index 1 none, and index 2 the bottom shape. With 1 entry, the single-entry shape is
            // set last and overrides both.
            for (int i = 0; i < loadDefault.size(); i++) {
                ChooseMenuModel model = loadDefault.get(i);
                if (i == 0) {
                    model.setBackgroudColor(R.drawable.decoration_rect_white_top);
                }
                if (i == loadDefault.size() - 1) {
                    model.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
                }
                if (loadDefault.size() == 1) {
                    model.setBackgroudColor(R.drawable.decoration_rect_white3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadDefault;
    }

    /**
     * Runs a synchronous Observable over modules and blocks for the result: the checked models in
     * their original order.
     */
    private List<ChooseMenuModel> getChoose() {
        return Observable.fromIterable(modules).filter(new Predicate<ChooseMenuModel>() {
            @Override
            public boolean test(ChooseMenuModel chooseMenuModel) throws Exception {
                return chooseMenuModel.isCheck();
            }
        }).toList().blockingGet();
    }

    /**
     * Creates one model per fetched link, taking its name, icon and real link. Iterating a null
     * shortCutLinkList throws NullPointerException, so init's request must have completed first.
     */
    public List<ChooseMenuModel> loadDefault() {
        List<ChooseMenuModel> list = new ArrayList<>();
        for (DecorationShortCutLinkResponse.LinksBean bean : shortCutLinkList) {
            ChooseMenuModel model = new ChooseMenuModel();
            model.setTitle(bean.getName());
            model.setIcon(bean.getIcon());
            model.setLink(bean.getRealLink());
            setAspectRatio(model);
            list.add(model);
        }
        return list;
    }

    @Override
    public void setAspectRatio(BaseEditModel model) {
        model.setAspectX(aspectX);
        model.setAspectY(aspectY);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

}
