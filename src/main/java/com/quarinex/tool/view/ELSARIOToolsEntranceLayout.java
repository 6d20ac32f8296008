/*
 * Lays out up to four equal-width entrance cells in a row, each an icon above white centred text.
 * A tap opens the entry's link through Router, then reports a string built from index, the 1-based
 * cell position and the entry text to the TextCallback. The index and callback arrive through the
 * ELSARIOToolsCallback methods and are read only when a tap happens, so they can be set before or
 * after setItems.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;

import ui.scroll.DensityUtils;

import app.retry.TextCallback;

import java.util.List;

import elsario.ELSARIOToolsCallback;

import app.image4.ImageLoadHelper;

/**
 * @des 顶部入口：最多4个，图标加文字，点击按链接跳转
 */
public class ELSARIOToolsEntranceLayout extends LinearLayout implements ELSARIOToolsCallback {

    public static final int MAX_COUNT = 4;

    public TextCallback reportListener;
    /**
     * Starts at 1 and stays there until setIndex is called.
     */
    public int index = 1;

    public ELSARIOToolsEntranceLayout(Context context) {
        this(context, null);
    }

    public ELSARIOToolsEntranceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ELSARIOToolsEntranceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty or malformed colour leaves the background as it is.
     */
    public void setEntranceColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // Adds a missing '#', so "FF6600" is parsed as "#FF6600".
            setBackgroundColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setItems(List<ELSARIOToolsBaseModel> items) {
        // Old cells are removed first, so a null list leaves the row empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        // Extra entries are dropped, so six entries give four cells.
        int size = Math.min(items.size(), MAX_COUNT);
        int iconSize = DensityUtils.dpToPxGlobal(32.0F);
        for (int i = 0; i < size; i++) {
            final ELSARIOToolsBaseModel model = items.get(i);
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // The placeholder drawable shows until the image loads.
            ImageLoadHelper.loadPlaceholder(model.getImage(), icon, R.drawable.ls_empty_menu, null);
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(model.getText());
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> {
                Router.getInstance().build(model.getLink()).navigation(getContext());
                if (reportListener != null) {
                    // With index 2, a tap on the third cell titled "Scan" reports
                    // "entrance_2_1-3_Scan".
                    reportListener.onText("entrance_" + index + "_1-" + (position + 1) + "_" + model.getText());
                }
            });
            // A zero width with weight 1 gives every cell an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setELSARIOToolsFragmentReportClick(TextCallback reportCallBack) {
        reportListener = reportCallBack;
    }
}
