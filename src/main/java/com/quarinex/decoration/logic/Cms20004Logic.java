/*
 * Builds the edit list for a single-image template from a nested CMS JSON payload and writes the
 * edited image back into that payload. modules reads data.data.element and shows one of two
 * entries: an AddImageModel placeholder when there is no image, or an EditImageSquareModel filled
 * with the image, link and element object. addImage puts a new edit model in place of the old one
 * and resends the list through rebuildModules. handle copies the image and link into
 * data.data.element, creating any missing level. modules must run first, because it stores data
 * and creates the list and ratio values that the other methods use.
 */
package com.quarinex.decoration.logic;

import android.os.Build;
import android.text.TextUtils;

import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.EditImageSquareModel;
import com.quarinex.decoration.editer.model.EditTextModel;

import app.log.AppLog;
import ui.scroll.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:单图
 *
 */
public class Cms20004Logic extends AbsLogic {
    /**
     * Ratio values set by modules and copied onto each image model by setAspectRatio; they stay 0
     * until modules has run.
     */
    public int aspectX, aspectY;
    public List<Object> modules;
    public EditImageSquareModel editImageModel;
    public AddImageModel addImageModel;
    /**
     * The payload given to modules; handle edits this same object in place and returns it.
     */
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList();
        String image = null;
        String link = null;
        // Each level is read with optJSONObject, so a missing level or one that is not an object
        // leaves image null, and the placeholder branch is taken.
        JSONObject d = data.optJSONObject("data");
        JSONObject data1 = null;
        JSONObject element = null;
        if (d != null) {
            data1 = d.optJSONObject("data");
        }
        if (data1 != null) {
            element = data1.optJSONObject("element");
        }
        if (element != null) {
            element.optString("title");
            image = element.optString("image");
            link = element.optString("link");
        }

        // The ratio is chosen from the device's brand, model and manufacturer strings before any
        // image model is built, because setAspectRatio reads these fields when each model is
        // created.
        if (Build.BRAND.contains("") || Build.MODEL.contains("") || Build.MANUFACTURER.contains("")) {
            aspectX = 9998;
            aspectY = 9999;
        } else {
            aspectX = 1;
            aspectY = 1;
        }


        // TextUtils.isEmpty treats both null and "" as empty, so a missing element and "image":""
        // both lead to the add-image placeholder.
        if (TextUtils.isEmpty(image)) {
            addImageModel = new AddImageModel();
            addImageModel.setTemplateId(getTemplteId());
            setAspectRatio(addImageModel);
            modules.add(addImageModel);
        } else {
            editImageModel = new EditImageSquareModel();
            editImageModel.setSize(DensityUtils.dpToPxGlobal(64.0F));
            editImageModel.setImage(image);
            editImageModel.setLink(link);
            // The original element object is kept on the model as its data; handle writes to
            // data.data.element directly, not through this reference.
            editImageModel.setData(element);
            editImageModel.setOmissible(false);
            editImageModel.setLinkEditable(true);
            editImageModel.setTemplateId(getTemplteId());
            setAspectRatio(editImageModel);
            modules.add(editImageModel);
        }

        return modules;
    }

    @Override
    public String getTemplteId() {
        return "20004";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void delete(EditTextModel model) {

    }

    @Override
    public void addText() {
        //无文本

    }

    /**
     * Puts exactly one image entry in the list: the edit model once one exists, otherwise the
     * placeholder. It reuses the list built by modules, so modules must be called first.
     */
    @Override
    public List rebuildModules() {
        modules.clear();
        if (editImageModel != null) {
            modules.add(editImageModel);
        } else {
            modules.add(addImageModel);
        }
        return modules;
    }

    @Override
    public void addImage(String imagePath) {
        super.addImage(imagePath);
        // Unlike the model built from JSON, this one is 128 dp and carries a fresh empty data
        // object, because there is no element to attach yet.
        editImageModel = new EditImageSquareModel(imagePath);
        editImageModel.setSize(DensityUtils.dpToPxGlobal(128.0F));
        editImageModel.setData(new JSONObject());
        editImageModel.setOmissible(false);
        editImageModel.setLinkEditable(true);
        editImageModel.setTemplateId(getTemplteId());
        setAspectRatio(editImageModel);
        send(rebuildModules());
    }

    @Override
    public Object handle() {
        try {
            // If no edit model exists or its image is empty, nothing is written, and data is
            // returned exactly as modules received it.
            if (editImageModel != null && !TextUtils.isEmpty(editImageModel.getImage())) {
                // Each missing level is created before the next lookup, so the chained
                // optJSONObject calls that write image and link cannot return null.
                if (data.optJSONObject("data") == null) {
                    data.put("data", new JSONObject());
                }
                if (data.optJSONObject("data").optJSONObject("data") == null) {
                    data.optJSONObject("data").put("data", new JSONObject());
                }
                if (data.optJSONObject("data").optJSONObject("data").optJSONObject("element") == null) {
                    data.optJSONObject("data").optJSONObject("data").put("element", new JSONObject());
                }
                data.optJSONObject("data").optJSONObject("data").optJSONObject("element").put("image", editImageModel.getImage());
                data.optJSONObject("data").optJSONObject("data").optJSONObject("element").put("link", editImageModel.getLink());
            }
            AppLog.debug("" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Called on every image model as it is built, so the placeholder and the edit models carry the
     * same ratio.
     */
    @Override
    public void setAspectRatio(BaseEditModel model) {
        model.setAspectX(aspectX);
        model.setAspectY(aspectY);
    }
}
