/*
 * Edits the page title at data.data.title through a single text row. modules() copies the title
 * into titleModel, setTitle can change that text afterwards, and handle() writes the row's text
 * back into the same JSON, creating data.data when it is absent.
 */
package com.quarinex.decoration.logic;

import com.quarinex.decoration.editer.model.EditTextSingleLineModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到店页-标题栏: the page title, data.title of the page JSON.
 */
public class Cms1000000Logic extends AbsLogic {
    public List<Object> modules;
    /**
     * Created with the instance rather than in modules(), so setTitle works before modules().
     * modules() then overwrites that text with the saved title.
     */
    public EditTextSingleLineModel titleModel = new EditTextSingleLineModel();
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        JSONObject page = data.optJSONObject("data");
        titleModel.setText(page == null ? "" : page.optString("title"));
        modules = new ArrayList<>();
        modules.add(titleModel);
        return modules;
    }

    public void setTitle(String title) {
        titleModel.setText(title);
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public Object handle() {
        try {
            // Recreated when missing so the title always has a place to go.
            JSONObject page = data.optJSONObject("data");
            if (page == null) {
                page = new JSONObject();
                data.put("data", page);
            }
            page.put("title", titleModel.getText());
        } catch (JSONException e) {
            // Only logged; data is returned even if the title was not written.
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "1000000";
    }

    @Override
    public String getTitle() {
        return "到店页-标题栏";
    }
}
