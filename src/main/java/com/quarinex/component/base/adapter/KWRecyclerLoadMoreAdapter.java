package com.quarinex.component.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are its data, followed (when loading more is on and a page has come) by
 * a footer that shows the load-more state: loading, the end of the list, or a failure. Subclasses
 * make and bind the data rows in onCreateItemViewHolder and onBindItemViewHolder.
 */
public class KWRecyclerLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = -1001;

    /** No footer state yet. */
    public static final int STATE_NONE = 0;
    /** More pages may follow; the footer shows loading. */
    public static final int STATE_LOADING = 1;
    /** The list has no data. */
    public static final int STATE_EMPTY = 2;
    /** The last page has come; the footer shows the end text. */
    public static final int STATE_FINISH = 3;
    /** Loading the next page failed. */
    public static final int STATE_ERROR = 4;

    public Context mContext;
    public List<T> data = new ArrayList<>();
    public int state = STATE_NONE;
    public FooterView footerView;

    public KWRecyclerLoadMoreAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    /** This adapter has no header rows. */
    public int getHeaderViewCount() {
        return 0;
    }

    public void clear(boolean notify) {
        data.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> list, boolean notify) {
        if (list != null) {
            data.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean canLoadMore() {
        return isLoadMoreEnabled();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** Shows the footer's loading state while the next page is asked for. */
    public void showLoadingMore() {
        state = STATE_LOADING;
        if (hasFooterView()) {
            notifyItemChanged(data.size());
        }
    }

    /**
     * Whether the list shows the footer row now: with data, or once a page has come with some (so
     * that removing the last row, as the screens do with notifyItemRemoved, leaves the footer).
     */
    public boolean hasFooterView() {
        return isLoadMoreEnabled() && (!data.isEmpty() || (state != STATE_NONE && state != STATE_EMPTY));
    }

    /** The footer row's view, once the list has made it. */
    public View getFooterView() {
        return footerView;
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= data.size() ? TYPE_FOOTER : getItemType(position);
    }

    /** The view type of a data row. */
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            footerView = new FooterView(parent.getContext());
            return new FooterHolder(footerView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    /** The holder of a data row; by default an empty row. */
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mContext, new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerView.setState(state);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterView footerView;

        public FooterHolder(FooterView footerView) {
            super(footerView);
            this.footerView = footerView;
        }
    }

    /**
     * The footer row: a progress wheel while loading, else a line of text.
     */
    public static class FooterView extends LinearLayout {
        public ProgressBar progressBar;
        public TextView textView;
        public int finishText = R.string.load_more_finish;

        public FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(context);
            textView.setTextColor(0xFF999999);
            addView(progressBar);
            addView(textView);
        }

        /** The text shown at the end of the list. */
        public void setLoadFinishText(int resId) {
            finishText = resId;
        }

        public void setState(int state) {
            progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            if (state == STATE_FINISH) {
                textView.setText(finishText);
            } else if (state == STATE_ERROR) {
                textView.setText(R.string.load_more_error);
            } else if (state == STATE_LOADING) {
                textView.setText(R.string.load_more_loading);
            } else {
                textView.setText(null);
            }
        }
    }
}
