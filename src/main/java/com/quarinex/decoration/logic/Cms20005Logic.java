/*
 * Builds a fixed edit form for a countdown-style template and writes the edited values back into
 * the CMS JSON. The form has label headers, background and text color pickers for the container
 * and time blocks, a one-line text field and an expiry date picker. modules reads data.data.item
 * and data.data.style.container/time, stores each form model in a field, and returns them in
 * display order with divider models between them. handle later reads those same fields and writes
 * the text, the four colors and expireTime back into cmsData. Because the form never changes
 * shape, rebuildModules returns the same list, and addText and delete do nothing.
 */
package com.quarinex.decoration.logic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.ChooseTimeModel;
import com.quarinex.decoration.editer.model.CommonTipsModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;
import com.quarinex.decoration.editer.model.ItemDivider2Model;
import com.quarinex.decoration.editer.model.ItemDividerModel;
import com.quarinex.decoration.editer.model.LabelHeaderModel;
import com.quarinex.template.CmsUtil;

import app.log.AppLog;
import span.CenteredImageSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Cms20005Logic extends AbsLogic {
    /**
     * The form models in display order; modules builds them once, and later calls return them
     * unchanged.
     */
    public List<Object> modules;

    @Override
    public List modules(JSONObject data) {
        cmsData = data;
        modules = new ArrayList();

        // Missing levels leave item, container or time null; the matching models then keep their
        // default values.
        JSONObject d = data.optJSONObject("data");
        JSONObject data1 = null;
        JSONObject item = null;
        JSONObject style = null;
        JSONObject container = null;
        JSONObject time = null;
        if (d != null) {
            data1 = d.optJSONObject("data");
            style = d.optJSONObject("style");
        }

        if (data1 != null) {
            item = data1.optJSONObject("item");
        }


        if (style != null) {
            container = style.optJSONObject("container");
            time = style.optJSONObject("time");
        }


        containerLabelHeaderModel = new LabelHeaderModel();
        containerLabelHeaderModel.setLable("");
        modules.add(containerLabelHeaderModel);

        containerBgChooseColorModel = new ChooseColorModel();
        // The top and bottom background drawables frame each group. The container group runs from
        // its background color row to the text field, and the time group runs from its background
        // color row to the expiry picker.
        containerBgChooseColorModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
        containerBgChooseColorModel.setLabel("");
        if (container != null) {
            // Stored color strings pass through CmsUtil.convertColorHex before the picker shows
            // them.
            containerBgChooseColorModel.setColor(CmsUtil.convertColorHex(container.optString("backgroundColor")));
        }
        modules.add(containerBgChooseColorModel);


        modules.add(new ItemDividerModel());

        containerTextChooseColorModel = new ChooseColorModel();
        containerTextChooseColorModel.setLabel("");
        if (container != null) {
            containerTextChooseColorModel.setColor(CmsUtil.convertColorHex(container.optString("color")));
        }
        modules.add(containerTextChooseColorModel);

        modules.add(new ItemDividerModel());


        itemTextModel = new EditTextSingleLineModel();
        itemTextModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
        itemTextModel.setMaxLine(1);
        itemTextModel.setLabel("");
        if (item != null) {
            itemTextModel.setText(item.optString("text"));
        }
        modules.add(itemTextModel);
        modules.add(new ItemDivider2Model());


        timeLabelHeaderMode = new LabelHeaderModel();
        timeLabelHeaderMode.setLable("");
        modules.add(timeLabelHeaderMode);


        timeBgChooseColorModel = new ChooseColorModel();
        timeBgChooseColorModel.setBackgroudColor(R.drawable.decoration_rect_white_top);
        timeBgChooseColorModel.setLabel("");
        if (time != null) {
            timeBgChooseColorModel.setColor(CmsUtil.convertColorHex(time.optString("backgroundColor")));
        }
        modules.add(timeBgChooseColorModel);


        modules.add(new ItemDividerModel());


        timeTextChooseColorModel = new ChooseColorModel();
        timeTextChooseColorModel.setLabel("");
        if (time != null) {
            timeTextChooseColorModel.setColor(CmsUtil.convertColorHex(time.optString("color")));
        }
        modules.add(timeTextChooseColorModel);


        modules.add(new ItemDividerModel());

        endTimeModel = new ChooseTimeModel();
        endTimeModel.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
        // The trailing "*" is the last character, so the setSpan below covers the range length-1
        // to length and replaces that character with a centered red-circle image.
        SpannableString spannableString = new SpannableString("提示过期日期  *");
        // This red span is applied further down to the first character, the "*", of the tip text.
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(Color.RED);
        Drawable drawable1 = ContextCompat.getDrawable(ExApplication.getInstance(), R.drawable.decoration_circle_red);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        //需要处理的文本
        spannableString.setSpan(new CenteredImageSpan(drawable1), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        endTimeModel.setLabel(spannableString);

        if (item != null) {
            // A missing or empty expireTime leaves the picker without a time.
            String expireTime = item.optString("expireTime");
            if (!TextUtils.isEmpty(expireTime)) {
                try {
                    // Dashes in the stored date become slashes so the text fits DATE_FORMAT's
                    // "yyyy/MM/dd HH:mm:ss" pattern. Text in any other shape makes parse throw,
                    // and the exception is caught just below.
                    expireTime = expireTime.replaceAll("-", "/");
                    endTimeModel.setTime(DATE_FORMAT.parse(expireTime));
                } catch (ParseException e) {
                    // A parse failure is only printed; the picker keeps no time, and the model is
                    // still added to the list.
                    e.printStackTrace();
                }
            }
        }
        modules.add(endTimeModel);
        CommonTipsModel tipsModel = new CommonTipsModel();
        SpannableString spannableString1 = new SpannableString("* 如果结束时间小于当前时间则页面不显示");
        //需要处理的文本
        spannableString1.setSpan(foregroundColor, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsModel.setTips(spannableString1);
        modules.add(tipsModel);


        return modules;
    }

    @Override
    public String getTemplteId() {
        return "20005";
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
    public ChooseColorModel containerBgChooseColorModel;
    public ChooseColorModel containerTextChooseColorModel;
    public ChooseColorModel timeTextChooseColorModel;
    public ChooseColorModel timeBgChooseColorModel;
    public LabelHeaderModel containerLabelHeaderModel;
    public EditTextSingleLineModel itemTextModel;
    public LabelHeaderModel timeLabelHeaderMode;
    public ChooseTimeModel endTimeModel;


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * The list is fixed, so it is returned as built; the same form instance stays shown.
     */
    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public void addImage(String imagePath) {
        // There is no image row in this form, so after the base handling the unchanged list is
        // sent again.
        super.addImage(imagePath);
        send(rebuildModules());
    }
    /**
     * Used by modules to parse expireTime and by handle to format it, so a stored time round-trips
     * in the slash form.
     */
    public SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public Object handle() {
        try {
            //文本
            String text = itemTextModel.getText();
            // Only item is created here; data and data.data are read as they already are in the
            // payload.
            if (cmsData.optJSONObject("data").optJSONObject("data").optJSONObject("item") == null) {
                cmsData.optJSONObject("data").optJSONObject("data").put("item", new JSONObject());
            }
            cmsData.optJSONObject("data").optJSONObject("data").optJSONObject("item").put("text", text);

            // Colors are written only into container and time objects that already exist; when an
            // object is absent it is not created, and that color is not saved.
            JSONObject style = cmsData.optJSONObject("data").optJSONObject("style");
            JSONObject container = style != null ? style.optJSONObject("container") : null;
            JSONObject styleTime = style != null ? style.optJSONObject("time") : null;
            //容器背景色
            String color = containerBgChooseColorModel.getColor();
            if (container != null) {
                container.put("backgroundColor", color);
            }
            //容器文字色
            String containerTextColor = containerTextChooseColorModel.getColor();
            if (container != null) {
                container.put("color", containerTextColor);
            }
            //倒计时背景色
            String timeBgColor = timeBgChooseColorModel.getColor();
            if (styleTime != null) {
                styleTime.put("backgroundColor", timeBgColor);
            }
            //倒计时文本色
            String timeTextColor = timeTextChooseColorModel.getColor();
            if (styleTime != null) {
                styleTime.put("color", timeTextColor);
            }

            //结束时间
            Date time = endTimeModel.getTime();
            // When no time is chosen, expireTime is stored as an empty string rather than having
            // the key removed.
            if (time == null) {
                cmsData.optJSONObject("data").optJSONObject("data").optJSONObject("item").put("expireTime", "");
            } else {
                String format = DATE_FORMAT.format(time);
                cmsData.optJSONObject("data").optJSONObject("data").optJSONObject("item").put("expireTime", format);
            }
            AppLog.debug("" + cmsData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return cmsData;
    }
}
