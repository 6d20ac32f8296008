/*
 * Edits a single header background image stored at data.data.header.background. modules offers an
 * add-image model when that value is empty and an edit-image model otherwise. addImage swaps in an
 * edit model for the picked URL and pushes the rebuilt list through send. handle copies the edit
 * model's image back into the same root JSON. All models use a 1125 by 485 ratio.
 */
package com.quarinex.decoration.logic;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.EditImageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.AppLog;

public class Cms31034Logic extends AbsLogic {

    public List<Object> modules;
    /**
     * Null until a saved background exists or addImage runs; rebuildModules and handle check it to
     * choose between the add and edit states.
     */
    public EditImageModel editImageModel;
    public AddImageModel addImageModel;
    public JSONObject data;

    @Override
    public String getTitle() {
        return "个人中心-头部";
    }

    @Override
    public String getTemplteId() {
        return "31034";
    }

    @Override
    public void addImage(String originUrl) {
        // After the base class handles the URL, a new edit model replaces any earlier one. It gets
        // empty JSON, is not omissible and has link editing off, and send then pushes the list
        // rebuilt around it.
        super.addImage(originUrl);
        editImageModel = new EditImageModel(originUrl);
        editImageModel.setData(new JSONObject());
        editImageModel.setOmissible(false);
        editImageModel.setLinkEditable(false);
        editImageModel.setTemplateId(getTemplteId());
        setAspectRatio(editImageModel);
        send(rebuildModules());
    }

    @Override
    public Object handle() {
        try {
            // The background is written only when an image is set; otherwise the saved value stays
            // as it was.
            if (editImageModel != null && !TextUtils.isEmpty(editImageModel.getImage())) {
                data.optJSONObject("data")
                        .optJSONObject("data")
                        .optJSONObject("header")
                        .put("background", editImageModel.getImage());
            }
            AppLog.debug(data.toString() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        // Requires data.data.header to be present, since each optJSONObject result is used
        // directly.
        JSONObject header = data.optJSONObject("data")
                .optJSONObject("data")
                .optJSONObject("header");
        String bg = header.optString("background");
        // A missing key also lands here, because optString returns an empty string for it.
        if (TextUtils.isEmpty(bg)) {
            addImageModel = new AddImageModel();
            addImageModel.setTemplateId(getTemplteId());
            setAspectRatio(addImageModel);
            modules.add(addImageModel);
        } else {
            editImageModel = new EditImageModel();
            editImageModel.setImage(bg);
            editImageModel.setOmissible(false);
            editImageModel.setLinkEditable(false);
            editImageModel.setTemplateId(getTemplteId());
            setAspectRatio(editImageModel);
            modules.add(editImageModel);
        }
        return modules;
    }

    @Override
    public List rebuildModules() {
        // Refills the same list object with exactly one model, so the module switches from add to
        // edit once addImage has set editImageModel.
        modules.clear();
        if (editImageModel != null) {
            modules.add(editImageModel);
        } else {
            modules.add(addImageModel);
        }
        return modules;
    }

    @Override
    public void setAspectRatio(BaseEditModel model) {
        // Fixed ratio for every model of this template, independent of the device.
        model.setAspectX(1125);
        model.setAspectY(485);
    }

}
