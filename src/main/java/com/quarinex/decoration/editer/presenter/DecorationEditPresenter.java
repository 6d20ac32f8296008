/*
 * Drives the screen that edits one CMS module. setBundle reads the module type, item id and data
 * key, creates the matching logic from DecorationLogicRegistry, wires the logic's row streams to
 * the adapter and starts loadData. loadData parses the module, either from the bundle's JSON or
 * out of the stored page, then hands it to the logic. The logic calls onLoaded once it is ready,
 * and onLoaded builds the rows. Saving either lets the logic commit by itself or runs handle() and
 * stores pageJson. Most other actions are forwarded to the logic unchanged.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.logic.AbsLogic;
import com.quarinex.decoration.logic.ILogic;

import app.common3.PreferenceHelper;
import app.config6.ApiUrls;
import app.core2.ServiceHub;
import app.decoration2.LiveDecorationApi;
import app.dialog.listener.DialogActionListener;
import app.live.LiveMarketState;
import app.log.AppLog;
import app.network2.RetrofitClient;

import decoration.DecorationLogicRegistry;
import decoration.model.CmsDataKeyHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits one module of a CMS page. The bundle names the module type (which picks its logic), the
 * module's _id and the preference key of the page JSON, or carries the module JSON itself. The
 * logic turns the module into rows; saving writes the module back into the page under the same
 * key and tells the page editor through a CmsDataKeyHolder.
 */
