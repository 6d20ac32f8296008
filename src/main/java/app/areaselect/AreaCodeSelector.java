/*
 * Builds a tappable form row for choosing an area code, plus a popup list that opens from the
 * bottom of the screen to pick from. The constructor reads [code, name] pairs into the static
 * areaCodes and areaNames lists. All instances therefore share the lists from the latest
 * construction whose input was non-empty. It then lays out a label, the current name and an arrow
 * inside the inherited oldBillNumber layout. showPopup builds the SelectorAdapter and popup once,
 * on first use; applySelection and getValue convert an adapter position back to a list index by
 * subtracting the adapter's start index.
 */
package app.areaselect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.drawable.DrawableFactory;
import app.selector.SelectorAdapter;
import app.selector.SelectorListView;
import action.DisplayUtils;
import app.toolkit.JsonArrayUtils;
import app.dimens.DimenValues;
import app.dimens.TextSizeValues;
import app.strings.StringResources;

public final class AreaCodeSelector extends BaseSelector {

    public RelativeLayout container;
    public TextView       valueView;
    /**
     * Static and parallel to areaCodes: the name at index i belongs to the code at index i, and
     * both lists are shared by every instance.
     */
    public static List<String>                       areaNames;
    public static List<String> areaCodes;
    public String                                   title;
    public Spinner                                  spinner              = null;
    public List<Map<String, Object>>                areaData;
    /**
     * 当前选择的index
     */
    public int                                      selectedIndex        = 1;
    public PopupWindow                              areaPopup;
    public SelectorListView                    listView;
    public SelectorAdapter                     adapter;

    /**
     * Given to the list as its close handler, so the close control dismisses the popup.
     */
    public final View.OnClickListener dismissListener = new DismissClickListener(this);

    public final AdapterView.OnItemClickListener        itemClickListener    = new AreaItemClickListener(this);

    public AreaCodeSelector(Context context, JSONObject field, JSONArray areas, String pid) {
        super(context, field, pid);
        // Each element of areas is cast to JSONArray; an element of another type fails the cast.
        ArrayList<JSONArray> areaList = new ArrayList<>(1);
        for (int i = 0; i < areas.length(); i++) {
            JSONArray area = (JSONArray) JsonArrayUtils.get(areas, i);
            areaList.add(area);
        }
        // With an empty areas array the static lists keep whatever an earlier instance stored.
        if (areaList.size() > 0) {
            areaNames = new ArrayList<String>(areaList.size());
            areaCodes = new ArrayList<String>(areaList.size());
            // each entry holds the code at index 0 and the name at index 1
            for (int i = 0; i < areaList.size(); i++) {
                areaCodes.add(JsonArrayUtils.getString(areaList.get(i), 0));
                areaNames.add(JsonArrayUtils.getString(areaList.get(i), 1));

            }
        }
        int i = 1002;
        // The row is added into the inherited oldBillNumber layout, filling its width at the
        // standard item height.
        RelativeLayout queryBillContainer = this.oldBillNumber;
        Drawable bg = DrawableFactory.getInstance(this.mContext).getDrawable(2014, -1, -1);
        this.container =new RelativeLayout(this.mContext);
        this.container.setBackgroundDrawable(bg);
        this.container.setOnClickListener(new AreaClickListener(this));
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(-1, DimenValues.itemHeight);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        queryBillContainer.addView(this.container, arrowParams);
        ImageView arrowIcon = new ImageView(this.mContext);
        // hashCode supplies the ids that valueView's RIGHT_OF and LEFT_OF rules refer to, so both
        // ids must be set before those rules are built.
        arrowIcon.setId(arrowIcon.hashCode());
        arrowIcon.setBackgroundDrawable(DrawableFactory.getInstance(this.mContext).getDrawable(i, -1, -1));
        int iconSize = DisplayUtils.dpToPx(15);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iconParams.rightMargin = DisplayUtils.dpToPx(10);
        container.addView(arrowIcon, iconParams);
        TextView labelView = new TextView(this.mContext);
        int labelId = labelView.hashCode();
        labelView.setId(labelId);
        // 文字大小
        labelView.setTextSize(TextSizeValues.contentTextSize);
        labelView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        labelView.setTextColor(-13421773);
        labelView.setSingleLine(true);
        labelView.setEms(4);
        // 区号
        String areaCode = StringResources.current.areaCodeLabel;
        labelView.setText(areaCode);
        RelativeLayout.LayoutParams codeLabelParams = new RelativeLayout.LayoutParams(-2, -2);
        codeLabelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        codeLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        codeLabelParams.leftMargin = DisplayUtils.dpToPx(10);
        container.addView(labelView, codeLabelParams);
        valueView = new TextView(this.mContext);
        valueView.setTextSize(TextSizeValues.contentTextSize);
        valueView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        valueView.setSingleLine(true);
        valueView.setTextColor(-10066330);
        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(-1, -2);
        valueParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        valueParams.addRule(RelativeLayout.RIGHT_OF, labelId);
        valueParams.addRule(RelativeLayout.LEFT_OF, arrowIcon.getId());
        container.addView(valueView, valueParams);
        // In preset mode the row is read-only: it shows the preset code's name, hides the arrow
        // and ignores clicks.
        if (mCommonPresenter) {
            this.valueView.setText(codeToName(getPresetValue()));
            arrowIcon.setVisibility(View.GONE);
            this.container.setClickable(false);
        } else if (areaNames != null && areaNames.size() > 0) {
            valueView.setText(areaNames.get(0));
        }
    }

