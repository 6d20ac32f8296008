/*
 * Shows a bottom-anchored list of menu entries, each with a name and a description, highlights
 * entries whose select flag is set, and reports the one tapped. The entries and an
 * ItemClickListener come in through newInstance or setData and are copied into menuList, which
 * EarnAdapter reads for its rows. A row tap gives its entry to the listener, moves the select flag
 * to that entry and dismisses the dialog; the close button only dismisses.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ShareEarnDialog extends KidDialogFragment {

    public LinearLayoutManager layoutManager;
    public EarnAdapter adapter;
    public ImageView closeButton;

    public RecyclerView recyclerView;

    /**
     * The list belongs to the dialog, but its entries are the caller's own objects, so setSelect
     * on a tap is called on the caller's entries.
     */
    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
    public ItemClickListener listener;

    public interface ItemClickListener {
         void onItemClick(BaseMenuInfo item);
    }

    public static ShareEarnDialog newInstance(ArrayList<BaseMenuInfo> menuList, ItemClickListener listener) {
        ShareEarnDialog dialog = new ShareEarnDialog();
        dialog.setData(menuList, listener);
        return dialog;
    }

    /**
     * Can be called before or after the view exists: without an adapter the entries are only
     * stored; with one, every row is redrawn.
     */
    public void setData(ArrayList<BaseMenuInfo> menuList, ItemClickListener listener) {
        this.menuList.clear();
        this.menuList.addAll(menuList);
        this.listener = listener;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);

        // The sheet spans the full screen width and is anchored to the bottom by the gravity set
        // below.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EarnAdapter(getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class EarnItemHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public LinearLayout bgLayout;
        public TextView nameView;
        public TextView descView;

        public EarnItemHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            bgLayout = itemView.findViewById(R.id.bg_layout);
            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
        }
    }

    public class EarnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public EarnAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return menuList == null ? 0 : menuList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EarnItemHolder h = (EarnItemHolder) holder;
            // The row root's layout params are cast to RecyclerView.LayoutParams and set to the
            // screen width on every bind.
            ViewGroup.LayoutParams lp = h.layout.getLayoutParams();
            RecyclerView.LayoutParams itemLp = (RecyclerView.LayoutParams) lp;
            itemLp.width = DisplayUtil.getScreenWidth(getContext());
            h.nameView.setText(menuList.get(position).getName());
            h.descView.setText(menuList.get(position).getDesc());
            // The entry is taken once here and captured by the click handler, so a tap acts on the
            // entry bound to this row.
            BaseMenuInfo item = menuList.get(position);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sees the entry before the select flags change. Then every flag
                    // in menuList is cleared and only the tapped entry's flag is set, so after a
                    // tap exactly that entry in this list is flagged.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    for (BaseMenuInfo info : menuList) {
                        info.setSelect(false);
                    }
                    item.setSelect(true);
                    // No redraw is requested because the dialog closes right away; the new
                    // highlight appears only when these entries are drawn again.
                    dismissAllowingStateLoss();
                }
            });
            // Selected rows draw both lines in one accent colour with their own background
            // drawable; other rows use separate name and description colours and the plain
            // background.
            if (item.isSelect()) {
                h.nameView.setTextColor(Color.parseColor("#FF5747"));
                h.descView.setTextColor(Color.parseColor("#FF5747"));
                h.bgLayout.setBackgroundResource(R.drawable.decoration_fff3f2_bg);
            } else {
                h.nameView.setTextColor(Color.parseColor("#121212"));
                h.descView.setTextColor(Color.parseColor("#999999"));
                h.bgLayout.setBackgroundResource(R.drawable.decoration_f4_bg);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EarnItemHolder(inflater.inflate(R.layout.decoration_share_earn_dialog_item, parent, false));
        }
    }
}
