package com.quarinex.decoration.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.json.JSONObject;

/**
 * Base of the module logics: holds the presenter, the listener and the data key, publishes module
 * lists to the editor and gives every optional action a do-nothing default. Unsaved changes are
 * found by comparing what handle() writes with the JSON given to setData.
 */
public abstract class AbsLogic implements ILogic<Object> {

    /**
     * Told when the logic's own data has arrived and when the commit button may change state.
     */
    public interface Listener {
        void onLoaded();

        void onCommitEnableChanged(boolean enable);
    }

    public DecorationEditPresenter presenter;
    public Listener listener;
    public String dataKey;
    public String originData;
    public PublishSubject<List> updates = PublishSubject.create();
    public PublishSubject<List> forceUpdates = PublishSubject.create();

    /**
     * Logics with nothing to fetch are ready at once.
     */
    @Override
    public void init() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(DecorationEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public DecorationEditPresenter getPresenter() {
        return presenter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void check(ProductInfo productInfo) {
    }

    @Override
    public void unCheck(ProductInfo productInfo) {
    }

    @Override
    public void unCheckAll(ChooseHrefModel targetObject) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public String getDataKey() {
        return dataKey;
    }

    @Override
    public void setAspectRatio(BaseEditModel editModel) {
    }

    @Override
    public void addText() {
    }

    @Override
    public void add31203PoolItem() {
    }

    @Override
    public void delete(PoolItem31203Model poolItem31203Model) {
    }

    @Override
    public void add31205PoolItem() {
    }

    @Override
    public void delete(PoolItem31205Model poolItem31205Model) {
    }

    @Override
    public void editImage(EditImageModel editImageModel) {
    }

    @Override
    public void delete(EditTextModel editTextModel) {
    }

    @Override
    public void addImage(String img) {
    }

    @Override
    public void delete(EditImageModel editImageModel) {
    }

    @Override
    public void addProducts(List data) {
    }

    /**
     * Keeps the module JSON as loaded, the baseline of hasModifyUnSave.
     */
    @Override
    public void setData(JSONObject data) {
        originData = data == null ? null : data.toString();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void finishActivityIfNeed() {
    }

    @Override
    public boolean isCommitEnable() {
        return true;
    }

    /**
     * False leaves saving to the presenter, which writes handle()'s JSON back to the page.
     */
    @Override
    public boolean handleCommit() {
        return false;
    }

    @Override
    public boolean hasModifyUnSave() {
        Object result = handle();
        return result != null && originData != null && !originData.equals(result.toString());
    }

    @Override
    public String getTemplteId() {
        return "";
    }

    @Override
    public void switchModuleId(String itemModuleId) {
    }

    @Override
    public void send(List data) {
        updates.onNext(data);
    }

    @Override
    public void sendForceUpdate(List modules) {
        forceUpdates.onNext(modules);
    }

    @Override
    public Observable<List> toObserverable() {
        return updates;
    }

    @Override
    public Observable<List> toForceUpdateObserverable() {
        return forceUpdates;
    }
}
