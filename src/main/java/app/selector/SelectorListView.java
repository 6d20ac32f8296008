/*
 * Stacks three children top to bottom: an empty view with no background, the white close row and
 * the white list. The list therefore sits at the bottom, and only the empty area above it shows
 * what is behind.
 */
package app.selector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import action.DisplayUtils;

/**
 * A selection list at the bottom of its space with a close button above it; the space above the
 * list closes it too.
 */
public class SelectorListView extends LinearLayout {

    public final View outside;
    public final TextView closeButton;
    public final ListView listView;

    public SelectorListView(Context context, SelectorAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        outside = new View(context);
        // Zero height with weight 1 makes this view take all the height the other two leave.
        addView(outside, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextSize(20);
        closeButton.setGravity(Gravity.END);
        closeButton.setTextColor(0xFF333333);
        closeButton.setBackgroundColor(0xFFFFFFFF);
        closeButton.setPadding(0, DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(8));
        addView(closeButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(0xFFFFFFFF);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The positions the listener gets include the adapter's title row, so subtract
        // getStartIndex() to get the item index.
        listView.setOnItemClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        // The same listener goes on both views, so tapping × or the empty space above closes the
        // list the same way.
        closeButton.setOnClickListener(listener);
        outside.setOnClickListener(listener);
    }
}
