/*
 * Lets the user walk down a tree of goods categories in a bottom sheet and submit one category.
 * listStack holds the list shown at each level, and pathStack holds the categories picked on the
 * way down. A row tap, goBack and showCategories change these stacks and then redraw through
 * notifyDataSetChanged. dataObserver turns each redraw into updates of the path label, the parent
 * button and the commit button. Submitting passes the deepest pick to ServiceHub.register inside
 * one of two holder types chosen by mode, then dismisses; closing registers a CloseDialogEvent
 * instead.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Stack;

import app.core2.ServiceHub;
import com.jakewharton.rxbinding2.view.RxView;

import decoration.model2.CloseDialogEvent;
import decoration.model2.CategoryDataHolder;

public class SelectGoodsCategoryDialog extends KidDialogFragment {
    public LinearLayoutManager layoutManager;
    public CategoryAdapter adapter;
    /**
     * Registered in onCreateView and removed in onDestroy. It is the only place the path label and
     * both buttons are refreshed, so every stack change must be followed by a notify call on the
     * adapter.
     */
    public RecyclerView.AdapterDataObserver dataObserver;
    public RecyclerView recyclerView;
    // categories picked so far, from the top level down
    public Stack<GoodsCategoryTreeModel.ResultBean> pathStack = new Stack<>();

    // the list shown at each level, the current one on top
    public Stack<List<GoodsCategoryTreeModel.ResultBean>> listStack = new Stack<>();

    /**
     * The top-level list. It is read once in onCreateView, so setting it later does not change
     * rows already shown.
     */
    public List<GoodsCategoryTreeModel.ResultBean> menuList;
    public View closeView;
    public View parentButton;
    public View commitButton;
    public TextView pathView;

    public int mode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static SelectGoodsCategoryDialog newInstance(List<GoodsCategoryTreeModel.ResultBean> menuList) {
        return newInstance(menuList, 0);
    }

    /**
     * Mode 0 submits a CategoryHolder; any other mode submits a CategoryDataHolder instead.
     */
    public static SelectGoodsCategoryDialog newInstance(List<GoodsCategoryTreeModel.ResultBean> menuList, int mode) {
        SelectGoodsCategoryDialog dialog = new SelectGoodsCategoryDialog();
        dialog.setMenuList(menuList);
        dialog.mode = mode;
        return dialog;
    }

    public List<GoodsCategoryTreeModel.ResultBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<GoodsCategoryTreeModel.ResultBean> menuList) {
        this.menuList = menuList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_yinxiao_dialog_select_goods_category, container, false);
        pathView = view.findViewById(R.id.tv_show_category_path);
        closeView = view.findViewById(R.id.iv_dialog_close);
        parentButton = view.findViewById(R.id.tv_go_to_parent);
        commitButton = view.findViewById(R.id.tv_commit);
        RxView.clicks(parentButton).subscribe(o -> goBack());
        RxView.clicks(commitButton).subscribe(o -> submit());
        RxView.clicks(closeView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Closing registers a CloseDialogEvent and submits nothing, even when a category
                // is already picked.
                ServiceHub.register(new CloseDialogEvent());
                dismissAllowingStateLoss();
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Fixes the list height at 45% of the screen height; for example, 2340 px gives 1053 px.
        // The params object is changed in place before the view is first laid out.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.45f);

        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        setAdapter(menuList);
        // Created after setAdapter has already pushed the first list, so it reacts only to changes
        // made after that.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                SelectGoodsCategoryDialog.this.updatePathText();
                SelectGoodsCategoryDialog.this.updateCommitButton();
                SelectGoodsCategoryDialog.this.updateParentButton();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);

        setCancelable(false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is still null if the view was never created, and then there is no observer to
        // remove.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each call builds a new layout manager and adapter and pushes the given list as a new level
     * on listStack. The push happens before the adapter is attached, so the first bind already
     * sees the list.
     */
    public void setAdapter(List<GoodsCategoryTreeModel.ResultBean> categories) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        ExApplication.getInstance();
        adapter = new CategoryAdapter(getContext());
        showCategories(categories, true);
        recyclerView.setAdapter(adapter);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public ImageView checkView;
        public GoodsCategoryTreeModel.ResultBean category;

        public CategoryHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            checkView = itemView.findViewById(R.id.choice);
            itemView.setOnClickListener(v -> {
                // A row counts as checked only when it is the deepest pick, the top of pathStack.
                // Tapping that row again only pops it: with pathStack [Home, Lamps], tapping Lamps
                // leaves [Home], and the same list stays shown.
                boolean checked = !pathStack.empty() && pathStack.peek().equals(category);
                if (checked) {
                    pathStack.pop();
                    adapter.notifyDataSetChanged();
                    return;
                }

                // listStack.size() - 1 is the number of ancestors of the shown list, so this trims
                // pathStack to those ancestors and drops any earlier pick on this level. For
                // example, on the second level (two lists) a previous leaf pick is removed and
                // only its parent stays.
                while (pathStack.size() > listStack.size() - 1) {
                    pathStack.pop();
                }

                // A category with children is pushed, and its sub-list becomes a new level. A leaf
                // is pushed and stays on the same list, so only one leaf is picked at a time.
                if (category.getSubNavList() != null && !category.getSubNavList().isEmpty()) {
                    if (!checked) {
                        pathStack.push(category);
                    }
                    showCategories(category.getSubNavList(), true);
                } else {
                    if (checked) {
                        pathStack.pop();
                    } else {
                        pathStack.push(category);
                    }
                }
                // This redraw also fires dataObserver, which refreshes the path label and both
                // buttons.
                adapter.notifyDataSetChanged();
            });
        }

        public void setData(GoodsCategoryTreeModel.ResultBean category) {
            this.category = category;
            // Uses the same test as the click handler, so only the deepest pick is drawn as
            // selected. A parent shown again after goBack is selected while it is the top of
            // pathStack.
            boolean checked = !pathStack.empty() && pathStack.peek().equals(category);
            nameView.setText(category.getPubNavName());
            nameView.setSelected(checked);

            // Rows with children never show the check icon; a leaf shows it only while it is the
            // deepest pick.
            if (category.getSubNavList() != null && !category.getSubNavList().isEmpty()) {
                checkView.setVisibility(View.INVISIBLE);
            } else if (checked) {
                checkView.setVisibility(View.VISIBLE);
                checkView.setImageResource(R.drawable.decoration_yingxiao_icon_goods_category_selected);
            } else {
                checkView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final int viewType = 1;
        public List<GoodsCategoryTreeModel.ResultBean> items;
        public LayoutInflater inflater;

        public CategoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The list's element type makes every non-null item a ResultBean, so rows get type 1,
            // the only type onCreateViewHolder builds.
            if (items.get(position) instanceof GoodsCategoryTreeModel.ResultBean) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == viewType) {
                CategoryHolder h = (CategoryHolder) holder;
                GoodsCategoryTreeModel.ResultBean item = (GoodsCategoryTreeModel.ResultBean) items.get(position);
                h.setData(item);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    return new CategoryHolder(inflater.inflate(R.layout.decoration_yinxiao_item_goods_category, parent, false));
            }
            return null;
        }

        /**
         * Keeps the given list by reference, not as a copy, and redraws all rows, which also fires
         * dataObserver.
         */
        public void setData(List<GoodsCategoryTreeModel.ResultBean> categories) {
            items = categories;
            notifyDataSetChanged();
        }
    }

    /**
     * With replaceTail true the list is pushed as a new level when going down. goBack passes false
     * because the list it shows is already on listStack.
     */
    private void showCategories(List<GoodsCategoryTreeModel.ResultBean> categories, boolean replaceTail) {
        adapter.setData(categories);
        if (replaceTail) {
            listStack.push(categories);
        }
    }

    private void goBack() {
        // The top-level list is never popped, so goBack does nothing there.
        if (listStack.size() <= 1) {
            return;
        }
        // Drops the pick made on the level being left. With listStack [top, sub] and pathStack
        // [Parent, Leaf], pathStack becomes [Parent]. Parent then stays the deepest pick on the
        // top list, so tapping it there only unselects it and does not open its children.
        while (pathStack.size() > listStack.size() - 1) {
            pathStack.pop();
        }
        listStack.pop();
        showCategories(listStack.peek(), false);
    }

    private void updateCommitButton() {
        // Enabled only when the deepest pick is a leaf, meaning it has no sub-list or an empty
        // one.
        if (pathStack.isEmpty() || (pathStack.peek().getSubNavList() != null && !pathStack.peek().getSubNavList().isEmpty())) {
            commitButton.setEnabled(false);
        } else {
            commitButton.setEnabled(true);
        }
    }

    private void updateParentButton() {
        // Enabled whenever there is a level above the shown list.
        parentButton.setEnabled(listStack.size() > 1);
    }

    private void updatePathText() {
        int size = pathStack.size();
        StringBuilder sb = new StringBuilder();
        // Joins the picks from the top level down with "/", so [A, B, C] gives A/B/C; with no
        // pick, only the label prefix is shown.
        for (int i = 0; i < size; i++) {
            sb.append(pathStack.get(i).getPubNavName());
            if (i != size - 1) {
                sb.append("/");
            }
        }
        if (sb.length() > 0) {
            pathView.setText(String.format("已选：%s", sb.toString()));
        } else {
            pathView.setText("已选：");
        }
    }

    private void submit() {
        // Checks only that something is picked. It sends the deepest pick, pathStack.peek(), not
        // the whole path.
        if (pathStack.empty()) {
            return;
        }
        if (mode == 0) {
            decoration.model2.CategoryHolder event = new decoration.model2.CategoryHolder();
            event.setData(pathStack.peek());
            ServiceHub.register(event);
        } else {
            CategoryDataHolder holder = new CategoryDataHolder();
            holder.setData(pathStack.peek());
            ServiceHub.register(holder);
        }
        dismissAllowingStateLoss();
    }
}
