package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;

import java.util.ArrayList;

import app.core2.ServiceHub;

import decoration.model.ShopListHolder;

/**
 * Bottom list of the stores an activity applies to. Tapping a store marks or unmarks it; confirm
 * hands a copy of the list (the same stores, marks included) to ServiceHub as a ShopListHolder, as
 * callers clear their own list before refilling it from the holder. A dialog that is not
 * editable only shows the stores.
 */
public class ShopChoiceDialog extends KidDialogFragment {

    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    public boolean editable = true;

    public static ShopChoiceDialog newInstance(ArrayList<ShopInfo> shopList) {
        ShopChoiceDialog dialog = new ShopChoiceDialog();
        if (shopList != null) {
            dialog.shopList = shopList;
        }
        return dialog;
    }

    public ShopChoiceDialog setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_shop_choice_dialog, container, false);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            if (editable) {
                ShopListHolder holder = new ShopListHolder();
                holder.setShopList(new ArrayList<>(shopList));
                ServiceHub.register(holder);
            }
            dismissAllowingStateLoss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return shopList.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.decoration_shop_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ShopInfo shop = shopList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.name)).setText(shop.getStorename());
                TextView choice = holder.itemView.findViewById(R.id.choice);
                choice.setText(shop.isSelect() ? "✓" : "");
                holder.itemView.setOnClickListener(editable ? v -> {
                    shop.setSelect(!shop.isSelect());
                    notifyItemChanged(holder.getAdapterPosition());
                } : null);
            }
        });
        return view;
    }
}
