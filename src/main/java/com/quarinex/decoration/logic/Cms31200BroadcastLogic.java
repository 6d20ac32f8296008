/*
 * Edits the notices, each a text with a link, kept in the broadcast array of the card object at
 * data.data.data. modules() builds an EditTextModel per saved entry, keeping the entry's JSON as
 * row data, and adds one blank row when there are none. rebuildModules lays out the text rows
 * followed by the add button. addText and delete change editTextModels and resend the list.
 * handle() writes a fresh array of the non-empty rows into the existing card object.
 */
package com.quarinex.decoration.logic;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.AddTextButtonModel;
import com.quarinex.decoration.editer.model.EditTextModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notices of the top card (31200): one text row (text and link) per entry of
 * data.data.broadcast, then the add button. Empty texts are dropped on save.
 */
public class Cms31200BroadcastLogic extends AbsLogic {
    public List<Object> modules;
    public List<EditTextModel> editTextModels;
    public AddTextButtonModel addTextButtonModel;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        editTextModels = new ArrayList<>();
        JSONObject content = data.optJSONObject("data");
        JSONObject card = content == null ? null : content.optJSONObject("data");
        JSONArray list = card == null ? null : card.optJSONArray("broadcast");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            EditTextModel model = new EditTextModel(json.optString("text"));
            model.setLink(json.optString("link"));
            model.setData(json);
            editTextModels.add(model);
        }
        // Gives an editable row when nothing was saved. addTextButtonModel is still null here, so
        // addText does not send.
        if (editTextModels.isEmpty()) {
            addText();
        }
        // Created only after the loop, so addText's null check suppresses send while modules() is
        // still building.
        addTextButtonModel = new AddTextButtonModel("");
        return rebuildModules();
    }

    @Override
    public List rebuildModules() {
        modules.clear();
        // Text rows keep editTextModels' order, and the button is always last.
        modules.addAll(editTextModels);
        modules.add(addTextButtonModel);
        return modules;
    }

    @Override
    public void addText() {
        EditTextModel model = new EditTextModel();
        // New rows carry empty JSON, so handle() can put fields into getData() without a null.
        model.setData(new JSONObject());
        editTextModels.add(model);
        if (addTextButtonModel != null) {
            send(rebuildModules());
        }
    }

    @Override
    public void delete(EditTextModel model) {
        super.delete(model);
        editTextModels.remove(model);
        send(rebuildModules());
    }

    @Override
    public Object handle() {
        try {
            JSONArray list = new JSONArray();
            for (EditTextModel model : editTextModels) {
                // Empty texts are dropped, so an untouched blank row is not saved.
                if (!TextUtils.isEmpty(model.getText())) {
                    model.getData().put("text", model.getText());
                    model.getData().put("link", model.getLink());
                    list.put(model.getData());
                }
            }
            // getJSONObject throws when data.data or its inner data is missing. The exception is
            // logged, and the notices are not written.
            data.getJSONObject("data").getJSONObject("data").put("broadcast", list);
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
