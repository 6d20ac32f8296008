/*
 * Edits the page background, a colour and an optional picture under data.data.background.
 * background() finds or creates that object and serves both reading and writing. modules() fills a
 * colour row plus either an edit row for the saved picture or an add row. addImage and delete swap
 * between those two by setting or clearing editImageModel, and rebuildModules always yields
 * exactly two rows. handle() writes the colour and the picture path back, storing an empty string
 * when there is no picture.
 */
package com.quarinex.decoration.logic;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.EditImageModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面背景: the page's background colour and picture, data.background of the page JSON.
 */
public class Cms1000001Logic extends AbsLogic {
    public List<Object> modules;
    public ChooseColorModel colorModel;
    public EditImageModel editImageModel;
    public AddImageModel addImageModel;
    public JSONObject data;

    /**
     * Creates missing data and background objects as a side effect, so even the reads in modules()
     * add empty objects to the JSON.
     */
    public JSONObject background() throws JSONException {
        JSONObject page = data.optJSONObject("data");
        if (page == null) {
            page = new JSONObject();
            data.put("data", page);
        }
        JSONObject background = page.optJSONObject("background");
        if (background == null) {
            background = new JSONObject();
            page.put("background", background);
        }
        return background;
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        colorModel = new ChooseColorModel();
        addImageModel = new AddImageModel();
        addImageModel.setTemplateId(getTemplteId());
        try {
            colorModel.setColor(background().optString("color"));
            String image = background().optString("image");
            // An empty or missing image leaves editImageModel unset, so the add row is shown.
            if (!TextUtils.isEmpty(image)) {
                addImage(image);
            }
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        // The list is created only after addImage may have run, so addImage skips send through its
        // null check, and this call builds the first list.
        modules = new ArrayList<>();
        return rebuildModules();
    }

    @Override
    public List rebuildModules() {
        modules.clear();
        modules.add(colorModel);
        // Only one picture row is ever present: the edit row when a picture is set, otherwise the
        // add row.
        modules.add(editImageModel != null ? editImageModel : addImageModel);
        return modules;
    }

    @Override
    public void addImage(String img) {
        editImageModel = new EditImageModel(img);
        editImageModel.setData(new JSONObject());
        editImageModel.setOmissible(true);
        editImageModel.setTemplateId(getTemplteId());
        // Null during the first modules() call, before the list exists. Later calls pass the
        // rebuilt two-row list to send.
        if (modules != null) {
            send(rebuildModules());
        }
    }

    @Override
    public void delete(EditImageModel model) {
        // Clearing the field is what makes rebuildModules show the add row again.
        editImageModel = null;
        send(rebuildModules());
    }

    @Override
    public Object handle() {
        try {
            background().put("color", colorModel.getColor());
            // With no picture, an empty string is stored rather than removing the key.
            background().put("image", editImageModel == null ? "" : editImageModel.getImage());
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "1000001";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
