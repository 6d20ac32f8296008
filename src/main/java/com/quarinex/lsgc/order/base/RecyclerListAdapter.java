/*
 * Wraps a list adapter so one extra footer row can follow the real items. The base class holds the
 * items, and getItemCount adds one footer row only while showFooter is in effect,
 * isVisibleFooterView allows it and a footer view exists. getItemViewType maps that last position
 * to TYPE_FOOTER. Subclasses create and bind item rows through createItemViewHolder and
 * bindItemViewHolder, while the footer gets an InternalViewHolder that is never bound. In grid and
 * staggered layouts the footer is stretched across every column.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import di.StatefulFooter;

/**
 * 带加载更多底部功能的适配器
 */

public abstract class RecyclerListAdapter<T> extends BaseRecyclerListAdapter<T> {

    public static final int TYPE_ITEM = 1;
    /**
     * A getViewType override must not return this value, or onCreateViewHolder would build a
     * footer holder for that row.
     */
    public static final int TYPE_FOOTER = -2457;

    public View footerView;
    /**
     * Starts false, so the footer row is not counted until showFooter is called.
     */
    public boolean footerVisible;
    public LayoutInflater inflater;
    public Context context;

    public RecyclerListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // getFooterView runs during construction, so an override can rely only on context and
        // inflater already being set.
        this.footerView = getFooterView();
    }

    public void hideFooter() {
        footerVisible = false;

    }

    public void showFooter() {
        footerVisible = true;
    }

    public View getFooterView() {
        return new LoadingMoreFooter(context);
    }

    public int getFootersCount() {
        return footerView == null ? 0 : 1;
    }

    public int getViewType(int position) {
        return TYPE_ITEM;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public boolean isVisibleFooterView() {
        return true;
    }

    @Override
    public int getItemCount() {
        // Example: with 10 items and the footer shown this gives 11, and position 10 becomes the
        // footer; with the footer hidden it gives 10.
        return super.getItemCount() + (isVisibleFooterView() && footerVisible ? getFootersCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int realItemCount = super.getItemCount();

        // Positions at or past the real item count are the footer. Positions below it go to
        // getViewType.
        if (position >= realItemCount) {
            return TYPE_FOOTER;
        }

        return getViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set on the RecyclerView gets the lookup, so the layout
        // manager must be set before the adapter. The footer takes every span and each other row
        // takes one.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A footer holder carries a ready-made view with nothing to bind.
        if (!(holder instanceof InternalViewHolder)) {
            bindItemViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Builds the footer here if getFooterView returned null at construction; every footer
            // holder wraps this same view.
            if (footerView == null) {
                footerView = getFooterView();
            }
            return new InternalViewHolder(footerView);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    public static class InternalViewHolder extends RecyclerView.ViewHolder {
        public InternalViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so the footer's full width is set on its layout
        // params once the view is attached.
        if (isStaggeredHolder(holder)) {
            setFullSpanIfInternal(holder);
        }
    }

    private void setFullSpanIfInternal(RecyclerView.ViewHolder holder) {
        if (holder instanceof InternalViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    private boolean isStaggeredHolder(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    public void setFooterState(int state) {
        // The footer view must implement StatefulFooter, or this cast throws ClassCastException.
        if (footerView != null) {
            ((StatefulFooter) footerView).setState(state);
        }
    }
}
