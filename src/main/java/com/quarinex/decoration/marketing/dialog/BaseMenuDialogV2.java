/*
 * Shows a bottom sheet listing menu entries by name, using the same layout and flow as the first
 * menu dialog but with no selection marking. newInstance fills the fields through updateData, and
 * onCreateView builds a vertical list over them. Tapping a row passes the entry to the listener
 * and closes the sheet. The entries' select flags are neither read nor changed here.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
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

import app.common2.DisplayUtil;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;

/**
 * 底部菜单列表弹窗
 */
public class BaseMenuDialogV2 extends KidDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here looks at savedInstanceState; after recreation the fields hold their initial
        // values, an empty list and no listener.
        setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    /**
     * The dialog is created and filled through updateData before any adapter exists, so no redraw
     * happens here.
     */
    public static BaseMenuDialogV2 newInstance(ArrayList<BaseMenuInfo> menus, MenuV2SelectListener listener) {
        BaseMenuDialogV2 base = new BaseMenuDialogV2();
        base.updateData(menus, listener);
        return base;
    }

    public interface MenuV2SelectListener {
        void onSelect(BaseMenuInfo item);
    }

    public ArrayList<BaseMenuInfo> menus = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MenuV2Adapter adapter;
    public MenuV2SelectListener listener;

    /**
     * Clears the fragment's own list and adds every entry of list, so the dialog keeps its own
     * list object while sharing the entries. A null list makes addAll throw. The adapter is
     * refreshed only once onCreateView has created it.
     */
    public void updateData(ArrayList<BaseMenuInfo> list, MenuV2SelectListener listener) {
        this.menus.clear();
        this.menus.addAll(list);
        this.listener = listener;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The minimum width equals the screen width, so the bottom sheet spans the screen.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuV2Adapter(getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class MenuV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MenuV2Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if the public list field has been set to null.
            if (menus == null) {
                return 0;
            } else {
                return menus.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuV2ViewHolder viewHolder = (MenuV2ViewHolder) holder;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.layout.getLayoutParams();
            // Rows are widened to the full screen width in pixels.
            params.width = DisplayUtil.getScreenWidth(getContext());
            viewHolder.nameView.setText(menus.get(position).getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss. Without a listener, a tap only closes
                    // the sheet.
                    if (listener != null) {
                        listener.onSelect(menus.get(position));
                    }
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuV2ViewHolder(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false));
        }
    }

    public class MenuV2ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public ImageView checkIcon;

        public MenuV2ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            checkIcon = itemView.findViewById(R.id.iv_choose);
            // The check icon is hidden with GONE once per view holder and nothing shows it again,
            // so no row keeps space for a marker.
            checkIcon.setVisibility(View.GONE);
        }
    }

}
