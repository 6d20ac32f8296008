/*
 * Shows category recommendations as a vertical list with two entries per row. setItems swaps in a
 * new list and refreshes the adapter. The adapter turns each row position into a pair of list
 * indexes, and it hides the right cell when the count is odd. The first and last rows get
 * different margins on their vertical line and different divider visibility. Tapping an entry
 * routes to that entry's link.
 */
package com.daldenia.onlineops.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsCategoryRecModel;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader2;

/**
 * 线上运营-商品类目推荐
 */

public class OnlineOpsCategoryLayout extends LinearLayout {
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * Starts as an empty list, but setItems can replace it with null. getItemCount treats null as
     * zero rows.
     */
    public List<OnlineOpsCategoryRecModel.CategoryRecBean> items = new ArrayList<>();

    public OnlineOpsCategoryLayout(Context context) {
        this(context, null);
    }

    public OnlineOpsCategoryLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineOpsCategoryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Sets its own margin layout params: full width, wrap height and 12dp on the left and
        // right.
        int margin = DisplayUtil.dpToPx(context, 12);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        setLayoutParams(params);
        // Inflated with this view as the attached root, so rv_content becomes a child of this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.sdeer_view_recyclerview, this);
        recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is kept as passed, not copied. A change made to it later by the caller shows up
     * only on the next notify.
     */
    public void setItems(List<OnlineOpsCategoryRecModel.CategoryRecBean> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryRowHolder> {
        @NonNull
        @Override
        public CategoryRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is given only for layout params (attach is false), so the XML sizes of
            // the row root apply.
            return new CategoryRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sdeer_view_category_item, OnlineOpsCategoryLayout.this, false));
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onBindViewHolder(@NonNull CategoryRowHolder holder, int position) {
            bindRow(holder, position);
            // Each branch resets both margins and the divider, because recycled holders keep the
            // values from their last binding. With a single row, only this first branch runs: the
            // top margin is 12dp, there is no bottom margin and the divider stays visible.
            if (position == 0) {
                // 第一条
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.verticalLine.getLayoutParams();
                params.topMargin = DisplayUtil.dpToPx(getContext(), 12);
                params.bottomMargin = 0;
                holder.verticalLine.setLayoutParams(params);
                holder.divider.setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1){
                // 最后一条
                holder.divider.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.verticalLine.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = DisplayUtil.dpToPx(getContext(), 12);
                holder.verticalLine.setLayoutParams(params);
            } else {
                // 普通一条
                holder.divider.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.verticalLine.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = 0;
                holder.verticalLine.setLayoutParams(params);
            }
        }

        private void bindRow(CategoryRowHolder holder, int position) {
            // Row p shows items 2p and 2p+1. With 5 items, row 2 shows item 4, and index 5 fails
            // the size check, so the right cell is hidden.
            int index = position * 2;
            bindItem(holder.leftItem, index);
            if (index + 1 < items.size()) {
                holder.rightItem.root.setVisibility(VISIBLE);
                bindItem(holder.rightItem, index + 1);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the left cell keeps
                // its half-width position.
                holder.rightItem.root.setVisibility(INVISIBLE);
            }
        }

        private void bindItem(CategoryItemHolder itemHolder, int index) {
            // Guards against reading past the end of the list; the cell then keeps whatever it
            // showed before.
            if (index > items.size() - 1) {
                return;
            }
            OnlineOpsCategoryRecModel.CategoryRecBean data = items.get(index);
            itemHolder.desc.setText(data.getDesc());
            itemHolder.title.setText(data.getTitle());
            ImageLoader2.displayMiddle(data.getIcon(), itemHolder.icon);
            // A new listener is set on each bind so that a recycled cell routes to its current
            // entry's link.
            itemHolder.root.setOnClickListener(v -> {
                Router.getInstance().build(data.getLink()).navigation(getContext());
            });
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            // Rounds up to whole rows: 5 items give 5/2 = 2 and a remainder of 1, so 3 rows; 4
            // items give 2 rows.
            int itemCount = items.size() / 2;
            return items.size() % 2 == 0 ? itemCount : itemCount + 1;
        }
    }

    /**
     * One list row: two entry cells found by their include ids, plus the divider and the vertical
     * line whose margins change by position.
     */
    public class CategoryRowHolder extends RecyclerView.ViewHolder {
        public CategoryItemHolder leftItem;
        public CategoryItemHolder rightItem;
        public View divider;
        public View verticalLine;

        public CategoryRowHolder(@NonNull View itemView) {
            super(itemView);
            leftItem = new CategoryItemHolder(itemView.findViewById(R.id.category_item1));
            rightItem = new CategoryItemHolder(itemView.findViewById(R.id.category_item2));
            divider = itemView.findViewById(R.id.line);
            verticalLine = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Plain holder for one entry cell. It looks up the cell's child views once, so binding does
     * not search the views again.
     */
    public class CategoryItemHolder {

        public View root;
        public ImageView icon;
        public TextView title;
        public TextView desc;
        public View line;

        public CategoryItemHolder(@NonNull View root) {
            this.root = root;
            icon = root.findViewById(R.id.iv_icon);
            title = root.findViewById(R.id.tv_title);
            desc = root.findViewById(R.id.tv_desc);
            line = root.findViewById(R.id.line);
        }
    }
}
