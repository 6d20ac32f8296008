/*
 * Shows a list of CoverImgBean pictures in a RecyclerView and loads each URL with Glide as a
 * center-cropped image with a placeholder. Each item has a visible delete icon that removes its
 * entry. setData stores the caller's list by reference, so removals also change that list.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.CoverImgBean;

import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Null until setData is called, and getItemCount reads it directly, so setData has to run
     * before the adapter is asked for items.
     */
    public List<CoverImgBean> pics;

    public PicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicViewHolder viewHolder = (PicViewHolder) holder;
        CoverImgBean bean = pics.get(position);
        // dontAnimate shows the loaded image at once, and the RESULT disk strategy caches the
        // transformed image rather than the source.
        Glide.with(context)
                .load(bean.getUrl())
                .placeholder(R.drawable.ls_default_icon)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(viewHolder.picView);
        // The delete icon is made visible on every bound item.
        viewHolder.deleteView.setVisibility(View.VISIBLE);
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position this item was bound with, then refreshes the
                // whole list so the remaining items rebind.
                pics.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false);
        return new PicViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every item.
     */
    public void setData(List<CoverImgBean> data) {
        pics = data;
        notifyDataSetChanged();
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView uploadStatus;
        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.share_pic);
            uploadStatus = (TextView) itemView.findViewById(R.id.tv_upload_status);
            deleteView = (ImageView) itemView.findViewById(R.id.share_pic_del);
        }
    }
}
