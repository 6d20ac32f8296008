/*
 * Builds and saves the edit form for a cover block described by a nested JSON object.
 * modules(JSONObject) reads the title and subtitle from data.data.title_desc and the cover from
 * data.data.pools. When data.style.layout is "4" it also reads a background image from
 * data.style.container. It turns these into an ordered list of edit models. The image listeners
 * swap an image model for its add row and back, then call rebuildModules, which relists the rows
 * from the stored model fields. handle writes the edited values back into the same JSON object, so
 * modules must run before the other methods read the fields it sets.
 */
package com.quarinex.decoration.logic;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.CMS31001CoverImageModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;
import com.quarinex.decoration.editer.model.ImagePlaceHolderModel;
import com.quarinex.decoration.editer.model.ItemDivider2Model;

import app.editor.EditCallback;
import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 封面banner
 */
public class Cms31202CoverLogic extends AbsLogic {

    /**
     * Compares the JSON snapshot taken in modules with the current serialized data. handle writes
     * into the nested objects of that same data, so after handle has stored edited text or images
     * this becomes true. It is false until modules has set both values.
     */
    @Override
    public boolean hasModifyUnSave() {
        return oldDataInJson != null && data != null && !oldDataInJson.equals(data.toString());
    }

    /**
     * modules creates this list, and rebuildModules clears and refills the same instance, so the
     * list must exist before any rebuild.
     */
    public List<Object> modules;
    public EditTextSingleLineModel titleEditTextSingleLineModel;
    public EditTextSingleLineModel titleDescEditTextSingleLineModel;
    public AddImageModel addImageModel;
    /**
     * Non-null only while a cover image is set; rebuildModules then shows it in place of
     * addImageModel.
     */
    public CMS31001CoverImageModel editImageModel;
    /**
     * The three layout 4 models are created only when isLayout4 holds; otherwise
     * imagePlaceHolderModel_layout4 stays null, and rebuildModules checks for that.
     */
    public AddImageModel addImageModel_layout4;
    public CMS31001CoverImageModel editImageModel_layout4;
    public ImagePlaceHolderModel imagePlaceHolderModel_layout4;

    /**
     * modules sets the ratio to 750:280 before any model is built, and setAspectRatio copies it
     * into every image model.
     */
    public int aspectX;
    public int aspectY;
    /**
     * Set from style.layout on each modules call; it gates the background rows in modules,
     * rebuildModules and handle.
     */
    public boolean isLayout4 = false;
    /**
     * The whole block JSON; handle changes its nested objects in place and returns it.
     */
    public JSONObject data;
    /**
     * Serialized copy of data taken when modules runs; it is the baseline for hasModifyUnSave.
     */
    public String oldDataInJson;
    /**
     * Both listeners are created in modules, and the add methods copy them into new models.
     * Calling addCoverImage or addBackgroudImage before modules leaves the new model with a null
     * listener.
     */
    public EditCallback coverImageListener;
    public EditCallback backgroudImageListener;

    /**
     * Called by coverImageListener.onTextEdited with the picked path. It replaces any current
     * cover with a fresh model that has an empty data object and no link, then pushes the rebuilt
     * list with a forced update.
     */
    public void addCoverImage(String path) {
        editImageModel = new CMS31001CoverImageModel(path);
        editImageModel.setListener(coverImageListener);
        editImageModel.setRadius(DisplayUtil.dpToPx(ExApplication.getInstance(), 6.0F));
        editImageModel.setTips("头图参考尺寸：750*80");
        editImageModel.setData(new JSONObject());
        editImageModel.setOmissible(true);
        editImageModel.setLinkEditable(true);
        editImageModel.setTemplateId(getTemplteId());
        setAspectRatio(editImageModel);
        sendForceUpdate(rebuildModules());
    }

