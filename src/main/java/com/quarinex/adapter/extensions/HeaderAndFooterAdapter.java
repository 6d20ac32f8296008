/*
 * Places header views before and footer views after the wrapped adapter's items, so RecyclerView
 * sees one list made of headers, then items, then footers. Headers and footers live in sparse
 * arrays keyed by the view type each one is given. getItemViewType, onCreateViewHolder and
 * onBindViewHolder use the header count to tell the three ranges apart and to shift positions into
 * the wrapped adapter. An observer on the wrapped adapter shifts its change notifications by the
 * header count. On a grid, headers and footers span a whole row, and on a staggered grid their
 * holders are made full span.
 */
package com.quarinex.adapter.extensions;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Collections;
import java.util.List;

/**
 * 原理简单说就是数据源+headerlayout+footerlayout从逻辑上变成一个新的数据源，
 * RecyclerView做的也就是这个新的数据源。
 */
public class HeaderAndFooterAdapter extends AbstractWrapperAdapter {
    /**
     * View type of the first header, with later headers counting up from it; the wrapped adapter's
     * view types must differ from every key in use, or onCreateViewHolder would build a header
     * holder for them.
     */
    public int headerBaseKey = 12345;
    public int footerBaseKey = 67890;

    /**
     * Keys are view types; SparseArrayCompat keeps its keys sorted, so index order is display
     * order and keyAt(size - 1) is the highest key.
     */
    public SparseArrayCompat<View> headerViews;
    public SparseArrayCompat<View> footerViews;

    public RecyclerView.AdapterDataObserver dataObserver;
    public HeaderAndFooterAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
        //dataObserver的作用主要是监听应用层动态调用adapter.notifyXX方法,在onBindViewHolder方法中，position位置会减去header个数
        //如果直接调用原数据的notifyXX方法的话，界面刷新的位置会出现偏移
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                // Wrapped positions are moved past the headers: with 2 headers, a change at item 0
                // is reported at position 2.
                notifyItemRangeChanged( positionStart + getHeadersCount(),itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                notifyItemRangeInserted( positionStart + getHeadersCount(),itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                int offset = getHeadersCount();
                // The move is passed on as a move between the shifted positions.
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                notifyItemRangeRemoved(positionStart + getHeadersCount(),itemCount);
            }
        };

        adapter.registerAdapterDataObserver(dataObserver);
        headerViews = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
    }

    public void addHeader(View header) {
        // A view that already has another parent is refused with a warning, and nothing is added.
        if (header.getParent() != null && header.getParent() != this) {
            Log.w("HeaderAndFooterAdapter","The specified child already has a parent. You must call removeView() on the child's parent first.");
            return;
        }
        // The key is one past the highest key in use, or the base for the first. For example, the
        // first two headers get types 12345 and 12346.
        headerViews.put(getHeadersCount() == 0 ? headerBaseKey : headerViews.keyAt(getHeadersCount() - 1) + 1,header);
        notifyDataSetChanged();
    }

    public void removeHeaderAt(int pos) {
        // pos is an index into the header order, not a view type; an out-of-range value does
        // nothing and skips the refresh.
        if (pos >= 0 && pos <= headerViews.size() -1) {
            headerViews.remove(headerViews.keyAt(pos));
            notifyDataSetChanged();
        }
    }
    public void removeHeader(View header) {
        // When the view is not one of the headers, nothing is removed but the list is still
        // refreshed.
        int index = headerViews.indexOfValue(header);
        if (index >= 0) {
            headerViews.removeAt(index);
        }
        notifyDataSetChanged();
    }
    public void removeFooter(View footer) {
        int index = footerViews.indexOfValue(footer);
        if (index >= 0) {
            footerViews.removeAt(index);
        }
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        if (footer.getParent() != null && footer.getParent() != this) {
            Log.w("HeaderAndFooterAdapter","The specified child already has a parent. You must call removeView() on the child's parent first.");
            return;
        }
        // Numbered like the headers: the first two footers get types 67890 and 67891.
        footerViews.put(getFootersCount() == 0 ? footerBaseKey : footerViews.keyAt(getFootersCount() - 1) + 1,footer);
        notifyDataSetChanged();
    }
    public void removeFooterAt(int pos) {
        if (pos >= 0 && pos <= footerViews.size() -1) {
            footerViews.remove(footerViews.keyAt(pos));
            notifyDataSetChanged();
        }
    }
    public int getHeadersCount() {
        return headerViews.size();
    }
    public int getFootersCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        // Rows are headers plus wrapped items plus footers, for example 2 + 5 + 1 = 8.
        return super.getItemCount() + footerViews.size() + headerViews.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer: position 1 gives header key 12346, position 4
        // gives the wrapped type of item 2, and position 7 gives footer key 67890 from index 7 - 2
        // - 5 = 0.
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return headerViews.keyAt(position);
        }
        int adjPosition = position - numHeaders;
        int realAdapterItemCount = 0;
        if (wrappedAdapter != null) {
            realAdapterItemCount = wrappedAdapter.getItemCount();
            if (adjPosition < realAdapterItemCount) {
                return wrappedAdapter.getItemViewType(adjPosition);
            }
        }

        // Any position past the wrapped items is a footer; with no wrapped adapter, every position
        // after the headers ends up here.
        return footerViews.keyAt(adjPosition - realAdapterItemCount);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a layout manager is already set when the adapter is
        // attached, and it replaces any lookup set before.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int numHeaders = getHeadersCount();
                    if (position < numHeaders) {
                        // Headers and footers take the full span count, for example 3 of 3
                        // columns, while each wrapped item takes 1.
                        return gridLayoutManager.getSpanCount();
                    }
                    int adjPosition = position - numHeaders;
                    int realAdapterItemCount = 0;
                    if (wrappedAdapter != null) {
                        realAdapterItemCount = wrappedAdapter.getItemCount();
                        if (adjPosition < realAdapterItemCount) {
                            return 1;
                        }
                    }

                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Goes to the payload form with an empty list, so both bind paths share the same position
        // checks.
        onBindViewHolder(holder,position,Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List p) {
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            // Headers are not bound: the view passed to addHeader is shown as it is.
            return;
        }
        int adjPosition = position - numHeaders;
        int realAdapterItemCount = 0;
        if (wrappedAdapter != null) {
            realAdapterItemCount = wrappedAdapter.getItemCount();
            if (adjPosition < realAdapterItemCount) {
                 // Bound with the position inside the wrapped adapter; footer positions fall
                 // through without binding.
                 wrappedAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is looked up among header keys first, then footer keys, and only otherwise goes
        // to the wrapped adapter.
        View header = headerViews.get(viewType);
        if (header != null) {
            // The holder wraps the same view object stored in headerViews; nothing is inflated.
            return new FixedViewHolder(header);
        }
        View footer = footerViews.get(viewType);
        if (footer != null) {
            return new FixedViewHolder(footer);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * 头部和尾部视图使用的ViewHolder
     */
    public class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only holders laid out by a StaggeredGridLayoutManager have its LayoutParams, so other
        // layouts skip this.
        if (isFullSpanHolder(holder)) {
            setFullSpan(holder);
        }
    }

    private boolean isFullSpanHolder(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp == null) {
            return false;
        }
        return lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        // Wrapped items keep their own span; only header and footer holders become full span.
        if (holder instanceof FixedViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }
}
