/*
 * Defines the logic behind one editable decoration module. An implementation takes the page JSON
 * through setData and modules, produces the rows the editor shows, reacts to row edits such as
 * check, delete and add, and answers commit and unsaved-change questions. Updated row lists go out
 * through send and sendForceUpdate; toObserverable and toForceUpdateObserverable expose lists as
 * observables.
 */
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

import java.util.List;

import org.json.JSONObject;

import base.BaseModel;

public interface ILogic<R> extends BaseModel {
    void init();

    List modules(JSONObject data);

    AbsLogic.Listener  getListener();
    void setListener(AbsLogic.Listener listener);

    void setPresenter(DecorationEditPresenter presenter);

    List rebuildModules();

    RecyclerView.ItemDecoration getItemDecoration();

    String getTitle();

    void check(ProductInfo productInfo);

    void unCheck(ProductInfo productInfo);

    void unCheckAll(ChooseHrefModel targetObject);

    boolean isLongPressDragEnabled();

    void setDataKey(String dataKey);

    void setAspectRatio(BaseEditModel editModel);

    void addText();

    void add31203PoolItem();

    void delete(PoolItem31203Model poolItem31203Model);

    void add31205PoolItem();

    void delete(PoolItem31205Model poolItem31205Model);

    void editImage(EditImageModel editImageModel);

    void send(List data);

    void delete(EditTextModel editTextModel);

    void setData(JSONObject data);

    void onResume();

    void finishActivityIfNeed();

    String getDataKey();

    /**
     * In CmsEdit31202Logic, this is true when at least one product is selected, and it rebuilds
     * the commit request as a side effect.
     */
    boolean isCommitEnable();

    boolean handleCommit();

    boolean hasModifyUnSave();

    void addImage(String img);

    void delete(EditImageModel editImageModel);

    void addProducts(List data);

    DecorationEditPresenter getPresenter();

    String getTemplteId();

    /**
     * R is the result type of handle; CmsEdit31202Logic only logs its rows and returns null.
     */
    R handle();

    void sendForceUpdate(List modules);

    /**
     * CmsEdit31202Logic stores the id and force-sends its current rows.
     */
    void switchModuleId(String itemModuleId);

    Observable<List> toForceUpdateObserverable();

    Observable<List> toObserverable();
}
