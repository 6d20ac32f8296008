/*
 * Drives the RecyclerView of the tool home page and builds one view per item type: an entrance
 * row, a notice flipper, a 120dp banner, a category tab row, titled menu sections, and a plain
 * menu layout for any other type. onCreateViewHolder builds the views and onBindViewHolder fills
 * them from the items list. bindMenu pushes the shared settings (edit state, addEnabled, order
 * numbers, listeners) into each menu layout, so setters that change them call notifyDataSetChanged
 * to rebind. The last menu section gets a minimum height of topHeight; lastMenuView tracks which
 * view carries it as holders are recycled.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.ELSARIOToolsItemModel;
import com.quarinex.tool.model.ELSARIOToolsMenuModel;
import com.quarinex.tool.model.ELSARIOToolsTabItemModel;
import com.quarinex.tool.view.ELSARIOToolsBannerLayout;
import com.quarinex.tool.view.ELSARIOToolsCustomMenuLayout;
import com.quarinex.tool.view.ELSARIOToolsEntranceLayout;
import com.quarinex.tool.view.ELSARIOToolsNoticeLayout;
import com.quarinex.tool.view.ELSARIOToolsTabLayout;

import ui.scroll.DensityUtils;

import app.retry.TextCallback;
import app.retry.TextHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import elsario.ELSARIOToolsCallback;

/**
 * @des 工具首页列表：入口、常用菜单、公告、轮播图、分类Tab和各分类菜单，按条目类型各用一种视图
 */
public class ELSARIOToolsAdapter extends RecyclerView.Adapter<ELSARIOToolsAdapter.ItemHolder> {

    /**
     * Used to build every item view in onCreateViewHolder.
     */
    public Context context;
    /**
     * Fixed at construction; bindMenu gives it to every menu layout.
     */
    public boolean editState;
    /**
     * setItems swaps a null argument for an empty list, so the counts and lookups below can index
     * it directly.
     */
    public List<ELSARIOToolsItemModel> items = new ArrayList<>();
    /**
     * Given to every view that implements ELSARIOToolsCallback and to every menu layout.
     */
    public TextCallback reportClick;
    /**
     * Only menu layouts receive this handler, through bindMenu.
     */
    public TextHandler reportNewClick;
    public ELSARIOToolsTabLayout.OnTabSelectedListener onTabSelectedListener;
    public ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Passed unchanged to each menu layout and may be null.
     */
    public Map<String, String> orderNumbers;
    /**
     * The tab row's report index is this value plus two, so tab 0 reports as 2.
     */
    public int tabIndex;
    public boolean addEnabled = true;
    /** Height of the visible list; the last menu section is at least this tall so a tab can bring it to the top. */
    public int topHeight;
    /**
     * The one view currently stretched to topHeight, or null when none is.
     */
    public View lastMenuView;

    public ELSARIOToolsAdapter(Context context) {
        this(context, false);
    }

    public ELSARIOToolsAdapter(Context context, boolean editState) {
        this.context = context;
        this.editState = editState;
    }

    public void setReportClick(TextCallback reportClick) {
        this.reportClick = reportClick;
    }

    public void setReportNewClick(TextHandler reportNewClick) {
        this.reportNewClick = reportNewClick;
    }

