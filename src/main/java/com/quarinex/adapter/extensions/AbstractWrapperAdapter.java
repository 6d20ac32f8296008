/*
 * Wraps another RecyclerView adapter and forwards item count, ids, view types, holder creation,
 * binding and holder lifecycle calls to it, so a subclass overrides only the calls it changes. For
 * RecyclerView attach and detach and for view attach and detach, this adapter's own handling runs
 * before the wrapped one's, while recycling runs the wrapped adapter first. Data observers are
 * registered on this wrapper alone, so the wrapped adapter's change notifications reach the
 * RecyclerView only when a subclass relays them.
 */
package com.quarinex.adapter.extensions;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 装饰模式实现
 */
public class AbstractWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter that all calls go to; this class passes positions through unchanged.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public AbstractWrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        wrappedAdapter = adapter;
    }

    /**
     * Always the wrapped adapter's own count, even when a subclass overrides getItemCount to add
     * rows of its own.
     */
    public int getRealItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public RecyclerView.Adapter getWrapperAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        // Passes the payload list on as it is, so partial rebinds reach the wrapped adapter.
        wrappedAdapter.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Only the wrapped adapter decides here; this adapter's own default is not asked.
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The wrapped adapter handles recycling before this adapter's own default handling runs.
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The observer is registered on this adapter only, so it receives positions as this
        // adapter reports them.
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Only this wrapper's flag changes. The wrapped adapter may already have observers, so
        // its flag is left as it is; getItemId still delegates to it.
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }
}
