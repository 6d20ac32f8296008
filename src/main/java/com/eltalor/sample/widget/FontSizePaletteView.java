/*
 * Shows a horizontal row of four font sizes as text and reports the one tapped. The constructor
 * inflates the layout, binds recyclerView and attaches an adapter over sizes. A row is highlighted
 * when its string equals selectedValue. A click stores the size, calls the SizeChangeListener and
 * rebinds all rows.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltalor.mricheditor.R;

import ui.scroll.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class FontSizePaletteView extends LinearLayout {

    public String selectedValue;
    public SizeChangeListener sizeChangeListener;
    public LinearLayoutManager layoutManager;
    public RecyclerViewAdapter adapter;

    @BindView(R.id.ll_color_container)
    public RecyclerView recyclerView;

    /**
     * Sizes are kept as strings and compared with equals, so "16" matches only a selection stored
     * as exactly "16".
     */
    public List<String> sizes = Arrays.asList("14", "16", "18", "20");

    /**
     * Set once during field initialization, before initView runs, and used to size each item view.
     * The screen width is reduced by what DensityUtils.dpToPxGlobal returns for 34.
     */
    public int contentWidth = getContentWidth();

    public FontSizePaletteView(Context context) {
        this(context, null);
    }

    public FontSizePaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizePaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_font_size_palette, this, true);
        ButterKnife.bind(this, this);

        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapter(getContext(), sizes);
        recyclerView.setAdapter(adapter);
    }

    private int getContentWidth() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = DensityUtils.dpToPxGlobal(34.0F);
        return screenWidth - padding;
    }

    /**
     * Reads selectedValue, the chosen size string. The matching setter and the listener
     * registration below also act on sizes.
     */
    public String getSelectedColor() {
        return selectedValue;
    }

    public void setSelectedColor(String selectedColor) {
        // Empty or null input is ignored. Upper-casing leaves digit strings such as "18"
        // unchanged, so the stored value still equals the list entry.
        if(TextUtils.isEmpty(selectedColor)) return;
        this.selectedValue = selectedColor.toUpperCase();
    }

    /**
     * Stores the SizeChangeListener that row clicks notify. Passing null stops notifications,
     * since the click handler checks for null.
     */
    public void setOnColorChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface SizeChangeListener {
        void onSizeChanged(String size);
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerHolder> {

        public RecyclerView recyclerView;
        public List<String> items;
        public Context context;
        public final String tag = FontColorPaletteView.RecyclerViewAdapter.class.getSimpleName();


        public RecyclerViewAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {

            final String size = sizes.get(position);
            // The four checks never overlap. With four sizes, position 0 gets the left shape, 1
            // and 2 the middle and 3 the right.
            if (position == 0 && sizes.size() == 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_single);
            }
            if (position == 0 && sizes.size() > 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_left);
            }
            if (position > 0 && position < sizes.size() - 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_middle);
            }
            if (position > 0 && position == sizes.size() - 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_right);
            }

            holder.sizeText.setText(size);
            // Only the row whose text equals the stored value is highlighted. Before any choice,
            // selectedValue is null and no row is.
            holder.root.setSelected(size.equals(getSelectedColor()));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedColor(size);
                    if (sizeChangeListener != null) {
                        sizeChangeListener.onSizeChanged(size);
                    }
                    // Rebinding all rows moves the highlight to the tapped size.
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_font,
                    parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each item is a quarter of contentWidth, so the four sizes span the row. For example,
            // a 1000 px content width gives 250 px per item.
            int width = contentWidth / 4;
            layoutParams.width = width;
            itemView.setLayoutParams(layoutParams);
            return new RecyclerHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        public class RecyclerHolder extends RecyclerView.ViewHolder {

            public LinearLayout root;
            public TextView sizeText;

            public RecyclerHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.ll_item_root);
                sizeText = itemView.findViewById(R.id.tv_font_size);
            }

        }
    }
}
