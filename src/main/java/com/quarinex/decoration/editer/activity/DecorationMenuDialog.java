/*
 * A bottom-aligned dialog fragment that lists DecorationAction entries as a single-column menu.
 * The list is given through newInstance. onCreateView wires the cancel row and builds the list
 * through setAdapter, and onResume stretches the window to the full display width. Tapping a row
 * runs that action's execute method and then dismisses the dialog, while the cancel row only
 * dismisses.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

import decoration.action.DecorationAction;

import java.util.List;

public class DecorationMenuDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public View cancelView;
    public LinearLayoutManager layoutManager;
    /**
     * Passed to setAdapter in onCreateView, so it must be set through newInstance or setMenuList
     * before the view is created.
     */
    public List<DecorationAction> menuList;

    public static DecorationMenuDialog newInstance(List<DecorationAction> menuList) {
        DecorationMenuDialog dialog = new DecorationMenuDialog();
        dialog.setMenuList(menuList);
        return dialog;
    }

    public List<DecorationAction> getMenuList() {
        return menuList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.decoration_eidt_menu_dialog, container, false);
        cancelView = view.findViewById(R.id.ll_menu_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        // A minimum width of the display width, together with bottom gravity, makes the menu sit
        // as a full-width strip at the bottom.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Runs after recyclerView has been found, which setAdapter needs.
        setAdapter(menuList);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing runs on every resume, so the width is applied again after the dialog comes back
        // to the foreground.
        resizeWindow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setAdapter(@Nullable List<DecorationAction> data) {

        // A new layout manager and adapter replace any earlier ones on each call; a null list
        // shows no rows.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        ExApplication.getInstance();
        adapter = new MenuAdapter(getContext());
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
    }

    public void setMenuList(List<DecorationAction> menuList) {
        this.menuList = menuList;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public View dividerView;
        public DecorationAction item;

        public MenuViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_text);
            dividerView = itemView.findViewById(R.id.line);

            // item is read at click time, so the action run is the one last bound; execute runs
            // before the dialog is dismissed.
            itemView.setOnClickListener(v -> {
                item.execute();
                dismissAllowingStateLoss();
            });
        }

        /**
         * itemCount lets the last row hide its divider. Example: with 3 actions, position 2 hides
         * it and positions 0 and 1 show it.
         */
        public void bind(DecorationAction item, int position, int itemCount) {

            this.item = item;
            textView.setText(item.getTitle());
            if (position == itemCount - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final int viewType = 1;
        public LayoutInflater inflater;
        public List<DecorationAction> items;

        public MenuAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null element fails instanceof and falls back to the default view type.
            if (items.get(position) instanceof DecorationAction) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == this.viewType) {
                ((MenuViewHolder) holder).bind(items.get(position), position, items.size());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == this.viewType) {
                return new MenuViewHolder(inflater.inflate(R.layout.decoration_edit_menu_normal_item, parent, false));
            }
            return null;
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setData(List<DecorationAction> data) {
            items = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns without change when there is no dialog or no window yet.
     */
    public void resizeWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        android.view.WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // The width comes from the system display metrics in pixels, while the height keeps its
        // current attribute value, so only the width changes.
        lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        window.setLayout(lp.width, lp.height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
}
