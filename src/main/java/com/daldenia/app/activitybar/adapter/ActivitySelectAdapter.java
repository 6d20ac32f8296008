/*
 * Shows ActiveMenuBean.ContentBean entries in a RecyclerView, one inflated item_select_menu row
 * per entry. Rows are created in onCreateViewHolder and filled in onBindViewHolder from the base
 * adapter's getItem. Each bound row loads its icon through Glide and shows the title and content.
 * On a tap it passes the entry's link to the presenter callback, which decides what selecting it
 * does.
 */
package com.daldenia.app.activitybar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuContract;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 可选择列表的adapter
 */
public class ActivitySelectAdapter extends AbsAdapter<ActiveMenuBean.ContentBean> {

    public Context context;
    public ActiveSelectMenuContract.MenuSelectCallback presenter;

    public ActivitySelectAdapter(Context context, ActiveSelectMenuContract.MenuSelectCallback presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params resolve against it.
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            viewHolder.bind(getItem(position));
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView titleView;
        public TextView descView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_menu);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public void bind(ActiveMenuBean.ContentBean item){
            // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk, so
            // rows scrolled back into view can reload from cache.
            Glide.with(context).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
            titleView.setText(item.getTitle());
            descView.setText(item.getContent());
            // The listener is replaced on every bind, so a recycled row reports the link of the
            // item it now shows rather than the item it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onMenuSelected(item.getLink());
                }
            });
        }

    }

}
