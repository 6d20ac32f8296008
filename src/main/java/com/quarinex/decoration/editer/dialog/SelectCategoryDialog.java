/*
 * Shows a bottom-anchored dialog for choosing a product category one level at a time.
 * categoryLevels holds one item list per level, starting with the list given to newInstance. A
 * horizontal row of level tabs picks which level the vertical child list shows, and selectedLevel
 * tracks that level. Choosing an item drops any deeper levels and sends a CategoryInfoHolder with
 * the item and its level through ServiceHub.register; a non-empty list arriving in
 * onEventMainThread is appended as the next level and shown. The commit button sends the deepest
 * selected item in a CategoryHolder and dismisses.
 */
package com.quarinex.decoration.editer.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;
import app.core2.ServiceHub;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import decoration.model.CategoryHolder;
import decoration.model.CategoryInfoHolder;
import decoration.model.LastCategoryListHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import com.jakewharton.rxbinding2.view.RxView;

public class SelectCategoryDialog extends KidDialogFragment {

    public RecyclerView childRecycler;
    public CategoryChildAdapter childAdapter;
    public LinearLayoutManager childLayoutManager;

    public RecyclerView parentRecycler;
    public CategoryParentAdapter parentAdapter;
    public LinearLayoutManager parentLayoutManager;

    public TextView commitView;

    public ImageView closeView;
    public TextView selectPathView;

    /**
     * Index into categoryLevels of the level shown in the child list and highlighted in the tabs.
     * Every place that changes it keeps it between 0 and categoryLevels.size() - 1.
     */
    public int selectedLevel = 0;

    /**
     * Level 0 is the caller's list and each deeper entry is a list appended by onEventMainThread.
     * Each item carries its own select flag, which both the path label and the commit read.
     */
    public ArrayList<ArrayList<ProductCategoryInfo>> categoryLevels = new ArrayList<>();


    public static SelectCategoryDialog newInstance(ArrayList<ProductCategoryInfo> list) {
        SelectCategoryDialog trans = new SelectCategoryDialog();
        trans.setCategoryListInfo(list);
        return trans;
    }

