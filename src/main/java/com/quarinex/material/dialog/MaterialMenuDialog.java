/*
 * Shows a menu that spans the full width at the bottom of the screen, with one row per
 * ChooseAction. createWithMenuList stores the list on the fragment, and onCreateView inflates the
 * layout and builds a MenuAdapter from that list. The adapter uses a separate row layout for
 * CancelChooseAction entries. Tapping any row runs that action's execute() and then dismisses the
 * dialog.
 */
package com.quarinex.material.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.material.R;

import java.util.List;

import app.choose.CancelChooseAction;
import app.choose.ChooseAction;

/**
 * 底部弹出菜单
 */
public class MaterialMenuDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public List<ChooseAction> menuList;
    public LinearLayoutManager layoutManager;
    public MenuAdapter menuAdapter;

    /**
     * The list is kept only in a field and is never put into the fragment arguments, so it must be
     * set before the view is created. A null list makes the adapter report zero rows.
     */
    public static MaterialMenuDialog createWithMenuList(List<ChooseAction> menuList) {
        MaterialMenuDialog fragment = new MaterialMenuDialog();
        fragment.setMenuList(menuList);
        return fragment;
    }

    public List<ChooseAction> getMenuList() {
        return menuList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built. STYLE_NO_FRAME drops the
        // default frame so that BottomDialog controls the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.material_menu_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Using the screen width as the minimum width stretches the sheet edge to edge, and the
        // bottom gravity pins the window to the screen's lower edge.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // The adapter is built from menuList as it stands at view creation, so a later setMenuList
        // call does not refresh rows already shown.
        setAdapter(menuList);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This needs recyclerView to be assigned already, so it only works once onCreateView has
     * looked it up.
     */
    public void setAdapter(List<ChooseAction> menuList) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        ExApplication.getInstance();
        menuAdapter = new MenuAdapter(getContext());
        menuAdapter.setData(menuList);
        recyclerView.setAdapter(menuAdapter);
    }

    public void setMenuList(List<ChooseAction> menuList) {
        this.menuList = menuList;
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        /**
         * Final fields with constant initializers are compile-time constants, which is what lets
         * them serve as switch case labels below.
         */
        public final int viewTypeNormal = 1;
        public final int viewTypeCancel = 2;
        public List<ChooseAction> items;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // CancelChooseAction is tested first because such an item in this list is also a
            // ChooseAction and would otherwise get the normal type.
            ChooseAction dataBean = items.get(position);
            if (dataBean instanceof CancelChooseAction) {
                return viewTypeCancel;
            } else if (dataBean instanceof ChooseAction) {
                return viewTypeNormal;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Both types bind the same way, and only the layout inflated in onCreateViewHolder
            // differs between them.
            switch (viewType) {
                case viewTypeNormal:
                    MenuItemViewHolder mh = (MenuItemViewHolder) holder;
                    mh.setData(items.get(position));
                    break;
                case viewTypeCancel:
                    MenuItemViewHolder ch = (MenuItemViewHolder) holder;
                    ch.setData(items.get(position));
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            switch (viewType) {
                case viewTypeNormal:
                    vh = new MenuItemViewHolder(inflater.inflate(R.layout.material_menu_normal_item, parent, false));
                    break;
                case viewTypeCancel:
                    vh = new MenuItemViewHolder(inflater.inflate(R.layout.material_menu_cancel_item, parent, false));
                    break;
            }
            return vh;
        }

        public void setData(List<ChooseAction> items) {
            // This keeps the caller's list reference rather than a copy, and notifyDataSetChanged
            // then redraws every row.
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * The holder is an inner class, not static, so its click handler can dismiss the enclosing
     * dialog.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public ChooseAction item;
        public TextView textView;

        public MenuItemViewHolder(View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs before dismissal. dismissAllowingStateLoss avoids the
                    // IllegalStateException that plain dismiss() throws once the host's state has
                    // been saved.
                    item.execute();
                    dismissAllowingStateLoss();
                }
            });
        }

        public void setData(ChooseAction item) {
            // The item is stored in a field because the click listener is created once in the
            // constructor, so it acts on whatever item the recycled holder currently shows.
            this.item = item;

            textView.setText(item.getTitle());
        }

    }
}