    /**
     * Same steps as addCoverImage but for the layout 4 background, with empty tips and link
     * editing off, because handle stores only this model's image.
     */
    public void addBackgroudImage(String path) {
        editImageModel_layout4 = new CMS31001CoverImageModel(path);
        editImageModel_layout4.setListener(backgroudImageListener);
        editImageModel_layout4.setRadius(DisplayUtil.dpToPx(ExApplication.getInstance(), 6.0F));
        editImageModel_layout4.setTips("");
        editImageModel_layout4.setData(new JSONObject());
        editImageModel_layout4.setOmissible(true);
        editImageModel_layout4.setLinkEditable(false);
        editImageModel_layout4.setTemplateId(getTemplteId());
        setAspectRatio(editImageModel_layout4);
        sendForceUpdate(rebuildModules());
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        // The snapshot is taken before any model is built, so the unsaved-changes check starts out
        // equal.
        oldDataInJson = data.toString();
        modules = new ArrayList<>();
        aspectX = 750;
        aspectY = 280;
        // Each level is read with optJSONObject, so a missing key gives null and the later checks
        // skip that part. For example, data with no "style" key leaves isLayout4 false and adds no
        // background rows.
        JSONObject pageData = data.optJSONObject("data");
        JSONObject dataData = null;
        JSONObject styleData = null;
        if (pageData != null) {
            dataData = pageData.optJSONObject("data");
            styleData = pageData.optJSONObject("style");
        }
        JSONObject dataPools = null;
        JSONObject dataTitle_desc = null;
        if (dataData != null) {
            dataPools = dataData.optJSONObject("pools");
            dataTitle_desc = dataData.optJSONObject("title_desc");
        }
        // optString turns a numeric value into text, so both "layout":"4" and "layout":4 enable
        // layout 4.
        if (styleData != null && TextUtils.equals("4", styleData.optString("layout"))) {
            isLayout4 = true;
        } else {
            isLayout4 = false;
        }
        titleEditTextSingleLineModel = new EditTextSingleLineModel();
        titleEditTextSingleLineModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
        titleEditTextSingleLineModel.setLabel("");
        titleEditTextSingleLineModel.setHint("请输入主标题文案");
        titleEditTextSingleLineModel.setInputLimitTips("");
        // Length filters cap the title at 5 characters and the subtitle at 6.
        titleEditTextSingleLineModel.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        if (dataTitle_desc != null) {
            titleEditTextSingleLineModel.setText(dataTitle_desc.optString("title"));
        }
        titleDescEditTextSingleLineModel = new EditTextSingleLineModel();
        titleDescEditTextSingleLineModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
        titleDescEditTextSingleLineModel.setLabel("");
        titleDescEditTextSingleLineModel.setHint("请输入副标题文案");
        titleDescEditTextSingleLineModel.setInputLimitTips("");
        titleDescEditTextSingleLineModel.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        if (dataTitle_desc != null) {
            titleDescEditTextSingleLineModel.setText(dataTitle_desc.optString("desc"));
        }
        modules.add(titleEditTextSingleLineModel);
        modules.add(titleDescEditTextSingleLineModel);
        modules.add(new ItemDivider2Model());
        // Shared by addImageModel and editImageModel. onImageEdited drops the cover so the rebuild
        // shows the add row again, and onTextEdited receives a new path and builds a fresh cover
        // model.
        coverImageListener = new EditCallback() {
            @Override
            public void onImageEdited(EditImageModel model) {
                editImageModel = null;
                send(rebuildModules());
            }

            @Override
            public void onTextEdited(String content) {
                addCoverImage(content);
            }
        };
        String cover = "";
        String coverLink = "";
        if (dataPools != null) {
            cover = dataPools.optString("cover");
            coverLink = dataPools.optString("coverLink");
        }
        addImageModel = new AddImageModel();
        addImageModel.setListener(coverImageListener);
        SpannableString ss = new SpannableString("");
        // Math.min keeps the span end within the text; on an empty string the span runs from 0 to
        // 0 and colors nothing.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, Math.min(1, ss.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addImageModel.setTips(ss);
        addImageModel.setTemplateId(getTemplteId());
        setAspectRatio(addImageModel);
        // An absent or empty cover lists the add row; otherwise the stored cover and its link are
        // restored into editImageModel.
        if (TextUtils.isEmpty(cover)) {
            modules.add(addImageModel);
        } else {
            editImageModel = new CMS31001CoverImageModel();
            editImageModel.setListener(coverImageListener);
            editImageModel.setRadius(DisplayUtil.dpToPx(ExApplication.getInstance(), 6.0F));
            editImageModel.setTips("头图参考尺寸：750*80");
            editImageModel.setImage(cover);
            editImageModel.setLink(coverLink);
            editImageModel.setOmissible(true);
            editImageModel.setLinkEditable(true);
            editImageModel.setTemplateId(getTemplteId());
            setAspectRatio(editImageModel);
            modules.add(editImageModel);
        }
        modules.add(new ItemDivider2Model());
        JSONObject styleDataContainer = null;
        if (styleData != null) {
            styleDataContainer = styleData.optJSONObject("container");
        }
        String backgroundImage = "";
        if (styleDataContainer != null) {
            backgroundImage = styleDataContainer.optString("backgroundImage");
        }
        backgroudImageListener = new EditCallback() {
            @Override
            public void onImageEdited(EditImageModel model) {
                editImageModel_layout4 = null;
                send(rebuildModules());
            }

            @Override
            public void onTextEdited(String content) {
                addBackgroudImage(content);
            }
        };
        // Blocks that are not layout 4 stop here with five rows: title, subtitle, divider, cover
        // slot, divider.
        if (!isLayout4) return modules;
        addImageModel_layout4 = new AddImageModel();
        addImageModel_layout4.setListener(backgroudImageListener);
        addImageModel_layout4.setTitle("");
        SpannableString ss_layout4 = new SpannableString("");
        ss_layout4.setSpan(new ForegroundColorSpan(Color.RED), 0, Math.min(1, ss_layout4.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addImageModel_layout4.setTips(ss_layout4);
        addImageModel_layout4.setTemplateId(getTemplteId());
        setAspectRatio(addImageModel_layout4);
        // The background slot follows the same rule as the cover: an empty backgroundImage shows
        // the add row, otherwise an edit model holding that image.
        if (TextUtils.isEmpty(backgroundImage)) {
            modules.add(addImageModel_layout4);
        } else {
            editImageModel_layout4 = new CMS31001CoverImageModel();
            editImageModel_layout4.setListener(backgroudImageListener);
            editImageModel_layout4.setRadius(DisplayUtil.dpToPx(ExApplication.getInstance(), 6.0F));
            editImageModel_layout4.setTips("");
            editImageModel_layout4.setImage(backgroundImage);
            editImageModel_layout4.setOmissible(true);
            editImageModel_layout4.setLinkEditable(false);
            editImageModel_layout4.setTemplateId(getTemplteId());
            setAspectRatio(editImageModel_layout4);
            modules.add(editImageModel_layout4);
        }

        // The placeholder row shows a fixed drawable below the background slot.
        imagePlaceHolderModel_layout4 = new ImagePlaceHolderModel();
        imagePlaceHolderModel_layout4.setPlaceHolder(R.drawable.decoration_icon_31202_cover_tips);
        modules.add(imagePlaceHolderModel_layout4);
        modules.add(new ItemDivider2Model());
        return modules;
    }

    /**
     * Relists the rows in the same order as modules without rereading the JSON, so edits held in
     * the models survive. Each image slot shows its edit model if one is set, else its add model.
     * For example, after the cover is removed in layout 4 the rows are title, subtitle, divider,
     * addImageModel, divider, background, placeholder, divider.
     */
    @Override
    public List rebuildModules() {
        if (modules != null) {
            modules.clear();
        }
        modules.add(titleEditTextSingleLineModel);
        modules.add(titleDescEditTextSingleLineModel);
        modules.add(new ItemDivider2Model());
        if (editImageModel != null) {
            modules.add(editImageModel);
        } else {
            modules.add(addImageModel);
        }
        modules.add(new ItemDivider2Model());
        if (!isLayout4) return modules;
        if (editImageModel_layout4 != null) {
            modules.add(editImageModel_layout4);
        } else {
            modules.add(addImageModel_layout4);
        }
        // The placeholder and its trailing divider are added only when modules built the layout 4
        // rows.
        if (imagePlaceHolderModel_layout4 != null) {
            modules.add(imagePlaceHolderModel_layout4);
            modules.add(new ItemDivider2Model());
        }
        return modules;
    }

    /**
     * Only replaces data; it neither rebuilds the models nor updates oldDataInJson.
     */
    @Override
    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public void setAspectRatio(BaseEditModel model) {
        model.setAspectX(aspectX);
        model.setAspectY(aspectY);
    }

    /**
     * Copies the form values into data and returns that same object.
     */
    @Override
    public Object handle() {
        try {
            // Both are null only before modules has run, and then there is nothing to save.
            if (editImageModel == null && addImageModel == null)
                return null;
            JSONObject pageData = this.data.optJSONObject("data");
            JSONObject dataData = null;
            JSONObject pageStyle = null;
            if (pageData != null) {
                dataData = pageData.optJSONObject("data");
                pageStyle = pageData.optJSONObject("style");
            }
            JSONObject dataPools = null;
            if (dataData != null) {
                dataPools = dataData.optJSONObject("pools");
            }
            JSONObject dataTitle_desc = null;
            if (dataData != null) {
                dataTitle_desc = dataData.optJSONObject("title_desc");
            }
            // Title and subtitle go into the existing title_desc or into a new one under
            // data.data; if data.data is missing they are not written.
            if (dataTitle_desc != null) {
                dataTitle_desc.putOpt("title", titleEditTextSingleLineModel.getText());
                dataTitle_desc.putOpt("desc", titleDescEditTextSingleLineModel.getText());
            } else if (dataData != null) {
                dataData.putOpt("title_desc", new JSONObject().putOpt("title", titleEditTextSingleLineModel.getText())
                        .putOpt("desc", titleDescEditTextSingleLineModel.getText()));
            }
            // Cover and link default to empty, so a removed cover clears the stored values.
            String cover = "";
            String coverLink = "";
            if (editImageModel != null) {
                cover = editImageModel.getImage();
                coverLink = editImageModel.getLink();
            }
            if (dataPools != null) {
                dataPools.putOpt("cover", cover);
                dataPools.putOpt("coverLink", coverLink);
            } else {
                // When pools is missing, a new pools object holds the cover and link along with
                // empty fields and an empty products array.
                if (dataData != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("endTime", "");
                    jsonObject.putOpt("startTime", "");
                    jsonObject.putOpt("coverLink", coverLink);
                    jsonObject.putOpt("cover", cover);
                    jsonObject.putOpt("corner", "");
                    jsonObject.putOpt("link", "");
                    jsonObject.putOpt("name", "");
                    jsonObject.putOpt("max", "");
                    jsonObject.putOpt("store_id", "");
                    jsonObject.putOpt("", "");
                    jsonObject.putOpt("products", new JSONArray());
                    dataData.put("pools", jsonObject);
                }
            }
            JSONObject pageStyleContainer = null;
            if (pageStyle != null) {
                pageStyleContainer = pageStyle.optJSONObject("container");
            }
            // A missing container is created under style so that the background image has
            // somewhere to be written.
            if (pageStyleContainer == null && pageStyle != null) {
                pageStyleContainer = new JSONObject();
                pageStyle.putOpt("container", pageStyleContainer);
            }
            // The background is written only in layout 4 while an image is set.
            if (isLayout4 && editImageModel_layout4 != null) {
                pageStyleContainer.putOpt("backgroundImage", editImageModel_layout4.getImage());
            }
            AppLog.debug("" + data.toString());
        } catch (JSONException e) {
            // A JSONException is only printed; data is still returned with whatever writes
            // succeeded before it.
            e.printStackTrace();
        }
        return this.data;
    }

    @Override
    public String getTemplteId() {
        return "";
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

    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Requires a non-empty title, then a non-empty subtitle. On the first empty one it shows that
     * field's hint as a toast and returns false.
     */
    public boolean checkInputDataIsValid() {
        if (titleEditTextSingleLineModel == null) {
            // Builds the models from data when the form has not been built yet, which also resets
            // the snapshot in oldDataInJson.
            modules(this.data);
        }
        if (TextUtils.isEmpty(titleEditTextSingleLineModel.getText())) {
            presenter.getView().showToast(titleEditTextSingleLineModel.getHint());
            return false;
        }
        if (TextUtils.isEmpty(titleDescEditTextSingleLineModel.getText())) {
            presenter.getView().showToast(titleDescEditTextSingleLineModel.getHint());
            return false;
        }
        return true;
    }
}
