/*
 * Holds one RecyclerView item view with a Context and a per-holder cache of child views, so
 * rebinding a recycled holder skips repeated findViewById calls. Holders come from create for an
 * existing view or from inflate2, which inflates a layout against the parent. findView and
 * getRootView cast to whatever view type the caller asks for.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public SparseArray<View> views;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static RecyclerViewHolder create(Context context, View itemView) {
        return new RecyclerViewHolder(context, itemView);
    }

    public static RecyclerViewHolder inflate2(Context context, ViewGroup parent,
                                              int layoutId) {
        // Passing false for attachToRoot uses the parent only for layout params and leaves
        // attaching to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        return new RecyclerViewHolder(context, itemView);
    }

    public <T extends View> T getRootView() {
        return (T) itemView;
    }

    // Looks up a child view once and caches it by id
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which reads back as null, so a miss is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

}
