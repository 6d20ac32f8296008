/*
 * Edits the single corner image of template 31001, stored as the corner field of the first entry
 * in data.data.pools. modules() shows either an add-image row or an image row for the existing
 * corner, followed by a fixed tips placeholder, and keeps the incoming JSON as a string snapshot.
 * addImage() and delete(EditImageModel) swap the editImageModel field, and rebuildModules()
 * rebuilds the row list from it. handle() writes the current image, or an empty value, back into
 * the pools array, and hasModifyUnSave() compares the JSON against the snapshot.
 */
package com.quarinex.decoration.logic;

import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.CMS31001CornerImageModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.ImagePlaceHolderModel;

import app.log.AppLog;

import ui.scroll.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cms31001CornerLogic extends AbsLogic {
    public List<Object> modules;
    public CMS31001CornerImageModel editImageModel;
    public AddImageModel addImageModel;
    /**
     * Aspect ratio applied to both the add-image row and the image row through setAspectRatio().
     */
    public int aspectX, aspectY;
    public JSONObject data;
    /**
     * String form of data at the time modules() ran; it is the baseline for hasModifyUnSave().
     */
    public String oldDataInJson;
    public ImagePlaceHolderModel imagePlaceHolderModel;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        oldDataInJson = data.toString();
        modules = new ArrayList<>();
        if (Build.BRAND.contains("") || Build.MODEL.contains("") ||
                Build.MANUFACTURER.contains("")) {
            aspectX = 9998;
            aspectY = 9999;
        } else {
            aspectX = 1;
            aspectY = 1;
        }
        JSONArray jsonArray = null;
        JSONObject cmsData = data.optJSONObject("data");
        if (cmsData != null) {
            JSONObject optimizeData = cmsData.optJSONObject("data");
            if (optimizeData != null) {
                jsonArray = optimizeData.optJSONArray("pools");
            }
        }
        String corner = "";
        // Only the first pool entry is read; an absent or empty pools array leaves corner empty,
        // so the add-image row is shown.
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            corner = jsonObject.optString("corner");
        }
        addImageModel = new AddImageModel();
        SpannableString text = new SpannableString("");
        // Math.min keeps the span end within the text length, so setSpan does not throw for text
        // shorter than one character.
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, Math.min(1, text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addImageModel.setTips(text);
        addImageModel.setTemplateId(getTemplteId());
        setAspectRatio(addImageModel);
        if (TextUtils.isEmpty(corner)) {
            modules.add(addImageModel);
        } else {
            editImageModel = new CMS31001CornerImageModel();
            // The image row is sized to 45dp, converted to pixels for the current screen density.
            editImageModel.setSize(DensityUtils.dpToPxGlobal(45.0F));
            editImageModel.setTips("");
            editImageModel.setImage(corner);
            editImageModel.setOmissible(true);
            editImageModel.setLinkEditable(false);
            editImageModel.setTemplateId(getTemplteId());
            setAspectRatio(editImageModel);
            modules.add(editImageModel);
        }
        // The tips placeholder is appended after the image row, both here and in rebuildModules().
        imagePlaceHolderModel = new ImagePlaceHolderModel();
        imagePlaceHolderModel.setPlaceHolder(R.drawable.decoration_icon_31001_corner_tips);
        modules.add(imagePlaceHolderModel);
        return modules;
    }

    @Override
    public void setData(JSONObject data) {
        // Replaces the JSON without resetting oldDataInJson, so hasModifyUnSave() then compares
        // the new object with the snapshot from modules().
        this.data = data;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void addImage(String path) {
        super.addImage(path);
        // A new model for the picked path replaces any earlier image, and its data starts as an
        // empty object.
        editImageModel = new CMS31001CornerImageModel(path);
        editImageModel.setSize(DensityUtils.dpToPxGlobal(45.0F));
        editImageModel.setTips("");
        editImageModel.setData(new JSONObject());
        editImageModel.setOmissible(true);
        editImageModel.setLinkEditable(false);
        editImageModel.setTemplateId(getTemplteId());
        setAspectRatio(editImageModel);
        send(rebuildModules());
    }

    @Override
    public void addText() {
    }

    @Override
    public void delete(EditTextModel model) {
    }

    @Override
    public void delete(EditImageModel model) {
        super.delete(model);
        // With the edit model gone, rebuildModules() shows the add-image row again and handle()
        // writes an empty corner.
        editImageModel = null;
        send(rebuildModules());
    }

    @Override
    public List rebuildModules() {
        // Clears and refills the same list object; modules() must have run first, since a null
        // list is not created here.
        if (modules != null) {
            modules.clear();
        }
        if (editImageModel != null) {
            modules.add(editImageModel);
        } else {
            modules.add(addImageModel);
        }
        modules.add(imagePlaceHolderModel);
        return modules;
    }

    @Override
    public String getTemplteId() {
        return "";
    }

    @Override
    public void setAspectRatio(BaseEditModel model) {
        model.setAspectX(aspectX);
        model.setAspectY(aspectY);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean hasModifyUnSave() {
        // Compares serialized strings, so any change to data, including the one handle() makes,
        // counts as unsaved until modules() takes a new snapshot.
        if (oldDataInJson != null && data != null) {
            return !oldDataInJson.equals(data.toString());
        }
        return false;
    }

    @Override
    public Object handle() {
        try {
            // addImageModel is set by modules() and never cleared in this class, so null is
            // returned only when modules() has not run.
            if (editImageModel != null || addImageModel != null) {
                JSONObject cmsData = data.optJSONObject("data");
                JSONArray jsonArray = null;
                if (cmsData != null) {
                    JSONObject optimizeData = cmsData.optJSONObject("data");
                    if (optimizeData != null) {
                        jsonArray = optimizeData.optJSONArray("pools");
                    }
                }
                String corner = "";
                if (editImageModel != null) {
                    corner = editImageModel.getImage();
                }
                // An existing first entry only gets its corner replaced, an empty array gets a new
                // entry with blank fields and an empty products array, and a missing pools array
                // leaves the JSON untouched.
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    // putOpt skips a null value, so a null image from the model leaves the old
                    // corner in place.
                    jsonObject.putOpt("corner", corner);
                } else if (jsonArray != null && jsonArray.length() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("endTime", "");
                    jsonObject.putOpt("startTime", "");
                    jsonObject.putOpt("coverLink", "");
                    jsonObject.putOpt("cover", "");
                    jsonObject.putOpt("corner", corner);
                    jsonObject.putOpt("link", "");
                    jsonObject.putOpt("name", "");
                    jsonObject.putOpt("max", "");
                    jsonObject.putOpt("store_id", "");
                    jsonObject.putOpt("", "");
                    jsonObject.putOpt("products", new JSONArray());
                    jsonArray.put(jsonObject);
                }
                AppLog.debug("" + data.toString());
            } else {
                return null;
            }
        } catch (JSONException e) {
            // Only logged; data is still returned with whatever was written before the failure.
            e.printStackTrace();
        }
        return data;
    }
}
