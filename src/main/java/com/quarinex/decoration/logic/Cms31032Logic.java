/*
 * Edits four fixed icons whose URLs are saved under data.data.icons with the keys icon1 to icon4.
 * modules reads those URLs and creates an icons object with empty values if none is saved. It then
 * builds four checked, untitled models, each with its own placeholder drawable. handle writes each
 * model's current icon back under the same key and returns the root JSON passed to modules.
 */
package com.quarinex.decoration.logic;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.ChooseMenuModel;
import com.quarinex.decoration.editer.model.DecorationShortCutLinkResponse;

import app.network2.RetrofitClient;
import app.decoration.api.DecorationApi;
import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Cms31032Logic extends AbsLogic {

    public DecorationApi decorationApi;
    public List<DecorationShortCutLinkResponse.LinksBean> shortCutLinkList;
    public List<ChooseMenuModel> modules;
    public JSONObject data;
    /**
     * Created by modules in the order icon1 to icon4; handle reads them back under matching keys,
     * so modules must run before handle.
     */
    public ChooseMenuModel icon1, icon2, icon3, icon4;
    public int aspectX;
    public int aspectY;

    public Cms31032Logic() {
        decorationApi = RetrofitClient.create2(DecorationApi.class);
    }

    @Override
    public String getTitle() {
        return "个人中心-订单入口(标准)";
    }

    @Override
    public String getTemplteId() {
        return "31032";
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        // Picked before the icon models are built, because setAspectRatio copies these values onto
        // each of them.
        if (Build.BRAND.contains("") || Build.MODEL.contains("") || Build.MANUFACTURER.contains("")) {
            aspectX = 9998;
            aspectY = 9999;
        } else {
            aspectX = 1;
            aspectY = 1;
        }
        List<ChooseMenuModel> loadDefault = new ArrayList<>();
        // Every level is read with optJSONObject, so a missing data or data.data level gives null
        // here instead of throwing.
        JSONObject layoutProperty = data.optJSONObject("data");
        JSONObject dataObj = layoutProperty != null
                ? layoutProperty.optJSONObject("data")
                : null;
        JSONObject iconsObj = dataObj != null
                ? dataObj.optJSONObject("icons")
                : null;
        // Without saved icons, an object with empty time-range and icon values is created. It is
        // attached to data.data only when that level exists.
        if (iconsObj == null) {
            iconsObj = new JSONObject();
            try {
                iconsObj.putOpt("startTime", "");
                iconsObj.putOpt("endTime", "");
                iconsObj.putOpt("icon1", "");
                iconsObj.putOpt("icon2", "");
                iconsObj.putOpt("icon3", "");
                iconsObj.putOpt("icon4", "");
                if (dataObj != null) {
                    dataObj.putOpt("icons", iconsObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (iconsObj != null) {
            icon1 = new ChooseMenuModel();
            // optString returns an empty string for a missing key, so an unset icon becomes an
            // empty URL next to its placeholder drawable.
            icon1.setIcon(iconsObj.optString("icon1"));
            icon1.setPlaceHolder(R.drawable.cms_icon_dfk);
            icon1.setTitle("");
            // Each fixed icon is checked and has no switch shown.
            icon1.setCheck(true);
            icon1.setShowSwitch(false);
            setAspectRatio(icon1);

            icon2 = new ChooseMenuModel();
            icon2.setIcon(iconsObj.optString("icon2"));
            icon2.setPlaceHolder(R.drawable.cms_icon_dps);
            icon2.setTitle("");
            icon2.setCheck(true);
            icon2.setShowSwitch(false);
            setAspectRatio(icon2);

            icon3 = new ChooseMenuModel();
            icon3.setIcon(iconsObj.optString("icon3"));
            icon3.setPlaceHolder(R.drawable.cms_icon_psz);
            icon3.setTitle("");
            icon3.setCheck(true);
            icon3.setShowSwitch(false);
            setAspectRatio(icon3);

            icon4 = new ChooseMenuModel();
            icon4.setIcon(iconsObj.optString("icon4"));
            icon4.setPlaceHolder(R.drawable.cms_icon_sh);
            icon4.setTitle("");
            icon4.setCheck(true);
            icon4.setShowSwitch(false);
            setAspectRatio(icon4);
        }
        // The order of these adds sets the list order, from icon1 to icon4.
        modules.add(icon1);
        modules.add(icon2);
        modules.add(icon3);
        modules.add(icon4);

        for (int i = 0; i < loadDefault.size(); i++) {
            ChooseMenuModel model = loadDefault.get(i);
            if (i == 0) {
                model.setBackgroudColor(R.drawable.decoration_rect_white_top);
            }
            if (i == loadDefault.size() - 1) {
                model.setBackgroudColor(R.drawable.decoration_rect_white_bottom);
            }
            if (loadDefault.size() == 1) {
                model.setBackgroudColor(R.drawable.decoration_rect_white3);
            }
        }
        return modules;
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public JSONObject handle() {
        try {
            // Each icon goes under its own key in the saved icons object. If data or data.data is
            // missing, a JSONException is printed and keys already written stay in place.
            data.getJSONObject("data").getJSONObject("data").optJSONObject("icons").put("icon1", icon1.getIcon());
            data.getJSONObject("data").getJSONObject("data").optJSONObject("icons").put("icon2", icon2.getIcon());
            data.getJSONObject("data").getJSONObject("data").optJSONObject("icons").put("icon3", icon3.getIcon());
            data.getJSONObject("data").getJSONObject("data").optJSONObject("icons").put("icon4", icon4.getIcon());
            AppLog.debug(data.toString() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void setAspectRatio(BaseEditModel model) {
        // Uses the ratio chosen in modules, which is 0 by 0 until modules runs.
        model.setAspectX(aspectX);
        model.setAspectY(aspectY);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

}
