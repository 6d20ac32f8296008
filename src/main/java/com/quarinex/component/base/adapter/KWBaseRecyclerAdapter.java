package com.quarinex.component.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a list adapter over rows of T that its subclass makes and binds; keeps the context the
 * rows are made in.
 */
public abstract class KWBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public KWBaseRecyclerAdapter(Context context) {
        this.context = context;
    }
}
