/*
 * Lays out adapter items as a fixed grid inside a vertical LinearLayout: an optional header, then
 * one horizontal row per columnCount items, then an optional footer. setAdapter and the registered
 * AdapterDataObserver both remove every child and rebuild the whole grid from the adapter, so a
 * header or footer set afterwards appears only at the next rebuild. Cells are square and sized
 * once in the constructor from the screen width. Each cell's clicks go to OnItemClickListener with
 * the adapter item, the cell view and its position.
 */
package com.quarinex.tool.cusview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class SimpleGridView extends LinearLayout {


    /**
     * Marks dividerId as unset; setDividerView accepts only ids of zero or more.
     */
    public static final int NO_POSITION = -1;

    public int dividerId = NO_POSITION; // res id for dividerView
    /**
     * Read in the constructor to compute itemSize and again on every rebuild to split rows, so
     * changing it later splits rows differently but keeps the old cell size.
     */
    public int columnCount = 4;
    public Context context;
    /**
     * Side of each square cell in pixels: screen width divided by columnCount, e.g. 1080 / 4 =
     * 270.
     */
    public int itemSize;
    public View headerView;
    public View footerView;
    public BaseAdapter adapter;
    /**
     * Kept so setAdapter can unregister it from the old adapter before switching.
     */
    public DataSetObserver adapterObserver;

    public final LayoutInflater inflater;
    public OnItemClickListener itemClickListener;


    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(getContext());
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        itemSize = metrics.widthPixels / columnCount;
        //设定为垂直排放
        setOrientation(LinearLayout.VERTICAL);
    }


    private void buildViews() {
        if (headerView != null)
            addView(headerView);
        int count = adapter.getCount();
        // Rounds up so a partial last row is kept, e.g. 10 items in 4 columns gives ceil(2.5) = 3
        // rows.
        int rows = (int) Math.ceil(count / (double) columnCount);
        for (int row = 0; row < rows; row++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each row spans the full width and is exactly one cell tall.
            linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
            // Only the last row can be short: with 10 items, row 2 gives 12 > 10, so len = 10 % 4
            // = 2. When count divides evenly the check never passes, so the remainder is never
            // used as zero.
            int len = (row + 1) * columnCount > count ? count % columnCount : columnCount; //余数处理（最后行可能有空白）
            for (int i = 0; i < len; i++) {
                LinearLayout.LayoutParams params =
                        new LayoutParams(itemSize, itemSize);
                // A null convertView means every rebuild asks the adapter for new views.
                View v = adapter.getView(row * columnCount + i, null, this);
                v.setLayoutParams(params);
                // Copied into finals so each click handler keeps its own position; the listener
                // and adapter are read at click time, so a listener set after building still
                // fires.
                final int position = row * columnCount + i;
                final View itemView = v;
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(adapter.getItem(position), itemView, position);
                    }
                });
                linearLayout.addView(v);
            }
            addView(linearLayout); //add a line
        }
        if (footerView != null)
            addView(footerView);
    }

    private void clearViews() {
        // Also removes header and footer; buildViews adds them back.
        removeAllViews();
        invalidate();
    }


    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }


    public interface OnItemClickListener {
        void onItemClick(Object o, View itemView, int position);
    }

    /**
     * Throws on null, detaches the observer from any previous adapter so that adapter no longer
     * triggers rebuilds, then rebuilds at once.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("Adapter may not be null");
        }

        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        adapterObserver = new AdapterDataObserver();
        this.adapter.registerDataSetObserver(adapterObserver);

        clearViews();
        buildViews();
    }

    /**
     * Only stores the id; a negative id throws IllegalStateException.
     */
    public void setDividerView(int resId) {
        if (resId < 0) {
            throw new IllegalStateException("Resource Id cannot be negative");
        }
        this.dividerId = resId;
    }

    /**
     * Inflated against this view for its layout params but not attached; buildViews adds it after
     * the last row.
     */
    public void setFooterView(int footerId) {
        this.footerView = inflater.inflate(footerId, this, false);
    }


    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Same as the footer: inflated unattached and added before the first row at the next rebuild.
     */
    public void setHeaderView(int headerId) {
        this.headerView = inflater.inflate(headerId, this, false);
    }


    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Any data change rebuilds the full grid, header and footer included.
     */
    public class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            clearViews();
            buildViews();
        }
    }
}
