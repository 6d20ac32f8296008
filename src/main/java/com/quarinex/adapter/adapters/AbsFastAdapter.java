/*
 * Adds view holder creation, click and long-click dispatch, optional filtering and holder
 * lifecycle forwarding on top of the list-backed adapter. The view type comes from resolveViewType
 * and the holder from buildViewHolder, both declared by ViewHolderFactory. Each new holder's item
 * view is tagged with this adapter, and the holder then passes through unwrapHolder. On every bind
 * the click listeners are set or cleared and extensionManager is asked to bind the item. Recycle,
 * failed-recycle, attach and detach events are passed to it along with the holder's adapter
 * position.
 */
package com.quarinex.adapter.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.R;

import java.util.List;

import app.filter.ModelListFilter;

import app.adapter.callback.DefaultHolderEventListener;
import app.adapter.callback.HolderEventListener;
import app.adapter.callback.ItemClickListener;
import app.adapter.callback.ItemLongClickListener;
import app.adapter.callback.ViewHolderFactory;

public abstract class AbsFastAdapter<Model> extends AbsAdapter<Model> implements ViewHolderFactory {

    public ItemClickListener<Model> clickListener;

    public ItemLongClickListener<Model> longClickListener;

    /**
     * Optional; filter does nothing while this is null.
     */
    public ModelListFilter<Model> itemFilter;

    /**
     * Gets every bind, recycle and attach event; the callbacks call it without a null check, so it
     * must stay non-null.
     */
    public HolderEventListener extensionManager = new DefaultHolderEventListener<>();

    public AbsFastAdapter(List<Model> data) {
        super(data);
        // Set in the constructor, before any observer can be registered, because RecyclerView
        // refuses to change this flag once the adapter has observers.
        setHasStableIds(true);
    }

    public void filter(@Nullable CharSequence constraint) {
        if (itemFilter != null) {
            itemFilter.filter(constraint);
        }
    }

    public AbsFastAdapter<Model> setItemFilter(ModelListFilter<Model> filter) {
        itemFilter = filter;
        return this;
    }

    public ModelListFilter<Model> getItemFilter() {
        return itemFilter;
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public AbsFastAdapter<Model> setOnClickListener(ItemClickListener<Model> listener) {
        clickListener = listener;
        return this;
    }
    public AbsFastAdapter<Model> setOnLongClickListener(ItemLongClickListener<Model> listener) {
        longClickListener = listener;
        return this;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = buildViewHolder(parent, viewType);
        // Stores this adapter on the item view under a resource id so code holding only the view
        // can reach it; onBindViewHolder sets the same tag again on each bind.
        holder.itemView.setTag(R.id.fastadapter_item_adapter, this);
        // Returns the holder unchanged here; a subclass can override unwrapHolder to hand
        // RecyclerView a different holder.
        return unwrapHolder(holder);
    }

    @Override
    public RecyclerView.ViewHolder unwrapHolder(RecyclerView.ViewHolder holder) {
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.fastadapter_item_adapter, this);
        if (clickListener != null) {
            // A fresh listener is made on each bind and replaces whatever listener a reused view
            // still carries.
            final View.OnClickListener onClickListenerFinal = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to an item in the adapter, so
                    // the click is dropped.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(holder.itemView, AbsFastAdapter.this, getItem(position), position);
                    }
                }
            };


            holder.itemView.setOnClickListener(onClickListenerFinal);
        } else {
            //因为这里加了view的重用机制，所以这里需要手动将下相关的事件清空，防止出现复用的时候被事件串了功能。
            holder.itemView.setOnClickListener(null);
        }
        if (longClickListener != null) {
            final View.OnLongClickListener onLongClickListenerFinal = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The listener's answer is handed back to the view, so returning true
                        // consumes the long press.
                        return longClickListener.onItemLongClick(holder.itemView, AbsFastAdapter.this, getItem(position), position);
                    }
                    return false;
                }
            };
            holder.itemView.setOnLongClickListener(onLongClickListenerFinal);
        } else {
            //当其它没有设置的时候，就去取消事件，防止错乱
            holder.itemView.setOnLongClickListener(null);
        }

        // Extensions are bound only for a holder that still has an adapter position.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            extensionManager.bindItem(holder, position);
        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The position handed to extensions can be NO_POSITION here, since a recycled holder is no
        // longer tied to an item.
        extensionManager.unbindItem(holder, holder.getAdapterPosition());
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // If the extension answers true, super is not asked; otherwise RecyclerView.Adapter's
        // default of false is returned.
        return extensionManager.onFailedToRecycle(holder, holder.getAdapterPosition()) || super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        extensionManager.onViewAttached(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        extensionManager.onViewDetached(holder, holder.getAdapterPosition());
    }

}
