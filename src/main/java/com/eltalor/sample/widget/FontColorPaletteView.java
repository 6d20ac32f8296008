/*
 * Shows a horizontal row of eight fixed colour swatches and reports which one the user taps. The
 * constructor inflates the layout, binds recyclerView and attaches an adapter over colors. The
 * adapter highlights the row whose hex string equals selectedColor. A click stores that colour,
 * calls the ColorChangeListener and rebinds every row so the highlight moves.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.graphics.Color;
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

public class FontColorPaletteView extends LinearLayout {

    public String selectedColor;
    public ColorChangeListener colorChangeListener;
    public LinearLayoutManager layoutManager;
    public RecyclerViewAdapter adapter;

    @BindView(R.id.ll_color_container)
    public RecyclerView recyclerView;

    /**
     * Entries are upper-case #RRGGBB strings. They must stay upper case to match values normalized
     * by setSelectedColor, and must stay parseable by Color.parseColor in onBindViewHolder.
     */
    public List<String> colors = Arrays.asList("#000000", "#FF0100", "#FF7702", "#FFD900", "#A3E042", "#35D9F0", "#4DA8EE", "#956FE7");

    /**
     * Computed once when the field initializers run, after the super constructor and before
     * initView, so it is ready when item views are created.
     */
    public int contentWidth = getContentWidth();

    public FontColorPaletteView(Context context) {
        this(context, null);
    }

    public FontColorPaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontColorPaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_color_palette2, this, true);
        ButterKnife.bind(this, this);

        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the strip does not take part in a scrolling parent's
        // nested scroll.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new RecyclerViewAdapter(getContext(), colors);
        recyclerView.setAdapter(adapter);
    }

    private int getContentWidth() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = DensityUtils.dpToPxGlobal(36.0F);
        return screenWidth - padding;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        // Null or empty input is ignored, so the current selection can't be cleared this way.
        // Other input is upper-cased, so "#ff0100" becomes "#FF0100" and matches the list entry.
        if(TextUtils.isEmpty(selectedColor)) return;
        this.selectedColor = selectedColor.toUpperCase();
    }

    public void setOnColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    public interface ColorChangeListener {
        void onColorChanged(String color);
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerHolder> {

        public RecyclerView recyclerView;
        public List<String> items;
        public Context context;
        public final String tag = RecyclerViewAdapter.class.getSimpleName();


        public RecyclerViewAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {

            final String color = colors.get(position);
            // Exactly one of the four checks matches a position. With eight colours, position 0
            // gets the left shape, 1 to 6 the middle and 7 the right; the single shape is used
            // only for a one-entry list.
            if (position == 0 && colors.size() == 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_single);
            }
            if (position == 0 && colors.size() > 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_left);
            }
            if (position > 0 && position < colors.size() - 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_middle);
            }
            if (position > 0 && position == colors.size() - 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_right);
            }

            holder.colorSwatch.setBackgroundColor(Color.parseColor(color));
            // The highlight comes from comparing with the stored selection, so a value outside the
            // list leaves every swatch unselected.
            holder.root.setSelected(color.equals(getSelectedColor()));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedColor(color);
                    if (colorChangeListener != null) {
                        colorChangeListener.onColorChanged(color);
                    }
                    // Rebinding every row clears the old highlight and sets the new one.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_rect_item,
                    parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each swatch is an eighth of contentWidth, so eight fit across. Suppose the padding
            // from DensityUtils came to 108 px on a 1080 px screen: contentWidth would be 972 and
            // each swatch 121 px after integer division.
            int width = contentWidth / 8;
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
            public TextView colorSwatch;

            public RecyclerHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.ll_item_root);
                colorSwatch = itemView.findViewById(R.id.tv_color);
            }

        }
    }
}
