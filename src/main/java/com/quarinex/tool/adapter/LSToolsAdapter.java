/*
 * Shows a grid of tools in a RecyclerView built from a flat list of OrderProvider entries, where
 * each entry's getOrder() value picks its row type: 0 gives a section header, 1 gives a row of up
 * to four tool slots, and any other value gives a blank footer spacer. One position past the list
 * is always added, so the last row is a spacer. The tool flag switches the list between a setting
 * mode, where tapping a slot toggles its selection and check icon, and a normal mode, where a tap
 * reports the tool's link, name and 1-based positions to a ToolClickListener. setItems rebuilds
 * the header position index each time the list is replaced.
 */
package com.quarinex.tool.adapter;

import app.base.OrderProvider;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Holders copy tool and clickListener when they are created, so setSetTool and setOnClickListener
 * only affect holders made after the call; call them before the list is first laid out.
 */
public class LSToolsAdapter extends RecyclerView.Adapter<LSToolsAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * Number of tool slots in one item row, and also the divisor that turns a tool's index within
     * its group into a row-column tag.
     */
    public static final int ROW_SIZE = 4;

    public Context context;
    public LayoutInflater inflater;
    public List<OrderProvider> items;
    public boolean tool;
    public ToolClickListener clickListener;
    /**
     * Ordered tags of tool groups; a tool's group number is its tag's 1-based position here, or 0
     * when the tag is absent.
     */
    public List<String> reportFunctions;
    /**
     * All tools, scanned in bindItem to find a tool's position within its group; it stays null
     * until setReportItems is called, so set it before any item row binds.
     */
    public List<LSToolsResponse.DailyToolItem> reportItems;
    /**
     * Maps each header's adapter position to its 0-based ordinal among headers; it is null until
     * updateIndexes first runs.
     */
    public Map<Integer,Integer> headerIndexMap;
    public List<Integer> headerIndexes;

    public LSToolsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();
        reportFunctions = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.daily_tool_header, parent, false);
            viewHolder = new HeaderVH(view, tool);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.daily_tool_item, parent, false);
            viewHolder = new ItemVH(view, context, tool, clickListener);
        } else {
            // Blank footer view sized from the screen height
            View v = new View(parent.getContext());
            // Setting mode subtracts 460dp and uses white, normal mode subtracts 420dp and uses
            // light grey; on a 1920px screen at density 3, normal mode gives 1920 - 1260 = 660px.
            int dp = tool ? 460 : 420;
            String color = tool ? "#FFFFFF" : "#F7F7F7";
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(context) - DisplayUtil.dpToPx(context, dp)));
            v.setBackgroundColor(Color.parseColor(color));
            viewHolder = new ViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The extra footer position has no entry, so the size check skips binding there; the
        // footer view needs no data.
        if (items != null && items.size() > 0) {
            if (items.size() > position) {
                OrderProvider item = items.get(position);
                holder.bind(context, item, position);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // 100 is returned for the position just past the list, and onCreateViewHolder turns it
        // into the footer spacer because it is neither TYPE_HEADER nor TYPE_ITEM.
        int viewType = 100;
        if (items != null && items.size() > 0) {
            if (items.size() > position) {
                OrderProvider item = items.get(position);
                viewType = item.getOrder();
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // One more than the entries, to leave room for the footer spacer; with an empty list only
        // the footer shows.
        return items.size() + 1;
    }

    public List<OrderProvider> getItems() {
        return items == null ? new ArrayList<OrderProvider>() : items;
    }

    /**
     * A null list becomes an empty one, so getItemCount never sees null; the header index is
     * rebuilt before the full refresh, so callers reading getIndex afterward see the new
     * positions.
     */
    public void setItems(List<OrderProvider> items) {
        this.items = items == null ? new ArrayList<OrderProvider>() : items;
        updateIndexes();
        notifyDataSetChanged();
    }

    public void setOnClickListener(ToolClickListener listener) {
        clickListener = listener;
    }

    public void setSetTool(boolean tool) {
        this.tool = tool;
    }

    /**
     * Read by bindItem on each bind, but setting it does not refresh visible rows, so set it
     * before setItems for the tags to match.
     */
    public void setReportFunctions(List<String> reportFunctions) {
        this.reportFunctions = reportFunctions == null ? new ArrayList<String>() : reportFunctions;
    }

    public void setReportItems(List<LSToolsResponse.DailyToolItem> reportItems) {
        this.reportItems = reportItems == null ? new ArrayList<LSToolsResponse.DailyToolItem>() : reportItems;
    }

    /**
     * Walks the entries once, noting each TYPE_HEADER position and numbering headers from 0; for
     * orders [0, 1, 1, 0, 1] it gives the list [0, 3] and the map {0=0, 3=1}. Entries with other
     * order values are skipped.
     */
    public void updateIndexes() {
        headerIndexes = new ArrayList<>();
        headerIndexMap = new HashMap<>(10);
        if (this.items != null && this.items.size() > 0) {
            int index = 0;
            for (int i = 0; i < this.items.size(); i++) {
                OrderProvider item = this.items.get(i);
                if (item.getOrder() == TYPE_HEADER) {
                    this.headerIndexes.add(i);
                    this.headerIndexMap.put(i, index);
                    index++;
                }
            }
        }
    }

    /**
     * Returns null if updateIndexes has not run yet, unlike getIndex, which falls back to an empty
     * list.
     */
    public Map<Integer, Integer> getIndexForMap() {
        return headerIndexMap;
    }

    public List<Integer> getIndex() {
        return headerIndexes == null ? new ArrayList<Integer>() : headerIndexes;
    }


    /**
     * Base holder whose bind does nothing; it is used as is for the footer spacer, while header
     * and item holders override bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Context context, OrderProvider entity, int position) {

        }
    }

    /**
     * Section header; normal mode shows a 10dp light grey partition with the line visible, setting
     * mode a 0.5dp grey partition with the line hidden.
     */
    public class HeaderVH extends ViewHolder {


        public View partition;
        public View line;
        public boolean tool;
        public TextView title;
        public View first;
        public LinearLayout notFirst;
        public int sdkVersion;

        public HeaderVH(View itemView, boolean tool) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            first = itemView.findViewById(R.id.frist);
            notFirst = itemView.findViewById(R.id.not_frist);
            sdkVersion = Build.VERSION.SDK_INT;
            partition = itemView.findViewById(R.id.view_partition);
            line = itemView.findViewById(R.id.view_line);
            this.tool = tool;
        }

        /**
         * An entry that is not a HeaderEntity leaves the views as they were last bound, since
         * nothing is reset for it.
         */
        @Override
        public void bind(Context context, OrderProvider entity, int position) {
            if (entity instanceof LSToolsResponse.HeaderEntity) {
                ViewGroup.LayoutParams layoutParams = partition.getLayoutParams();
                if (tool) {
                    line.setVisibility(View.GONE);
                    partition.setBackgroundColor(Color.parseColor("#DBDBDB"));
                    layoutParams.height = DisplayUtil.dpToPx(context, 0.5f);
                    partition.setLayoutParams(layoutParams);
                } else {
                    line.setVisibility(View.VISIBLE);
                    partition.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    layoutParams.height = DisplayUtil.dpToPx(context, 10);
                    partition.setLayoutParams(layoutParams);
                }
                LSToolsResponse.HeaderEntity entity1 = (LSToolsResponse.HeaderEntity) entity;
                // Only the header at position 0 shows the first view instead of notFirst, and its
                // title is not set; later headers show notFirst with the entity's title.
                if (position == 0) {
                    first.setVisibility(View.VISIBLE);
                    notFirst.setVisibility(View.GONE);
                } else {
                    first.setVisibility(View.GONE);
                    notFirst.setVisibility(View.VISIBLE);
                    title.setText(entity1.getTitle());
                }
            }
        }
    }

    /**
     * Row of up to ROW_SIZE tool slots; the slot views are held in parallel arrays indexed 0 to 3,
     * and the holder itself handles clicks on each slot layout.
     */
    public class ItemVH extends ViewHolder implements View.OnClickListener {

        public LinearLayout container;
        public LinearLayout[] itemLayouts = new LinearLayout[ROW_SIZE];
        public ImageView[] icons = new ImageView[ROW_SIZE];
        public TextView[] names = new TextView[ROW_SIZE];
        public TextView[] tips = new TextView[ROW_SIZE];
        public ImageView[] checks = new ImageView[ROW_SIZE];
        public Context context;
        public ToolClickListener listener;
        public boolean tool;
        public List<LSToolsResponse.DailyToolItem> toolItems;
        public int sdkVersion;

        public ItemVH(View itemView, Context context, boolean tool, ToolClickListener listener) {
            super(itemView);

            this.context = context;
            this.tool = tool;
            this.listener = listener;
            sdkVersion = Build.VERSION.SDK_INT;

            container = itemView.findViewById(R.id.lin_item);
            itemLayouts[0] = itemView.findViewById(R.id.ly_item1);
            itemLayouts[0].setOnClickListener(this);
            icons[0] = itemView.findViewById(R.id.iv1);
            names[0] = itemView.findViewById(R.id.tv1);
            tips[0] = itemView.findViewById(R.id.tip1);
            checks[0] = itemView.findViewById(R.id.check1);
            itemLayouts[1] = itemView.findViewById(R.id.ly_item2);
            itemLayouts[1].setOnClickListener(this);
            icons[1] = itemView.findViewById(R.id.iv2);
            names[1] = itemView.findViewById(R.id.tv2);
            tips[1] = itemView.findViewById(R.id.tip2);
            checks[1] = itemView.findViewById(R.id.check2);
            itemLayouts[2] = itemView.findViewById(R.id.ly_item3);
            itemLayouts[2].setOnClickListener(this);
            icons[2] = itemView.findViewById(R.id.iv3);
            names[2] = itemView.findViewById(R.id.tv3);
            tips[2] = itemView.findViewById(R.id.tip3);
            checks[2] = itemView.findViewById(R.id.check3);
            itemLayouts[3] = itemView.findViewById(R.id.ly_item4);
            itemLayouts[3].setOnClickListener(this);
            icons[3] = itemView.findViewById(R.id.iv4);
            names[3] = itemView.findViewById(R.id.tv4);
            tips[3] = itemView.findViewById(R.id.tip4);
            checks[3] = itemView.findViewById(R.id.check4);
        }


        @Override
        public void bind(Context context, OrderProvider entity, int position) {
            // toolItems keeps the bound list so onClick in setting mode can toggle the tapped
            // slot's model; slots past the list's size are hidden, and entries beyond four are not
            // shown.
            if (entity instanceof LSToolsResponse.ItemsEntity) {
                toolItems = ((LSToolsResponse.ItemsEntity) entity).getItems();
                for (int i = 0; i < ROW_SIZE; i++) {
                    if (i < toolItems.size()) {
                        itemLayouts[i].setVisibility(View.VISIBLE);
                        bindItem(itemLayouts[i], icons[i], names[i], tips[i], checks[i], tool, toolItems.get(i));
                    } else {
                        // INVISIBLE rather than GONE, so an empty slot in a short row still takes
                        // up its space.
                        itemLayouts[i].setVisibility(View.INVISIBLE);
                    }
                }
            }

        }

        private void bindItem(LinearLayout itemLayout, ImageView icon, TextView name, TextView tip, ImageView check, boolean isSettingTool, LSToolsResponse.DailyToolItem item) {

            // The untagged tag holds the resource id and is the marker checked first in onClick;
            // the keyed tags carry the values handed to the listener.
            itemLayout.setTag(item.getResourceId());
            itemLayout.setTag(R.id.ls_daily_tools_item_model, item);
            itemLayout.setTag(R.id.rk_daily_tools_item_name, item.getResName());
            // The group number is the 1-based index of the item's tag in reportFunctions; a tag
            // absent from the list gives -1 + 1, so "0".
            String lev1 = String.valueOf(reportFunctions.indexOf(item.getItemTag()) + 1);
            itemLayout.setTag(R.id.ls_daily_tools_item_lev1_pos, lev1);
            List<LSToolsResponse.DailyToolItem> tools = new ArrayList<>();
            for (LSToolsResponse.DailyToolItem tool : reportItems) {
                if (tool.getItemTag().equals(item.getItemTag())) {
                    tools.add(tool);
                }
            }
            // Position of the item among the reportItems sharing its item tag, found through the
            // items' equals; this scan runs again for every slot on every bind.
            int lev2 = tools.indexOf(item);
            // Turns the group index into a 1-based row and column with four per row: index 5 gives
            // 5 / 4 + 1 = 2 and 5 % 4 + 1 = 2, so "2-2"; an item not found gives -1 and so "1-0".
            String tag = String.valueOf(lev2 / ROW_SIZE + 1) + "-" + String.valueOf(lev2 % ROW_SIZE + 1);
            itemLayout.setTag(R.id.ls_daily_tools_item_lev2_pos, tag);
            // Shows ls_empty_menu while loading and on failure, with disk caching of both source
            // and transformed images.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .error(R.drawable.ls_empty_menu)
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);
            name.setText(item.getResName());
            // The container height is shared by the whole row, so each bound slot sets it again:
            // 105dp in setting mode, 85dp otherwise.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Setting mode shows the check matching isSelected and leaves the tip's visibility
            // unchanged; normal mode hides tip and check and clears the background.
            if (isSettingTool) {
                itemLayout.setBackgroundResource(R.drawable.tool_item_select);
                check.setVisibility(View.VISIBLE);
                check.setImageResource(item.isSelected() ? R.drawable.icon_tool_select : R.drawable.icon_tool_unselect);
                layoutParams.height = DisplayUtil.dpToPx(context, 105);
                container.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = DisplayUtil.dpToPx(context, 85);
                container.setLayoutParams(layoutParams);
                itemLayout.setBackground(null);
                tip.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            }
        }

        /**
         * In normal mode the tags written by bindItem go to the listener, with the privilege type
         * as text; in setting mode the tapped slot's model has its selection flipped and its check
         * icon redrawn, with no listener call.
         */
        @Override
        public void onClick(View view) {
            if (view.getTag() == null) return;
            // A missing listener stops setting-mode toggles as well, not only the normal-mode
            // callback.
            if (listener == null) return;
            if (!tool) {
                String name = view.getTag(R.id.rk_daily_tools_item_name).toString();
                LSToolsResponse.DailyToolItem model = (LSToolsResponse.DailyToolItem) view.getTag(R.id.ls_daily_tools_item_model);
                String lev1Pos = view.getTag(R.id.ls_daily_tools_item_lev1_pos).toString();
                String lev2Pos = view.getTag(R.id.ls_daily_tools_item_lev2_pos).toString();
                listener.onToolClick(String.valueOf(model.getPrivilegeType()), model.getLink(), lev1Pos, lev2Pos, name);
            } else {
                // The slot is found from the layout's id, in the same order the constructor filled
                // itemLayouts.
                int position = -1;
                int id = view.getId();
                if (id == R.id.ly_item1) {
                    position = 0;
                } else if (id == R.id.ly_item2) {
                    position = 1;
                } else if (id == R.id.ly_item3) {
                    position = 2;
                } else if (id == R.id.ly_item4) {
                    position = 3;
                }
                if (position < toolItems.size()) {
                    LSToolsResponse.DailyToolItem model = toolItems.get(position);
                    if (model != null) {
                        // Selection is stored as an int: a selected item is set to 0 and an
                        // unselected one to 1, and the check icon then follows the new isSelected
                        // value.
                        model.setSelected(model.isSelected() ? 0 : 1);
                        checks[position].setImageResource(model.isSelected() ? R.drawable.icon_tool_select : R.drawable.icon_tool_unselect);
                    }
                }
            }
        }
    }

    /**
     * Receives a tap in normal mode: type is the tool's privilege type as text, lev1Pos its group
     * number, lev2Pos its row-column tag within the group, and name its display name.
     */
    public interface ToolClickListener {

        void onToolClick(String type, String link, String lev1Pos, String lev2Pos, String name);
    }
}