    /**
     * Stores the caller's list object itself as level 0, so select flags set in the dialog show up
     * in that list; any earlier levels are discarded.
     */
    public void setCategoryListInfo(ArrayList<ProductCategoryInfo> list) {
        categoryLevels.clear();
        categoryLevels.add(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroy, so the two calls bracket the
        // fragment's lifetime.
        ServiceHub.release(this);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_dialog_select_product_category, container, false);

        closeView = contentView.findViewById(R.id.close);
        selectPathView = contentView.findViewById(R.id.select_path);
        commitView = contentView.findViewById(R.id.commit);

        RxView.clicks(commitView).subscribe(o -> confirmSelection());

        RxView.clicks(closeView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismissAllowingStateLoss();
            }
        });

        parentRecycler = contentView.findViewById(R.id.parent_recycler_view);
        parentLayoutManager = new LinearLayoutManager(getContext());
        parentLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        parentRecycler.setLayoutManager(parentLayoutManager);
        parentAdapter = new CategoryParentAdapter(getContext());
        parentRecycler.setAdapter(parentAdapter);


        childRecycler = contentView.findViewById(R.id.child_recycler_view);
        //动态修改RecyclerView的属性
        ViewGroup.LayoutParams params = childRecycler.getLayoutParams();
        // Fixes the child list height at 45% of the screen height, e.g. 900 px on a 2000 px tall
        // screen.
        params.height = (int) (getResources().getDisplayMetrics()
                .heightPixels * 0.45f);
        contentView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        childLayoutManager = new LinearLayoutManager(getContext());
        childLayoutManager.setOrientation(RecyclerView.VERTICAL);
        childRecycler.setLayoutManager(childLayoutManager);
        childAdapter = new CategoryChildAdapter(getContext(), new ArrayList<ProductCategoryInfo>());
        childRecycler.setAdapter(childAdapter);

        // Shows the deepest level. On first creation there is exactly one level, which matches the
        // initial selectedLevel of 0.
        if (categoryLevels != null && !categoryLevels.isEmpty()) {
            childAdapter.setData(categoryLevels.get(categoryLevels.size() - 1));
        }
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Not cancelable, so back presses and outside taps are ignored and only the close or
        // commit button closes the dialog.
        setCancelable(false);
        return contentView;
    }

    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Walks the levels from deepest to shallowest and takes the first selected item it finds. If
     * levels 0 and 1 both have a selected item, the level 1 item is sent. The inner break ends the
     * scan of that level, and isSelect stops the outer loop. If nothing is selected, the holder is
     * still registered with no info set.
     */
    private void confirmSelection() {
        CategoryHolder categoryHolder = new CategoryHolder();
        if (categoryLevels != null) {
            boolean isSelect = false;
            for (int i = categoryLevels.size() - 1; i >= 0 && !isSelect; i--) {
                for (int j = 0; j < categoryLevels.get(i).size(); j++) {
                    if (categoryLevels.get(i).get(j).isSelect()) {

                        isSelect = true;
                        categoryHolder.setInfo(categoryLevels.get(i).get(j));
                        break;
                    }
                }
            }
        }
        ServiceHub.register(categoryHolder);
        dismissAllowingStateLoss();
    }

    /**
     * Null or empty lists are ignored. Otherwise the list becomes the new deepest level, the tab
     * row gains an entry and the child list switches to it; e.g. with two levels, the new one
     * makes selectedLevel 2.
     */
    public void onEventMainThread(LastCategoryListHolder holder) {
        if (holder != null && holder.getLastList() != null && !holder.getLastList().isEmpty()) {
            categoryLevels.add(holder.getLastList());
            selectedLevel = categoryLevels.size() - 1;
            parentAdapter.notifyDataSetChanged();
            childAdapter.setData(categoryLevels.get(selectedLevel));
        }
    }

    /**
     * Appends each selected item's name plus "/" level by level, then removes the trailing slash.
     * For example, items named Home and Lamps give "Home/Lamps/" and then "Home/Lamps". With
     * nothing selected, only the fixed label prefix is shown.
     */
    private void updateSelectPath() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categoryLevels.size(); i++) {
            for (int j = 0; j < categoryLevels.get(i).size(); j++) {
                if (categoryLevels.get(i).get(j).isSelect()) {
                    sb.append(categoryLevels.get(i).get(j).getName()).append("/");
                }
            }
        }
        String info = sb.toString();
        if (!TextUtils.isEmpty(info)) {
            info = info.substring(0, info.length() - 1);
        }
        selectPathView.setText("已选：" + info);
    }

    public class CategoryChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        /**
         * After setData this is the level list itself rather than a copy, so flags changed here
         * are what confirmSelection and updateSelectPath read.
         */
        public ArrayList<ProductCategoryInfo> items;

        public CategoryChildAdapter(Context context, ArrayList<ProductCategoryInfo> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        public void setData(ArrayList<ProductCategoryInfo> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.decoration_select_product_category_child_item, parent, false);
            return new CategoryChildViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CategoryChildViewHolder myHolder = (CategoryChildViewHolder) holder;
            final ProductCategoryInfo info = items.get(position);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) myHolder.rootLayout.getLayoutParams();
            // Rows span the full screen width, matching the sheet's minimum width.
            params.width = DisplayUtil.getScreenWidth(getContext());

            myHolder.nameView.setText(info.getName());

            if (info.isSelect()) {
                myHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                myHolder.selectView.setVisibility(View.GONE);
            }

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A pick at this level invalidates every deeper level, so only levels 0
                    // through selectedLevel are kept. For example, with three levels and
                    // selectedLevel 1, only levels 0 and 1 remain and the tab row shrinks to two.
                    ArrayList<ArrayList<ProductCategoryInfo>> newLevels = new ArrayList<>();
                    for (int i = 0; i < selectedLevel + 1; i++) {
                        newLevels.add(categoryLevels.get(i));
                    }
                    // The old outer list is emptied before the field points at the trimmed one;
                    // the inner level lists are shared by both outer lists, not copied.
                    categoryLevels.clear();
                    categoryLevels = newLevels;
                    parentAdapter.notifyDataSetChanged();
                    // Deselecting sends nothing. Selecting first clears every flag in this level
                    // so it holds exactly one selection, then reports the item together with
                    // selectedLevel.
                    if (info.isSelect()) {
                        info.setSelect(false);
                        notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelect(false);
                        }

                        info.setSelect(true);
                        CategoryInfoHolder holder = new CategoryInfoHolder();
                        holder.setInfo(info);
                        holder.setLevel(selectedLevel);
                        ServiceHub.register(holder);
                        notifyDataSetChanged();
                    }
                    // Runs after both branches so the path label reflects the flags just changed.
                    updateSelectPath();
                }
            });
        }

    }

    public class CategoryChildViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectView;
        public TextView nameView;
        public RelativeLayout rootLayout;

        public CategoryChildViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectView = itemView.findViewById(R.id.select);
        }
    }

    /**
     * Shows one tab per entry in categoryLevels. Its count grows and shrinks with that list, so
     * each change to the levels is followed by parentAdapter.notifyDataSetChanged.
     */
    public class CategoryParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public CategoryParentAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.decoration_select_product_category_parent_item, parent, false);
            return new CategoryParentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CategoryParentViewHolder parentHolder = (CategoryParentViewHolder) holder;

            // Tab numbers start at one, e.g. position 0 shows level 1. The tab at selectedLevel
            // gets the highlight colour and the visible indicator.
            parentHolder.titleView.setText("分类" + (position + 1) + "级");
            if (position == selectedLevel) {
                parentHolder.titleView.setTextColor(Color.parseColor("#ff5747"));
                parentHolder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                parentHolder.titleView.setTextColor(Color.parseColor("#121212"));
                parentHolder.indicatorView.setVisibility(View.GONE);
            }

            parentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab does nothing. Any other tab switches the child list
                    // to that level without trimming, so deeper levels stay reachable.
                    if (selectedLevel == position) {
                        return;
                    }
                    selectedLevel = position;
                    childAdapter.setData(categoryLevels.get(selectedLevel));
                    // Rebinds every tab so the highlight moves to the newly chosen level.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (categoryLevels == null || categoryLevels.isEmpty()) {
                return 0;
            } else {
                return categoryLevels.size();
            }
        }

    }

    public class CategoryParentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View indicatorView;

        public CategoryParentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            indicatorView = itemView.findViewById(R.id.indicator);
        }
    }
}