    public void setOnTabSelectedListener(ELSARIOToolsTabLayout.OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setOnMenuItemClickListener(ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setData(List<ELSARIOToolsItemModel> items) {
        setItems(items);
    }

    public void setItems(List<ELSARIOToolsItemModel> items) {
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<ELSARIOToolsItemModel>() : items;
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list.
     */
    public ELSARIOToolsItemModel getItem(int position) {
        // Guards both ends, so callers can probe positions such as -1 safely.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setOrderNumber(Map<String, String> orderNumbers) {
        this.orderNumbers = orderNumbers;
        notifyDataSetChanged();
    }

    public void setAddEnabled(boolean addEnabled) {
        // Rebinds only on an actual change, because a full notifyDataSetChanged redraws every
        // item.
        if (this.addEnabled != addEnabled) {
            this.addEnabled = addEnabled;
            notifyDataSetChanged();
        }
    }

    public void setTopHeight(int topHeight) {
        if (this.topHeight == topHeight) {
            return;
        }
        this.topHeight = topHeight;
        // Updates the stretched view in place without a rebind. If no view is stretched yet, the
        // next bind of the last menu section picks up the new value.
        if (lastMenuView != null) {
            lastMenuView.setMinimumHeight(topHeight);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder switches on the same getItemType value, so the view built for a holder
        // always matches the cast made there.
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ELSARIOToolsItemModel.VIEW_TYPE_ENTRANCE:
                view = new ELSARIOToolsEntranceLayout(context);
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_NOTICE:
                view = new ELSARIOToolsNoticeLayout(context);
                // Adds 12dp padding on the sides and 8dp at the top and bottom.
                view.setPadding(DensityUtils.dpToPxGlobal(12.0F), DensityUtils.dpToPxGlobal(8.0F), DensityUtils.dpToPxGlobal(12.0F), DensityUtils.dpToPxGlobal(8.0F));
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_BANNER:
                view = new ELSARIOToolsBannerLayout(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPxGlobal(120.0F)));
                // Returns early so the fixed 120dp height is not replaced by the WRAP_CONTENT
                // params set below.
                return new ItemHolder(view);
            case ELSARIOToolsItemModel.VIEW_TYPE_TAB:
                view = new ELSARIOToolsTabLayout(context);
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_MENU:
                // The title is child 0 and the menu layout is child 1; onBindViewHolder reads them
                // back by these indexes.
                LinearLayout section = new LinearLayout(context);
                section.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setPadding(DensityUtils.dpToPxGlobal(12.0F), DensityUtils.dpToPxGlobal(12.0F), 0, 0);
                section.addView(title);
                section.addView(new ELSARIOToolsCustomMenuLayout(context));
                view = section;
                break;
            // Any type not listed above gets a bare menu layout, which the bind step's default
            // case casts back.
            default:
                view = new ELSARIOToolsCustomMenuLayout(context);
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ELSARIOToolsItemModel model = items.get(position);
        View view = holder.itemView;
        // The index is the position plus two, so position 0 reports as 2. For the tab row, the
        // switch below replaces it with tabIndex plus two.
        if (view instanceof ELSARIOToolsCallback) {
            ((ELSARIOToolsCallback) view).setIndex(position + 2);
            ((ELSARIOToolsCallback) view).setELSARIOToolsFragmentReportClick(reportClick);
        }
        // A recycled view that was stretched for the last position may now show another item, so
        // its minimum height is cleared before binding.
        if (view == lastMenuView) {
            lastMenuView = null;
            view.setMinimumHeight(0);
        }
        switch (model.getItemType()) {
            case ELSARIOToolsItemModel.VIEW_TYPE_ENTRANCE:
                ((ELSARIOToolsEntranceLayout) view).setItems((List<ELSARIOToolsBaseModel>) model.getItem());
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_NOTICE:
                ((ELSARIOToolsNoticeLayout) view).setItems((List<ELSARIOToolsBaseModel>) model.getItem());
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_BANNER:
                ((ELSARIOToolsBannerLayout) view).setItems((List<ELSARIOToolsBaseModel>) model.getItem());
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_TAB:
                ELSARIOToolsTabLayout tabLayout = (ELSARIOToolsTabLayout) view;
                tabLayout.setIndex(tabIndex + 2);
                tabLayout.setItems((List<ELSARIOToolsTabItemModel>) model.getItem());
                tabLayout.setOnTabSelectedListener(onTabSelectedListener);
                break;
            case ELSARIOToolsItemModel.VIEW_TYPE_MENU:
                // A menu-type item must be an ELSARIOToolsMenuModel, which supplies the section
                // title and its own list.
                ELSARIOToolsMenuModel menuModel = (ELSARIOToolsMenuModel) model;
                LinearLayout section = (LinearLayout) view;
                ((TextView) section.getChildAt(0)).setText(menuModel.getTitle());
                ELSARIOToolsCustomMenuLayout menuLayout = (ELSARIOToolsCustomMenuLayout) section.getChildAt(1);
                // Every titled section reports under the key "menu" with its own position-based
                // index.
                menuLayout.setKey("menu");
                menuLayout.setIndex(position + 2);
                bindMenu(menuLayout, menuModel.getItem());
                // Only a menu section at the very end is stretched. Any earlier stretched view is
                // reset first, so at most one view carries topHeight.
                if (position == items.size() - 1) {
                    if (lastMenuView != null) {
                        lastMenuView.setMinimumHeight(0);
                    }
                    lastMenuView = view;
                    view.setMinimumHeight(topHeight);
                }
                break;
            default:
                bindMenu((ELSARIOToolsCustomMenuLayout) view, (List<ELSARIOToolsBaseModel>) model.getItem());
                break;
        }
    }

    private void bindMenu(ELSARIOToolsCustomMenuLayout menuLayout, List<ELSARIOToolsBaseModel> models) {
        menuLayout.setEditState(editState);
        menuLayout.setSelectable(addEnabled);
        menuLayout.setOrderNumber(orderNumbers);
        menuLayout.setOnMenuItemClickListener(onMenuItemClickListener);
        menuLayout.setELSARIOToolsFragmentReportClick(reportClick);
        menuLayout.setNewReportClick(reportNewClick);
        // Hands the layout its own copy of the list, so changes on either side do not reach the
        // other; null stays null.
        menuLayout.renderItems(models == null ? null : new ArrayList<>(models), 0);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
