/*
 * Edits the title stored in one module's CMS JSON and writes the changed JSON back to preferences.
 * setBundle has to run before onCreate: it reads the module id and data key and loads the stored
 * JSON. initData then parses that JSON to fill the edit box and feed the module logic. save pushes
 * the typed title through that logic, stores the JSON under the same key, registers the key with
 * ServiceHub and closes the screen.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import app.log.AppLog;

import decoration.model.CmsDataKeyHolder;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;
import com.quarinex.decoration.logic.Cms1000000Logic;

import org.json.JSONObject;

public class DecorationTitleEditPresenter extends BSBasePresenterImpl<DecorationTitleEditContract.View> implements DecorationTitleEditContract.Presenter {

    public String moduleId;
    public String logicDataKey;
    public String cmsData;

    public Cms1000000Logic logic;
    public JSONObject dataJson;
    public String originalTitle;

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    private void initData() {
        logic = new Cms1000000Logic();
        getView().setTitle(logic.getTitle());

        try {
            // If parsing fails at this step, dataJson stays null and save later does nothing. The
            // original title falls back to an empty string when the data object is missing.
            dataJson = new JSONObject(cmsData);
            JSONObject jsonObject = dataJson.optJSONObject("data");
            originalTitle = jsonObject == null ? "" : jsonObject.optString("title");
            getView().setEditTextContent(originalTitle);
            logic.modules(dataJson);
        } catch (Exception e) {
            // missing or malformed module data is ignored
        }
    }

    public void clearEditText() {
        getView().setEditTextContent(null);
    }


    @Override
    public void showUnsaveWarning() {
        // Confirming leaves the screen without saving; cancelling keeps the user editing.
        DialogActionListener listener =  new DialogActionListener() {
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
        getView().showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener(title, message, false, listener));
    }

    @Override
    public void setBundle(Bundle bundle) {
        // The data key is read only when the module id key is present, so a bundle without that
        // key loads no CMS data.
        if (bundle != null && bundle.containsKey("decoration_edit_module_id")) {
            moduleId = bundle.getString("decoration_edit_module_id");
            logicDataKey = bundle.getString("decoration_edit_logic_data_key");
        }
        if (!TextUtils.isEmpty(logicDataKey)) {
            cmsData = PreferenceHelper.getString6(logicDataKey);
        }

    }

    @Override
    public void save() {

        // Nothing is saved when the view is detached or no JSON was parsed.
        if (!isViewAttached() || dataJson == null) {
            return;
        }
        logic.setTitle(getView().getTitleName());
        logic.handle();
        AppLog.debug("" + dataJson.toString());
        PreferenceHelper.putString5(logicDataKey, dataJson.toString());

        CmsDataKeyHolder holder = new CmsDataKeyHolder();
        holder.setCmsDataKey(logicDataKey);
        ServiceHub.register(holder);

        getView().finishActivity();
    }

    @Override
    public boolean hasModifyUnSave() {
        // TextUtils.equals treats two nulls as equal. For example, an original of "Sale" and a
        // typed "Sale" means no unsaved change, while a typed "Sales" counts as one.
        return !TextUtils.equals(getView().getTitleName(), originalTitle);
    }
}
