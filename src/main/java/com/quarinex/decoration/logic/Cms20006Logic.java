/*
 * Builds the edit list for a text-link list with one icon, and writes the edits back into the CMS
 * JSON. The icon comes from data.data.style.icon, there is one EditTextModel per entry in
 * data.data.list, and an add-text button comes last. addText, delete and addImage change
 * editTextModels or the image model, then send the result of rebuildModules, which lays out the
 * image entry, the text rows and the button in that order. handle saves the icon into style and
 * replaces list with the rows that have text, and handleCommit reports whether any row is still
 * empty.
 */
package com.quarinex.decoration.logic;

import android.os.Build;
import android.text.TextUtils;

import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.AddTextButtonModel;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.EditImageSquareModel;
import com.quarinex.decoration.editer.model.EditTextModel;

import app.log.AppLog;
import ui.scroll.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:带icon文本链接列表
 *
 */
public class Cms20006Logic extends AbsLogic {
    /**
     * Ratio values set in modules and copied onto image models by setAspectRatio.
     */
    public int aspectX, aspectY;
    public List<Object> modules;
    public EditImageSquareModel editImageModel;
    public AddImageModel addImageModel;
    /**
     * Holds the text rows; rebuildModules copies them into modules each time, so row changes go
     * here.
     */
    public List<EditTextModel> editTextModels;
    public AddTextButtonModel addTextButtonModel;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList();
        editTextModels = new ArrayList<>();

        // The ratio is chosen from device build strings before any image model is built, because
        // setAspectRatio reads these fields.
        if (Build.BRAND.contains("") || Build.MODEL.contains("") || Build.MANUFACTURER.contains("")) {
            aspectX = 9998;
            aspectY = 9999;
        } else {
            aspectX = 1;
            aspectY = 1;
        }

        JSONObject d = data.optJSONObject("data");
        JSONObject data1 = null;
        JSONArray list_d = null;
        JSONObject style = null;
        if (d != null) {
            data1 = d.optJSONObject("data");
            style = d.optJSONObject("style");
        }

        if (data1 != null) {
            list_d = data1.optJSONArray("list");
        }

        String icon = "";
        if (style != null) {
            icon = style.optString("icon");
        }


        // An empty or missing icon shows the add-image placeholder; a non-empty one shows a 60 dp
        // square.
        if (TextUtils.isEmpty(icon)) {
            addImageModel = new AddImageModel();
            addImageModel.setTemplateId(getTemplteId());
            setAspectRatio(addImageModel);
            modules.add(addImageModel);
        } else {
            editImageModel = new EditImageSquareModel();
            editImageModel.setSize(DensityUtils.dpToPxGlobal(60.0F));
            editImageModel.setImage(icon);
            editImageModel.setOmissible(false);
            // Link editing is turned off because only the text rows carry links in this template.
            editImageModel.setLinkEditable(false);
            editImageModel.setTemplateId(getTemplteId());
            setAspectRatio(editImageModel);
            modules.add(editImageModel);
        }
        if (list_d != null) {
            for (int i = 0; i < list_d.length(); i++) {
                JSONObject json = list_d.optJSONObject(i);
                EditTextModel editTextModel = new EditTextModel(json.optString("text"));
                editTextModel.setLink(json.optString("link"));
                // Each entry's own JSON object becomes the model's data, so handle writes text and
                // link back into that object and keeps any other keys it has.
                editTextModel.setData(json);
                editTextModels.add(editTextModel);
            }
        } else {
            // With no list in the payload, one blank row with empty data is shown so there is a
            // field to type in.
            EditTextModel e = new EditTextModel();
            e.setData(new JSONObject());
            editTextModels.add(e);
        }
        modules.addAll(editTextModels);

        addTextButtonModel = new AddTextButtonModel("");
        modules.add(addTextButtonModel);


        return modules;
    }

    @Override
    public String getTemplteId() {
        return "20006";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void delete(EditTextModel model) {
        // The row is taken out of editTextModels, which is the source rebuildModules reads from,
        // and then the list is resent.
        super.delete(model);
        editTextModels.remove(model);
        send(rebuildModules());
    }

    @Override
    public void addText() {
        EditTextModel e = new EditTextModel();
        e.setData(new JSONObject());
        editTextModels.add(e);
        send(rebuildModules());
    }

    /**
     * Lays the list out again in a fixed order: one image entry, every text row in insertion
     * order, then the add button.
     */
    @Override
    public List rebuildModules() {
        modules.clear();
        if (editImageModel != null) {
            modules.add(editImageModel);
        } else {
            modules.add(addImageModel);
        }
        modules.addAll(editTextModels);

        modules.add(addTextButtonModel);

        return modules;
    }

    @Override
    public void addImage(String imagePath) {
        super.addImage(imagePath);
        editImageModel = new EditImageSquareModel(imagePath);
        editImageModel.setSize(DensityUtils.dpToPxGlobal(60.0F));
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
            JSONArray array = new JSONArray();

            if (editImageModel != null && !TextUtils.isEmpty(editImageModel.getImage())) {

                if (data.optJSONObject("data").optJSONObject("style") == null) {
                    data.optJSONObject("data").put("style", new JSONObject());
                }
                data.optJSONObject("data").optJSONObject("style").put("icon", editImageModel.getImage());
            }


            // Rows with empty text are skipped. For example, rows "A", "", "B" produce a list
            // array of two objects, A and B.
            for (int i = 0; i < editTextModels.size(); i++) {
                EditTextModel textModel = editTextModels.get(i);
                JSONObject textModelData = textModel.getData();
                if (!TextUtils.isEmpty(textModel.getText())) {
                    textModelData.put("text", textModel.getText());
                    textModelData.put("link", textModel.getLink());
                    array.put(textModelData);
                }
            }

            // getJSONObject throws a JSONException when data or data.data is missing; the catch
            // below then prints it, and list is not written.
            data.getJSONObject("data").getJSONObject("data").put("list", array);
            AppLog.debug("" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public boolean handleCommit() {

        // Stops at the first row whose text is empty, shows a toast and returns true; it returns
        // false only when every row has text.
        for (int i = 0; i < editTextModels.size(); i++) {
            EditTextModel textModel = editTextModels.get(i);
            if (TextUtils.isEmpty(textModel.getText())) {
                presenter.getView().showToast("");
                return true;
            }
        }
        return false;
    }


    @Override
    public void setAspectRatio(BaseEditModel model) {
        model.setAspectX(aspectX);
        model.setAspectY(aspectY);
    }


}
