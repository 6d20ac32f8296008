/*
 * Lays out menu models as a four-column grid of icon-and-title cells. In display mode cells show
 * order-count or new badges; in edit mode they show selection marks. Callers set editable,
 * selectable, orderNumbers, key, index and the listeners through setters, then call renderItems.
 * renderItems pads the list to whole rows, reuses existing child views by position, inflates new
 * ones only when needed, and wires each real cell's click. Click handlers read editable, key,
 * index and the report callbacks from the fields when tapped, not as they were at render time.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import app.common2.NetworkUtils;
import app.common2.DisplayUtil;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;

import app.transform.RoundedCornerTransformation;

import app.retry.TextCallback;
import app.retry.TextHandler;

import java.util.List;
import java.util.Map;

import elsario.ELSARIOToolsCallback;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import account.SessionManager;

/**
 * @des L&B customWrapper menu
 */
public class ELSARIOToolsCustomMenuLayout extends GridLayout implements ELSARIOToolsCallback {

    /**
     * Must be set for a click to do anything; while it is null, every click returns immediately.
     */
    public OnMenuItemClickListener onMenuItemClickListener;
    public boolean editable;
    /**
     * In edit mode, false shows a foreground overlay on unselected cells, while true hides the
     * overlay on all cells.
     */
    public boolean selectable;
    /**
     * Maps a model's limit id to a count string. Only digit-only strings with a value above zero
     * produce a badge.
     */
    public Map<String, String> orderNumbers;
    public Context context;
    public int index;
    public TextCallback reportListener;
    public TextHandler newReportClickListener;
    /**
     * The value "menu" sends click reports through newReportClickListener. Any other value is the
     * prefix of the reportListener text, and an empty value defaults by image source.
     */
    public String key;

    public ELSARIOToolsCustomMenuLayout(Context context) {
        this(context, null);
    }

    public ELSARIOToolsCustomMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public ELSARIOToolsCustomMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        // Fixed column count that renderItems reads for its row, padding and margin math.
        setColumnCount(4);
    }

    public void setNewReportClick(TextHandler newReportClickListener) {
        this.newReportClickListener = newReportClickListener;
    }

    /**
     * models must be mutable, since placeholder entries are appended to the caller's list. A null
     * or empty list removes all children.
     */
    public void renderItems(List<ELSARIOToolsBaseModel> models, int innerSpace) {
        if (models == null || models.size() == 0) {
            removeAllViews();
            return;
        }

        final int columnCount = getColumnCount();
        final int childCount = getChildCount();
        int modelsSize = models.size();
        // With 6 models: rowCount is 1 + 1 = 2, inventedCount is 4 - 2 = 2, and modelsSize becomes
        // 8, filling two whole rows.
        int rowCount = modelsSize / columnCount + (modelsSize % columnCount == 0 ? 0 : 1);
        final int inventedCount = modelsSize % columnCount == 0 ? 0 : columnCount - modelsSize % columnCount;
        modelsSize = modelsSize + inventedCount;

        // pad the last row with placeholder items
        for (int i = 0; i < inventedCount; i++) {
            ELSARIOToolsBaseModel invented = new ELSARIOToolsBaseModel();
            invented.setInventedItem(true);
            models.add(invented);
        }

        // hide child views left over from an earlier, longer list
        for (int i = childCount - 1; i > modelsSize - 1; i--) {
            // With 10 existing children and modelsSize 8, children 9 and 8 are hidden. They are
            // kept for later reuse rather than removed.
            getChildAt(i).setVisibility(GONE);
        }

        // Cell width is the screen width minus a fixed side allowance and innerSpace, split evenly
        // over the columns. The allowance is 51dp in edit mode and 25dp otherwise.
        int itemWidth = editable ?
                (NetworkUtils.getScreenWidth() - DisplayUtil.dpToPx(context, 51.0F) - innerSpace) / columnCount :
                (NetworkUtils.getScreenWidth() - DisplayUtil.dpToPx(context, 25.0F) - innerSpace) / columnCount;

        final int spacing15 = DisplayUtil.dpToPx(context, 15.0F);
        final int spacing12 = DisplayUtil.dpToPx(context, 12.0F);
        final int spacing10 = DisplayUtil.dpToPx(context, 10.0F);
        final int spacing9 = DisplayUtil.dpToPx(context, 9.0F);
        final int spacing5 = DisplayUtil.dpToPx(context, 5.0F);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < modelsSize; i++) {
            // A null entry renders as a blank default model.
            ELSARIOToolsBaseModel model = models.get(i) == null ? new ELSARIOToolsBaseModel() : models.get(i);

            // count stays 0 unless orderNumbers holds a digit-only entry above zero for this
            // model's limit id.
            int count = 0;
            if (orderNumbers != null && orderNumbers.containsKey(model.getLimitId())) {
                String string = orderNumbers.get(model.getLimitId());
                if (string != null && string.matches("[0-9]+")) {
                    if (Integer.parseInt(string) > 0) {
                        count = Integer.parseInt(string);
                    }
                }
            }

            // Cells follow list order row by row: with 4 columns, index 5 goes to row 1, column 1.
            final int rowIndex = i / columnCount;
            final int columnIndex = i % columnCount;
            Spec rowSpec = spec(rowIndex);
            Spec columnSpec = spec(columnIndex);
            LayoutParams layoutParams = new LayoutParams(rowSpec, columnSpec);
            layoutParams.width = itemWidth;

            // Edit cells are square, inset 12dp at both grid edges, with 9dp between them. Display
            // cells get 5dp on the left, a 5dp right margin only in the last column, and 15dp
            // below the last row.
            if (editable) {
                layoutParams.height = itemWidth;
                layoutParams.topMargin = spacing10;
                layoutParams.leftMargin = columnIndex == 0 ? spacing12 : 0;
                layoutParams.rightMargin = columnIndex == columnCount - 1 ? spacing12 : spacing9;
            } else {
                layoutParams.leftMargin = spacing5;
                layoutParams.rightMargin = columnIndex == columnCount - 1 ? spacing5 : 0;
                layoutParams.topMargin = spacing5;
                layoutParams.bottomMargin = rowIndex == rowCount - 1 ? spacing15 : 0;
            }

            View itemView;
            // Existing children are reused in place with new layout params. Only indices beyond
            // the current child count inflate a new view, using the layout chosen by the edit flag
            // at that moment.
            if (childCount > i) {
                itemView = getChildAt(i);
                itemView.setLayoutParams(layoutParams);
                itemView.setVisibility(VISIBLE);
            } else {
                itemView = inflater.inflate(editable ? R.layout.tool_view_item_editable_menu : R.layout.tool_view_item_custom_menu, null);
                addView(itemView, layoutParams);
            }

            if (editable) {
                final int backgroundSelector = R.drawable.tool_b2b_tools_edit_item_background;
                itemView.setBackgroundResource(backgroundSelector);
            } else {
                itemView.setBackground(null);
            }

            final ImageView icon = itemView.findViewById(R.id.icon);
            final TextView title = itemView.findViewById(R.id.title);

            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String item = model.getText();
            // Titles longer than six characters are cut: an eight-character title shows its first
            // six characters followed by "...".
            if (!TextUtils.isEmpty(item) && item.length() > 6) {
                item = item.substring(0, 6) + "...";
            }
            title.setText(item);

            ImageView selectIcon = null;
            if (editable) {
                selectIcon = itemView.findViewById(R.id.select_icon);
                View foreground = itemView.findViewById(R.id.v_foreground);
                // The mark reflects the model's selected flag as of this render.
                selectIcon.setImageResource(model.isSelected() ? R.drawable.bzui_icon_item_choose_on : R.drawable.bzui_icon_item_choose_nor);
                if (!this.selectable) {
                    foreground.setVisibility(model.isSelected() ? View.GONE : VISIBLE);
                } else {
                    foreground.setVisibility(View.GONE);
                }
            } else {
                ImageView imageView = itemView.findViewById(R.id.newicon);
                TextView orderCount = itemView.findViewById(R.id.order_number);
                LinearLayout llOrderCount = itemView.findViewById(R.id.ll_order_number);
                // A positive count replaces the new-icon, and counts above 99 show "99+". Without
                // a count, the new-icon image appears only when the model supplies its URL.
                if (count > 0) {
                    llOrderCount.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    orderCount.setText(count > 99 ? "99+" : "" + count);
                } else {
                    if (!TextUtils.isEmpty(model.getIsnewicon())) {
                        llOrderCount.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(context).load(model.getIsnewicon()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    } else {
                        llOrderCount.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                    }

                }
            }

            // placeholder items only keep the grid aligned and stay invisible
            if (model.isInvented()) {
                itemView.setVisibility(INVISIBLE);
            } else {
                itemView.setVisibility(VISIBLE);
                // A local drawable resource takes precedence over the remote image. The icon is
                // cleared first so a reused view shows no leftover bitmap or background.
                if (model.getLocalImageRes() > 0) {
                    icon.setImageBitmap(null);
                    icon.setBackground(null);
                    icon.setScaleType(ImageView.ScaleType.FIT_XY);
                    icon.setImageResource(model.getLocalImageRes());
                } else {
                    // Remote images get rounded corners and show the empty-menu placeholder while
                    // loading.
                    Glide.with(context).load(model.getImage()).transform(new RoundedCornerTransformation(context)).dontAnimate()
                            .placeholder(R.drawable.ls_empty_menu).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
                }
                final ImageView finalSelectIcon = selectIcon;
                itemView.setOnClickListener(v -> {
                    if (onMenuItemClickListener == null) {
                        return;
                    }

                    // In edit mode the listener decides through canSelectItem. If it allows the
                    // tap, the mark is redrawn from the model's selected flag as it stands after
                    // that call; if it refuses, nothing else happens.
                    if (editable && finalSelectIcon != null) {
                        if (onMenuItemClickListener.canSelectItem(model)) {
                            finalSelectIcon.setImageResource(model.isSelected() ? R.drawable.bzui_icon_item_choose_on : R.drawable.bzui_icon_item_choose_nor);
                        } else {
                            return;
                        }

                    }

                    if (!editable) {
                        String defaultKey = this.key;
                        // With key "menu" and a handler set, a JSON-shaped string of platform
                        // number, limit id and menu text goes to onTextError, and reportListener
                        // is not used.
                        if (TextUtils.equals(defaultKey, "menu") && newReportClickListener != null) {
                            String text = "{\"platform\":\"" + SessionManager.getInstance().getPlatformNum() + "\",\"menuid\":\"" + model.getLimitId() + "\",\"menuname\":\"" + model.getText() + "\"}";
                            newReportClickListener.onTextError(text);
                        } else {
                            if (reportListener != null) {
                                // Example: with an empty key, a model using a local image, index 0
                                // and grid index 5, the report text is "custom_0_2-2_" followed by
                                // the model text.
                                if (TextUtils.isEmpty(defaultKey)) {
                                    defaultKey = model.getLocalImageRes() > 0 ? "custom" : "channel";
                                }
                                reportListener.onText(defaultKey + "_" + index + "_" + (rowIndex + 1) + "-" + (columnIndex + 1) + "_" + model.getText());
                            }
                        }
                    }

                    // Only display-mode taps reach onItemClick; edit-mode taps stop after updating
                    // the selection mark.
                    if (!editable) {
                        onMenuItemClickListener.onItemClick(itemView, model);
                    }
                });
            }
        }
    }

    /**
     * Takes effect on layout at the next renderItems call; click handlers read it when tapped.
     */
    public void setEditState(boolean editable) {
        this.editable = editable;
    }

    /**
     * Read only during renderItems, so badges change on the next render.
     */
    public void setOrderNumber(Map<String, String> orderNumbers) {
        this.orderNumbers = orderNumbers;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public interface OnMenuItemClickListener {

        boolean canSelectItem(ELSARIOToolsBaseModel item);

        void onItemClick(View view, ELSARIOToolsBaseModel item);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setELSARIOToolsFragmentReportClick(TextCallback reportCallBack) {
        reportListener = reportCallBack;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
