/*
 * Shows a bottom sheet that lists menu entries by name, each with a check icon driven by the
 * entry's select flag. newInstance copies the entries and the listener into fields before the
 * sheet is shown. onCreateView then builds a vertical list whose adapter reads those fields
 * directly. Tapping a row reports the entry to the listener, marks it selected and closes the
 * sheet. Because entries and listener live only in fields, a sheet restored from saved state
 * closes itself.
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
public class BaseMenuDialog extends KidDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform frame, so the layout and the bottom dialog theme
        // supply the whole look.
        setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
        // Brought back after its screen was re-created, it has neither menus nor listener (see
        // newInstance), so it is closed rather than shown empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * No adapter exists yet at this point, so updateData only fills the fields and the rows are
     * drawn later, once the view is created.
     */
    public static BaseMenuDialog newInstance(ArrayList<BaseMenuInfo> menus, MenuSelectListener listener) {
        BaseMenuDialog base = new BaseMenuDialog();
        base.updateData(menus, listener);
        return base;
    }

    public interface MenuSelectListener {
        void onSelect(BaseMenuInfo item);
    }

    public ArrayList<BaseMenuInfo> menus = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MenuAdapter adapter;
    public MenuSelectListener listener;

    /**
     * The fragment keeps its own ArrayList, which is cleared and refilled, so later changes to the
     * caller's list object do not reach it while the entry objects are shared. A null list makes
     * addAll throw. Once the view exists, the adapter redraws every row.
     */
    public void updateData(ArrayList<BaseMenuInfo> list, MenuSelectListener listener) {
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
        // The minimum width is the full screen width in pixels, so the sheet spans the screen.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if the public field has been set to null from outside.
            if (menus == null) {
                return 0;
            } else {
                return menus.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.layout.getLayoutParams();
            // Each row's layout params are widened to the screen width in pixels so that rows fill
            // the sheet.
            params.width = DisplayUtil.getScreenWidth(getContext());
            viewHolder.nameView.setText(menus.get(position).getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sees the entry before its select flag is set, and then the
                    // sheet closes. Because the entry object is shared with the caller's list, the
                    // flag stays set after the dialog is gone.
                    if (listener != null) {
                        listener.onSelect(menus.get(position));
                    }
                    menus.get(position).setSelect(true);
                    dismissAllowingStateLoss();
                }
            });
            // INVISIBLE keeps the icon's space, so names line up whether or not they are checked.
            viewHolder.checkIcon.setVisibility(menus.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false));
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public ImageView checkIcon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            checkIcon = itemView.findViewById(R.id.iv_choose);
        }
    }

}
