/*
 * Edits an ordered list of images, each with a link and title, kept as the array named by
 * listKey() inside the object listOwner() returns. modules() makes one EditImageModel per saved
 * entry, keeping that entry's JSON as the row's data, and appends an AddImageModel. addImage and
 * delete change the rows, and rebuildModules moves the add row back to the end. handle() rebuilds
 * the array from the rows in their current order, so long-press dragging reorders the saved list.
 * Subclasses reuse all this by overriding listKey and getTemplteId.
 */
package com.quarinex.decoration.logic;

import android.text.TextUtils;

import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.EditImageModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片列表: one image row per entry of data.data.list (image, link, title), then the add row.
 * Rows can be dragged; the saved list follows their order.
 */
public class Cms20001Logic extends AbsLogic {
    public List<Object> modules;
    public AddImageModel addImageModel;
    public JSONObject data;

    /**
     * The object that holds the image list, created when missing.
     */
    public JSONObject listOwner() throws JSONException {
        // Both levels are created and attached when missing, so handle() can always store the
        // list.
        JSONObject content = data.optJSONObject("data");
        if (content == null) {
            content = new JSONObject();
            data.put("data", content);
        }
        JSONObject owner = content.optJSONObject("data");
        if (owner == null) {
            owner = new JSONObject();
            content.put("data", owner);
        }
        return owner;
    }

    /**
     * Both modules() and handle() go through this key, so an override changes reading and writing
     * together.
     */
    public String listKey() {
        return "list";
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        JSONArray list = null;
        try {
            list = listOwner().optJSONArray(listKey());
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        // A missing array, or a JSON error, leaves list null and gives only the add row. Entries
        // that are not objects are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                // The entry's own JSON becomes the row's data, so fields the editor does not show
                // are carried through to the save.
                EditImageModel model = createImage(item.optString("image"), item);
                model.setLink(item.optString("link"));
                model.setTitle(item.optString("title"));
                modules.add(model);
            }
        }
        addImageModel = new AddImageModel();
        addImageModel.setTemplateId(getTemplteId());
        setAspectRatio(addImageModel);
        modules.add(addImageModel);
        return modules;
    }

    public EditImageModel createImage(String image, JSONObject item) {
        EditImageModel model = new EditImageModel(image);
        model.setData(item);
        model.setOmissible(true);
        model.setLinkEditable(true);
        model.setTemplateId(getTemplteId());
        setAspectRatio(model);
        return model;
    }

    @Override
    public List rebuildModules() {
        // Remove-then-add moves the add row to the end after rows were appended or removed. The
        // remove does nothing when the row is absent.
        modules.remove(addImageModel);
        modules.add(addImageModel);
        return modules;
    }

    @Override
    public void addImage(String imagePath) {
        super.addImage(imagePath);
        // A new image starts with empty JSON data, so its saved entry holds only the image and
        // link that handle() puts in.
        modules.add(createImage(imagePath, new JSONObject()));
        send(rebuildModules());
    }

    @Override
    public void delete(EditImageModel model) {
        super.delete(model);
        modules.remove(model);
        send(rebuildModules());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public Object handle() {
        try {
            JSONArray list = new JSONArray();
            for (Object module : modules) {
                // Only EditImageModel rows with a non-empty image path are saved.
                if (module instanceof EditImageModel && !TextUtils.isEmpty(((EditImageModel) module).getImage())) {
                    EditImageModel model = (EditImageModel) module;
                    JSONObject item = model.getData() == null ? new JSONObject() : model.getData();
                    item.put("image", model.getImage());
                    item.put("link", model.getLink());
                    list.put(item);
                }
            }
            // The whole array is replaced, so deleted rows vanish from the saved JSON.
            listOwner().put(listKey(), list);
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "20001";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void setAspectRatio(BaseEditModel model) {
        // Every row of this list uses a 750 by 300 aspect, that is 5:2.
        model.setAspectX(750);
        model.setAspectY(300);
    }
}