    public static String codeToName(String areaCode) {
        String areaName = "";
        // Scans every entry, so a duplicate code resolves to its last name; no match, or no list,
        // gives an empty string.
        for (int i = 0; areaCodes != null && i < areaCodes.size();i++){
            if (areaCodes.get(i).equals(areaCode)) {
                areaName = areaNames.get(i);
            }
        }
        return areaName;
    }

    public static void applySelection(AreaCodeSelector asl, int index) {
        asl.selectedIndex = index;
        // Turns the adapter position into a list index, e.g. start index 1 and position 3 gives
        // areaNames[2]; this uses adapter, so showPopup must have run first.
        int i = index - asl.adapter.getStartIndex();
        asl.adapter.setSelectedIndex(asl.selectedIndex);
        if ((asl.valueView != null) && (areaNames != null)) {
            asl.valueView.setText(areaNames.get(i));
        }
    }
    public static void showPopup(AreaCodeSelector asl, View anchor) {
        // Built only once; later calls reuse the same list even if the static names have changed
        // since.
        if (asl.areaPopup == null) {
            asl.title = StringResources.current.areaCodeTitle;
            List<Map<String, Object>> areaItems = null;
            if ((areaNames != null) && (areaNames.size() > 0)) {
                areaItems = new ArrayList<Map<String, Object>>(areaNames.size());
                for (int i = 0; i < areaNames.size(); i++) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    // Each row shows the name as text1 with an empty text2 and is marked not
                    // editable.
                    item.put("text1", areaNames.get(i));
                    item.put("text2", "");
                    item.put("editable", Boolean.valueOf(false));
                    areaItems.add(item);
                }
            }
            asl.areaData = areaItems;
            // The current selectedIndex becomes the adapter's initial selection.
            asl.adapter = new SelectorAdapter(asl.mContext, asl.areaData, asl.title, "", "", asl.selectedIndex, 0);
            asl.listView =new SelectorListView(asl.mContext, asl.adapter);
            asl.listView.setOnItemClickListener(asl.itemClickListener);
            asl.listView.setOnCloseClickListener(asl.dismissListener);
            // -1 by -1 makes the popup match the window's width and height; true makes it
            // focusable.
            asl.areaPopup = new PopupWindow(asl.listView, -1, -1, true);
            ColorDrawable localColorDrawable = new ColorDrawable(-1342177280);
            asl.areaPopup.setBackgroundDrawable(localColorDrawable);
            asl.areaPopup.update();
        }
        asl.areaPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public final String getKey() {
        return "_select_areacode";
    }

    @Override
    public final boolean isRequired() {
        return true;
    }

    @Override
    public final String getValue() {
        // Before the popup exists there is no adapter, so an offset of 1 is assumed: selectedIndex
        // 1 gives j = 0, the first code.
        int i = adapter == null ? 1 : adapter.getStartIndex();
        int j = this.selectedIndex - i;
        // In preset mode the preset is returned without any range check.
        if (mCommonPresenter) return getPresetValue();
        return (j >= 0) && (j < areaNames.size()) ? areaCodes.get(j) : "";

    }

    @Override
    public final boolean isClearable() {
        return true;
    }

    /**
     * Null until showPopup has run, which is why DismissClickListener checks for null before
     * dismissing.
     */
    public static PopupWindow getPopup(AreaCodeSelector asl) {
        return asl.areaPopup;
    }

}
