package app.selector;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import action.DisplayUtils;

/**
 * The rows of a selection list: a title row (when there is a title), then one row per item
 * ("text1", and "text2" beside it), the selected one marked. Positions count the title row, so
 * the items start at getStartIndex().
 */
public class SelectorAdapter extends BaseAdapter {

    public static final String SELECTED_MARK = " ✓";

    public final Context context;
    public final List<Map<String, Object>> items;
    public final String title;
    public int selectedIndex;

    /**
     * The two texts and the number after the title (the area selector gives "", "" and 0) are
     * not used by this list.
     */
    public SelectorAdapter(Context context, List<Map<String, Object>> items, String title, String text2,
                           String text3, int selectedIndex, int number) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.selectedIndex = selectedIndex;
    }

    public int getStartIndex() {
        return TextUtils.isEmpty(title) ? 0 : 1;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private int itemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        return getStartIndex() + itemCount();
    }

    @Override
    public Object getItem(int position) {
        int index = position - getStartIndex();
        return index >= 0 && index < itemCount() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = new TextView(context);
        row.setMinHeight(DisplayUtils.dpToPx(48));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(DisplayUtils.dpToPx(15), 0, DisplayUtils.dpToPx(15), 0);
        row.setTextColor(0xFF333333);
        row.setBackgroundColor(0xFFFFFFFF);
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>) getItem(position);
        if (position == 0 && !TextUtils.isEmpty(title)) {
            row.setText(title);
        } else if (item != null) {
            String text2 = item.get("text2") == null ? "" : String.valueOf(item.get("text2"));
            String text = item.get("text1") + (text2.isEmpty() ? "" : "  " + text2);
            row.setText(position == selectedIndex ? text + SELECTED_MARK : text);
        }
        row.setLayoutParams(new android.widget.AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
