/*
 * Provides a generic load-more list adapter whose item rows are all inflated from one layout
 * resource chosen at construction, while callers or subclasses supply the binding. loadMoreEnabled
 * is returned to the base class to switch its paging behaviour on or off. The footer is given a
 * fixed finished-loading text each time it is bound.
 */
package com.daldenia.onlineops.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.daldenia.onlineops.R;

public class OnlineOpsFragmentAdapter<T> extends KWRecyclerLoadMoreAdapter<T> {


    /**
     * Set only by the two- and three-argument constructors, and inflated for every item row in
     * onCreateItemViewHolder.
     */
    public int layoutId;
    /**
     * Defaults to true, so paging stays on unless the three-argument constructor turns it off.
     */
    public boolean loadMoreEnabled = true;

    public OnlineOpsFragmentAdapter(Context context) {
        super(context);
    }

    public OnlineOpsFragmentAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public OnlineOpsFragmentAdapter(Context context, int layoutId, boolean loadMoreEnabled) {
        super(context);
        this.layoutId = layoutId;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer text is set before the base class binds the holder, so it is in place
        // whenever the footer shows its finished state.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, position);
    }


    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, inflated against the parent without attaching, and
        // wrapped in the generic holder.
        return new RecyclerViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }
}