public class DecorationEditPresenter extends BSBasePresenterImpl<DecorationEditContract.View>
        implements DecorationEditContract.EditPresenter, AbsLogic.Listener {

    /**
     * Module type; it selects the logic and, when the logic has no title, the fallback title.
     */
    public String moduleId;
    public String moduleItemId;
    /**
     * Preference key of the page JSON, used both to read the page and to store it after saving.
     */
    public String logicDataKey;
    /**
     * When not empty, the module JSON is taken from here and the stored page is never read, so
     * pageJson stays null.
     */
    public String logicData;
    /**
     * The page parsed from preferences; its toString() is what onCommitSuccess stores.
     */
    public JSONObject pageJson;
    /**
     * Returned by findModule from inside pageJson (or the page itself), so changes made to this
     * object appear when pageJson is serialized.
     */
    public JSONObject moduleJson;
    public ILogic<?> logic;
    /**
     * False while loading and after saving, true once rows are shown; exitEditor only asks about
     * unsaved changes while it is true.
     */
    public boolean inEdit;

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            moduleId = bundle.getString("decoration_edit_module_id");
            moduleItemId = bundle.getString("decoration_edit_module_item_id");
            logicDataKey = bundle.getString("decoration_edit_logic_data_key");
            logicData = bundle.getString("decoration_edit_logic_data");
        }
        // The presenter, the listener and the data key are set before loadData, because
        // AbsLogic.init calls onLoaded immediately, and onLoaded already uses the logic.
        logic = DecorationLogicRegistry.createLogic(moduleId);
        logic.setPresenter(this);
        logic.setListener(this);
        logic.setDataKey(logicDataKey);
        // Plain updates go to the adapter that already exists and are dropped if there is none
        // yet.
        addDisposable(logic.toObserverable().subscribe(rows -> {
            if (isViewAttached() && getView().getAdapter() != null) {
                getView().getAdapter().setData(rows);
            }
        }));
        // Forced updates replace the adapter instead of feeding it new data.
        addDisposable(logic.toForceUpdateObserverable().subscribe(rows -> {
            if (isViewAttached()) {
                getView().setAdapter(rows);
            }
        }));
        String title = logic.getTitle();
        // A logic with an empty title falls back to the registry's title for this module type.
        getView().setTitle(TextUtils.isEmpty(title) ? DecorationLogicRegistry.titles.get(moduleId) : title);
        loadData();
    }

    /**
     * Reads the module JSON again and lets the logic load what it needs; the rows follow in
     * onLoaded.
     */
    public void loadData() {
        // Reset here so that an exit during reloading closes the screen without the
        // unsaved-changes prompt.
        inEdit = false;
        try {
            // The bundle's module JSON takes precedence. Only without it is the whole page read
            // and the module looked up by its item id.
            if (!TextUtils.isEmpty(logicData)) {
                moduleJson = new JSONObject(logicData);
            } else {
                pageJson = new JSONObject(PreferenceHelper.getString(logicDataKey));
                moduleJson = findModule(pageJson, moduleItemId);
            }
        } catch (Exception e) {
            AppLog.debug("error", e);
            getView().getStateLayout().showError();
            return;
        }
        getView().getStateLayout().showLoading();
        // setData must come before init: AbsLogic stores this JSON as the baseline that
        // hasModifyUnSave compares against.
        logic.setData(moduleJson);
        logic.init();
    }

    /**
     * The module with this _id (in its meta or its data) in data.content; the page itself for page-wide modules (title,
     * background), which have no entry there.
     */
    public static JSONObject findModule(JSONObject page, String id) {
        // A missing data object or content array leaves content null, so the loop is skipped and
        // the page itself is returned.
        JSONObject pageData = page.optJSONObject("data");
        JSONArray content = pageData == null ? null : pageData.optJSONArray("content");
        for (int i = 0; content != null && i < content.length(); i++) {
            JSONObject module = content.optJSONObject(i);
            JSONObject meta = module == null ? null : module.optJSONObject("meta");
            JSONObject data = module == null ? null : module.optJSONObject("data");
            // The && checks bind before ||, so a module matches if either its meta _id or its data
            // _id equals id. With content [{meta:{_id:"a"}}, {data:{_id:"b"}}], id "b" returns the
            // second module and id "z" returns the page. An empty id matches the first module
            // whose meta or data lacks _id, because optString returns an empty string for a
            // missing key.
            if (meta != null && TextUtils.equals(meta.optString("_id"), id)
                    || data != null && TextUtils.equals(data.optString("_id"), id)) {
                return module;
            }
        }
        return page;
    }

    @Override
    public void onLoaded() {
        // The logic may finish after the screen has gone, in which case nothing is built.
        if (!isViewAttached()) {
            return;
        }
        List rows = logic.modules(moduleJson);
        getView().setAdapter(rows);
        getView().getStateLayout().showContent();
        // setRefreshing receives the logic's commit-enable state here, and onCommitEnableChanged
        // keeps it current later.
        getView().setRefreshing(logic.isCommitEnable());
        // Set only after the rows are shown, so a change check never runs against a module that
        // has not been loaded.
        inEdit = true;
        logic.onResume();
    }

    @Override
    public void onCommitEnableChanged(boolean enable) {
        if (isViewAttached()) {
            getView().setRefreshing(enable);
        }
    }

    public boolean isInEdit() {
        return inEdit;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return logic.getItemDecoration();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return logic.isLongPressDragEnabled();
    }

    /**
     * A logic that commits by itself (or refuses, with a toast) answers true and calls
     * onCommitSuccess when its requests are done.
     */
    @Override
    public void saveDecoration() {
        // When the logic commits by itself, nothing is stored or closed here; that happens when
        // the logic calls onCommitSuccess.
        if (logic.handleCommit()) {
            return;
        }
        // handle() runs first so the module's edits are in pageJson before onCommitSuccess
        // serializes it.
        logic.handle();
        onCommitSuccess();
    }

    /**
     * Stores the page with the edited module under its key, tells the page editor and closes.
     */
    public void onCommitSuccess() {
        // When the module came from the bundle's JSON, pageJson is null and nothing is stored or
        // announced; the screen just closes.
        if (pageJson != null && !TextUtils.isEmpty(logicDataKey)) {
            PreferenceHelper.putString(logicDataKey, pageJson.toString());
            CmsDataKeyHolder holder = new CmsDataKeyHolder();
            holder.setCmsDataKey(logicDataKey);
            // Registering the holder with the data key is how the page editor learns which stored
            // page to reload.
            ServiceHub.register(holder);
        }
        inEdit = false;
        getView().finishActivity();
    }

    @Override
    public boolean hasModifyUnSave() {
        // A null check, since this can be asked before setBundle has created the logic.
        return logic != null && logic.hasModifyUnSave();
    }

    /**
     * Confirming closes the screen without saving; cancelling leaves the editor open with its
     * edits.
     */
    public void confirmExit() {
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                getView().finishActivity();
            }

            @Override
            public void onCancel() {
            }
        };
        String message = getView().provideContext().getResources().getString(R.string.decoration_edit_modify_un_save_warning);
        String title = getView().provideContext().getResources().getString(R.string.decoration_tips);
        getView().showErrorDialog(BaseConfirmDialog.ofTitleMessageWithListener(title, message, listener));
    }

    @Override
    public void exitEditor() {
        // Before loading finishes, and after a save, inEdit is false, so the screen closes without
        // comparing the module to its baseline.
        if (inEdit && hasModifyUnSave()) {
            confirmExit();
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Turns the chosen page into a link for the row that asked: a first choice keeps the page's
     * own link, a market item is converted by the server.
     */
    @Override
    public void onModuleSelected(LiveMarketState marketState) {
        if (marketState.getChooseMarketItemEvent() == null) {
            getView().showModuleData(marketState, marketState.getPageItemModel().getLink());
            return;
        }
        // On success the server's URL is passed to the view with the state; on failure only a
        // toast with the error message is shown.
        addDisposable(RetrofitClient.create2(LiveDecorationApi.class)
                .convertLink(ApiUrls.LINK_CONVERT_URL, marketState.getPageItemModel())
                .compose(handleEverythingResult(true))
                .subscribe(entity -> getView().showModuleData(marketState, entity.getData().getUrl()),
                        throwable -> getView().showToast(throwable.getMessage())));
    }

    @Override
    public void resetModules() {
        // Replaces the adapter with rows the logic rebuilds from scratch, rather than sending them
        // through the update stream.
        getView().setAdapter(logic.rebuildModules());
    }

    @Override
    public void switchModuleId(String moduleId) {
        logic.switchModuleId(moduleId);
    }

    /**
     * These actions only forward to the logic; AbsLogic's empty defaults ignore those a module
     * type does not support.
     */
    @Override
    public void add31203PoolItem() {
        logic.add31203PoolItem();
    }

    @Override
    public void add31205PoolItem() {
        logic.add31205PoolItem();
    }

    @Override
    public void addProducts(List<ProductInfo> productInfos) {
        logic.addProducts(productInfos);
    }

    @Override
    public void addImage(String imagePath) {
        logic.addImage(imagePath);
    }

    @Override
    public void editImage(EditImageModel model) {
        logic.editImage(model);
    }

    @Override
    public void unCheckAll(ChooseHrefModel chooseHref) {
        logic.unCheckAll(chooseHref);
    }

    @Override
    public void unCheck(ProductInfo product) {
        logic.unCheck(product);
    }

    @Override
    public void check(ProductInfo product) {
        logic.check(product);
    }

    @Override
    public void addText() {
        logic.addText();
    }

    @Override
    public void delete(EditImageModel model) {
        logic.delete(model);
    }

    @Override
    public void delete(EditTextModel model) {
        logic.delete(model);
    }

    @Override
    public void delete(PoolItem31203Model model) {
        logic.delete(model);
    }

    @Override
    public void delete(PoolItem31205Model model) {
        logic.delete(model);
    }

    @Override
    public void finishActivityIfNeed() {
        logic.finishActivityIfNeed();
    }
}
