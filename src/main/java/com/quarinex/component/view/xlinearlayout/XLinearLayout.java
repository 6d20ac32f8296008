/*
 * A vertical LinearLayout whose children come from a BaseListAdapter. setAdapter stores the
 * adapter, registers this layout as its change listener and builds the rows, and each later
 * onChanged call reruns bindView. bindView keeps existing child views and only adds, rebinds or
 * hides them, so the child count never drops; rows past the data size stay as GONE views. Each
 * visible row gets a click listener that reports its item and position to onItemClickListener.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.BaseListAdapter;

/**
 * 纵向LinearLayout，子视图由适配器创建和绑定
 */
public class XLinearLayout extends LinearLayout implements BaseListAdapter.OnChangedListener {

    /**
     * Null until setAdapter runs; bindView returns early while it is null.
     */
    public BaseListAdapter adapter;
    public LayoutInflater inflater;


    public OnItemClickListener onItemClickListener;

    public OnItemTagClickListener onItemTagClickListener;

    public XLinearLayout(Context context) {
        this(context, null);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The item is read once here, so a click reports the data held at bind time. The listener
     * field is read on click, so a listener set later still takes effect, and a click with no
     * listener does nothing.
     */
    private void bindItemClickListener(View itemView, final int position) {
        if (itemView != null) {
            final Object item = adapter.getItem(position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(view, item, position);
                    }
                }
            });
        }
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onChanged() {
        bindView();
    }

    public void bindView() {
        if (adapter == null) {
            return;
        }
        int dataCount = adapter.getCount();
        int itemCount = getChildCount();
        // Example: 5 items and 3 children reuse children 0 to 2 and create children 3 and 4.
        if (dataCount > itemCount) {
            // 数据多于子视图：复用已有子视图，不足的部分新建
            View itemView = null;
            for (int i = 0; i < dataCount; i++) {
                if (i < itemCount) {
                    itemView = getChildAt(i);
                    itemView.setVisibility(VISIBLE);
                    adapter.getView(i, itemView, this, false);
                } else {
                    // A positive layout id makes this layout inflate the row and pass it in with
                    // true as the last argument; otherwise the adapter must build the view itself
                    // from a null convertView.
                    if (adapter.getItemLayoutId() > 0) {
                        itemView = inflater.inflate(adapter.getItemLayoutId(), this, false);
                        adapter.getView(i, itemView, this, true);
                        addView(itemView);
                    } else {
                        itemView = adapter.getView(i, null, this, true);
                        addView(itemView);
                    }
                }
                bindItemClickListener(itemView, i);
            }
        } else {
            // 数据不多于子视图：隐藏多余的子视图，其余重新绑定
            View itemView = null;
            // Walks from the last child down, and also covers equal counts, where every child is
            // rebound. Example: 2 items and 4 children hide children 3 and 2 and rebind 1 and 0;
            // hidden rows keep their old click listener.
            for (int i = itemCount - 1; i >= 0; i--) {
                if (i >= dataCount) {
                    itemView = getChildAt(i);
                    itemView.setVisibility(GONE);
                    // Hidden children go to onItemViewCreated instead of getView, so no item
                    // position is read for them.
                    adapter.onItemViewCreated(itemView, this);
                } else {
                    itemView = getChildAt(i);
                    itemView.setVisibility(VISIBLE);
                    adapter.getView(i, itemView, this, false);
                    bindItemClickListener(itemView, i);
                }
            }
        }
    }

    /**
     * The adapter must be non-null here, because the listener is set on it before bindView checks
     * for null.
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnChangedListener(this);
        bindView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemTagClickListener(OnItemTagClickListener onItemTagClickListener) {
        this.onItemTagClickListener = onItemTagClickListener;
    }

    public interface OnItemClickListener {

        void onItemClicked(View itemView, Object data, int position);
    }

    public interface OnItemTagClickListener {

        void onItemTagClicked(View itemView, Object data, int position);
    }
}
