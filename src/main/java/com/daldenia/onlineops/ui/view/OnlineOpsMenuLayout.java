/*
 * Shows shortcut menu entries in a four-column grid, one icon and title per cell. setItems stores
 * the list and refreshes the adapter, and a null list shows nothing. Tapping a cell routes to the
 * entry's link and attaches a behaviour-track parcelable built from the entry's limit id and
 * title.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsMenuModel;

import java.util.List;

import app.image.ImageLoader2;

/**
 * 线上运营-常用菜单
 */

public class OnlineOpsMenuLayout extends LinearLayout {
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    /**
     * Null until setItems is called; getItemCount returns 0 in that case, so binding never runs on
     * a null list.
     */
    public List<OnlineOpsMenuModel.ShortcutEntryBean> items;

    public OnlineOpsMenuLayout(Context context) {
        this(context, null);
    }

    public OnlineOpsMenuLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineOpsMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Sets its own margin params: full width, wrap height and 12dp on each side.
        int margin = DisplayUtil.dpToPx(context, 12);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.sdeer_view_recyclerview, this);
        recyclerView = findViewById(R.id.rv_content);
        // Four cells per grid row; entries fill the rows left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<OnlineOpsMenuModel.ShortcutEntryBean> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    public class MenuAdapter extends RecyclerView.Adapter<MenuItemHolder> {
        @NonNull
        @Override
        public MenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the grid's layout manager supplies the cell's layout
            // params instead of the XML root.
            return new MenuItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sdeer_view_menu_item, null));
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(@NonNull MenuItemHolder holder, int position) {
            // The list must hold at least position + 1 entries; it is read directly with no bounds
            // check.
            OnlineOpsMenuModel.ShortcutEntryBean item = items.get(position);
            // 图标
            ImageLoader2.displayMiddle(item.getIcon(), holder.icon);
            // 标题
            holder.title.setText(item.getTitle());
            // 跳转
            holder.itemView.setOnClickListener(v -> {
                // The route gets a parcelable under "behavior_track_model" carrying the action
                // label "打开", the entry's limit id and its title.
                Router.getInstance()
                    .build(item.getLink())
                    .withParcelable("behavior_track_model", new BehaviorTrackModel("打开", item.getLimitId(), item.getTitle()))
                    .navigation(getContext());
            });
        }

        @Override
        public int getItemCount() {
            // Zero cells when no list has been set.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Holds the icon and title views of one grid cell, looked up once when the holder is created.
     */
    public class MenuItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MenuItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
