/*
 * Builds the editor rows for template 20012 from a CMS JSON object and writes the edited values
 * back into that same object. modules() reads message and link from data.data.info, and background
 * colour, text colour and bottom margin from data.style.container. It fills the model fields with
 * these values. handle() later reads those models and puts the values back at the same paths,
 * returning the changed cmsData. modules() must run before handle(), because handle() uses cmsData
 * and the model fields that modules() sets. Missing sections are tolerated: their rows are still
 * shown but left empty, and nothing is written back for them.
 */
package com.quarinex.decoration.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.AddLinkModel;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.ChooseMarginModel;
import com.quarinex.decoration.editer.model.EditTextAreaModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.ItemDivider2Model;
import com.quarinex.decoration.editer.model.ItemDividerModel;
import com.quarinex.decoration.editer.model.LabelHeaderModel;
import com.quarinex.template.CmsUtil;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Cms20012Logic extends AbsLogic {
    /**
     * Row list handed to the editor, in display order; rebuildModules() returns this same list
     * without rebuilding it.
     */
    public List<Object> modules;
    /**
     * The whole template JSON passed to modules(); handle() edits it in place rather than working
     * on a copy.
     */
    public JSONObject cmsData;
    public AddLinkModel addLinkModel;
    public EditTextAreaModel editTextAreaModel;
    public ChooseColorModel bgChooseColorModel;
    public ChooseColorModel textChooseColorModel;
    public ChooseMarginModel chooseMarginModel;
    public LabelHeaderModel infoLabelHeaderModel;
    public LabelHeaderModel styleLabelHeaderMode;

    @Override
    public List modules(JSONObject cmsData) {
        this.cmsData=cmsData;
        // A fresh list is made on each call, so calling modules() again drops the rows of an
        // earlier call.
        modules=new ArrayList();
        infoLabelHeaderModel=new LabelHeaderModel();
        infoLabelHeaderModel.setLable("");
        styleLabelHeaderMode=new LabelHeaderModel();
        styleLabelHeaderMode.setLable("");

        modules.add(infoLabelHeaderModel);
        editTextAreaModel = new EditTextAreaModel();
        // Top and bottom rounded backgrounds on the text area and link rows make the pair look
        // like one card; the colour and margin rows below repeat the same top/bottom pattern.
        editTextAreaModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
        editTextAreaModel.setLabel("");
        editTextAreaModel.setMaxLine(2);
        addLinkModel=new AddLinkModel();
        addLinkModel.setLabel("");
        addLinkModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
        // opt lookups return null for absent keys, so each level is checked before going deeper;
        // info sits one level deeper (data.data.info) than style (data.style).
        JSONObject oriData = cmsData.optJSONObject("data");
        JSONObject data=null;
        JSONObject info=null;
        JSONObject style=null;
        if (oriData != null) {
            data=oriData.optJSONObject("data");
        }
        if (data!=null){
             info = data.optJSONObject("info");
        }
        if (oriData!=null){
             style = oriData.optJSONObject("style");
        }

        // Without info the text and link rows keep their defaults; when info exists, optString
        // turns an absent key into an empty value rather than null.
        if (info!=null){
            editTextAreaModel.setText(info.optString("message"));
            addLinkModel.setLink(info.optString("link"));
        }
        modules.add(editTextAreaModel);
        modules.add(new ItemDividerModel());
        modules.add(addLinkModel);
        modules.add(new ItemDivider2Model());
        modules.add(styleLabelHeaderMode);

        bgChooseColorModel=new ChooseColorModel();
        bgChooseColorModel.setLabel("");
        bgChooseColorModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
        textChooseColorModel=new ChooseColorModel();
        textChooseColorModel.setLabel("");
        chooseMarginModel=new ChooseMarginModel();
        chooseMarginModel.setLabel("");
        chooseMarginModel.setHint("");
        chooseMarginModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
        JSONObject container=null;
        if (style!=null){
             container = style.optJSONObject("container");
        }
        if (container!=null){
            // Colours go through CmsUtil.convertColorHex before reaching the colour pickers, while
            // the margin is passed on as the raw string from the bottom key.
            bgChooseColorModel.setColor(CmsUtil.convertColorHex(container.optString("backgroundColor")));
            textChooseColorModel.setColor(CmsUtil.convertColorHex(container.optString("color")));
            chooseMarginModel.setMargin(container.optString("bottom"));
        }

        modules.add(bgChooseColorModel);
        modules.add(new ItemDividerModel());
        modules.add(textChooseColorModel);
        modules.add(new ItemDividerModel());
        modules.add(chooseMarginModel);
        return modules;
    }

    @Override
    public void addImage(String path) {
        // Only the base handling runs; the row list is not changed, so send() passes on the
        // current rows again.
        super.addImage(path);
        send(rebuildModules());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void addText() {
    }

    @Override
    public void delete(EditTextModel model) {
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public String getTemplteId() {
        return "20012";
    }

    @Override
    public Object handle() {
        String text;
        try {
            // The JSON path is resolved again rather than cached, with the same null checks as
            // modules(); a section that is missing at this point has none of its values saved.
            JSONObject oriData = cmsData.optJSONObject("data");
            JSONObject data = oriData != null ? oriData.optJSONObject("data") : null;
            JSONObject info = data != null ? data.optJSONObject("info") : null;
            JSONObject style = oriData != null ? oriData.optJSONObject("style") : null;
            JSONObject container = style != null ? style.optJSONObject("container") : null;
            text = editTextAreaModel.getText();
            // put replaces values inside the shared JSON objects, so the edits land in cmsData
            // itself and are seen by anything else holding that object.
            if (info != null) {
                info.put("message",text);
            }
            String link = addLinkModel.getLink();
            if (info != null) {
                info.put("link",link);
            }
            // Colours are written back exactly as the pickers return them, with no convertColorHex
            // step like the one used when reading.
            String textcolor = textChooseColorModel.getColor();
            if (container != null) {
                container.put("color",textcolor);
            }
            String bgcolor = bgChooseColorModel.getColor();
            if (container != null) {
                container.put("backgroundColor",bgcolor);
            }
            String margin = chooseMarginModel.getMargin();
            if (container != null) {
                container.put("bottom",margin);
            }
            AppLog.debug("" + cmsData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmsData;
    }
}
