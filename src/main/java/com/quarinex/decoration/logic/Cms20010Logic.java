/*
 * Builds a three-row form for a divider line: a label header, a one-line text field for
 * data.data.title.text, and a color picker for data.style.line.color. handle writes both values
 * back, creating the title and line objects when they are absent. The list never changes shape, so
 * rebuildModules returns it as built and addText and delete do nothing.
 */
package com.quarinex.decoration.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;
import com.quarinex.decoration.editer.model.ItemDividerModel;
import com.quarinex.decoration.editer.model.LabelHeaderModel;
import com.quarinex.template.CmsUtil;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Cms20010Logic extends AbsLogic {
    public List<Object> modules;

    @Override
    public List modules(JSONObject data) {
        cmsData = data;
        modules = new ArrayList();

        infoLabelHeaderModel = new LabelHeaderModel();
        infoLabelHeaderModel.setLable("");
        modules.add(infoLabelHeaderModel);


        editTextAreaModel = new EditTextSingleLineModel();
        editTextAreaModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
        editTextAreaModel.setLabel("");
        // The hint shows whenever title.text is missing or empty.
        editTextAreaModel.setHint("请输入辅助线文案");
        editTextAreaModel.setMaxLine(1);

        // Missing levels leave title or line null, and the fields keep their defaults.
        JSONObject d = data.optJSONObject("data");
        JSONObject data1 = null;
        JSONObject title = null;
        JSONObject style = null;
        JSONObject line = null;
        if (d != null) {
            data1 = d.optJSONObject("data");
            style = d.optJSONObject("style");
        }

        if (data1 != null) {
            title = data1.optJSONObject("title");
        }


        if (style != null) {
            line = style.optJSONObject("line");
        }

        if (title != null) {
            editTextAreaModel.setText(title.optString("text"));
        }


        modules.add(editTextAreaModel);

        modules.add(new ItemDividerModel());


        colorModel = new ChooseColorModel();
        colorModel.setLabel("");
        colorModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
        if (line != null) {
            // The stored color string is passed through CmsUtil.convertColorHex before the picker
            // shows it.
            colorModel.setColor(CmsUtil.convertColorHex(line.optString("color")));
        }

        modules.add(colorModel);
        return modules;
    }

    @Override
    public String getTemplteId() {
        return "20010";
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

    /**
     * The payload from modules; handle edits this object in place and returns it.
     */
    public JSONObject cmsData;
    public EditTextSingleLineModel editTextAreaModel;
    public ChooseColorModel colorModel;
    public LabelHeaderModel infoLabelHeaderModel;

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * The form is fixed, so the same list is returned.
     */
    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public void addImage(String imagePath) {
        super.addImage(imagePath);
        send(rebuildModules());
    }

    @Override
    public Object handle() {
        try {
            //辅助线文案
            String text = editTextAreaModel.getText();
            // Only title and line are created when absent; data, data.data and data.style are read
            // as they already are in the payload.
            if (cmsData.optJSONObject("data").optJSONObject("data").optJSONObject("title") == null) {
                cmsData.optJSONObject("data").optJSONObject("data").put("title", new JSONObject());
            }
            cmsData.optJSONObject("data").optJSONObject("data").optJSONObject("title").put("text", text);

            //辅助线颜色
            String color = colorModel.getColor();
            if (cmsData.optJSONObject("data").optJSONObject("style").optJSONObject("line") == null) {
                cmsData.optJSONObject("data").optJSONObject("style").put("line", new JSONObject());
            }
            cmsData.optJSONObject("data").optJSONObject("style").optJSONObject("line").put("color", color);

            AppLog.debug("" + cmsData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return cmsData;
    }
}
