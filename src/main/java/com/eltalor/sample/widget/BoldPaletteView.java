/*
 * Shows a horizontal strip of formatting toggles, here only bold, built from the parallel lists
 * justifies and icons. The constructor inflates the layout, binds the RecyclerView, gives it a
 * horizontal CustomLinearLayoutManager and attaches an adapter. Each click flips one shared
 * selected flag, records the tapped Justify, tells the listener and rebinds every row so the
 * highlight follows the flag.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltalor.mricheditor.R;

import editor.Justify;

import java.util.Arrays;
import java.util.List;

public class BoldPaletteView extends LinearLayout {

    public Justify selectedColor;
    public JustifyChangeListener justifyChangeListener;
    public LinearLayoutManager layoutManager;
    public RecyclerViewAdapter adapter;

    @BindView(R.id.ll_color_container)
    public RecyclerView recyclerView;

    /**
     * justifies and icons are matched by index. An entry added to one needs an entry at the same
     * position in the other, or icons.get in onBindViewHolder goes out of range.
     */
    public List<Justify> justifies = Arrays.asList(Justify.BOLD);
    public List<Integer> icons = Arrays.asList(R.drawable.icon_format_bold);

    /**
     * Field initializers run after the LinearLayout super constructor returns and before initView.
     * Resources are therefore available here, and the width is ready before the adapter creates
     * any item views. It is computed once per view instance.
     */
    public int contentWidth = getContentWidth();

    public BoldPaletteView(Context context) {
        this(context, null);
    }

    public BoldPaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldPaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bold_palette, this, true);
        ButterKnife.bind(this, this);

        // CustomLinearLayoutManager keeps scrolling off unless setScrollEnabled(true) is called,
        // and it is not called here, so the strip does not scroll.
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapter(getContext(), justifies);
        recyclerView.setAdapter(adapter);
    }

    private int getContentWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        float density = dm.density;
        // The margin is 32 dp in pixels. For example, 1080 px at density 3.0 gives 1080 - 96 = 984,
        // and density 2.625 gives 84 px of margin.
        return (screenWidth - (int) (32 * density));
    }

    public Justify getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(Justify selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setOnJustifyChangeListener(JustifyChangeListener justifyChangeListener) {
        this.justifyChangeListener = justifyChangeListener;
    }

    public interface JustifyChangeListener {
        void onJustifyChanged(Justify justify);
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerHolder> {

        public RecyclerView recyclerView;
        public List<Justify> items;
        public Context context;
        public final String tag = RecyclerViewAdapter.class.getSimpleName();


        public RecyclerViewAdapter(Context context, List<Justify> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * There is one flag for the whole adapter rather than one per row, so every row is drawn
         * with the same selected state.
         */
        public boolean selected = false;

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {

            final Justify justify = justifies.get(position);
            // The four checks pick a rounded background by position and never overlap. A lone item
            // gets the single shape; otherwise the first is left, the last is right and the rest
            // are middle. With the single BOLD entry only this first branch applies.
            if (position == 0 && justifies.size() == 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_single);
            }
            if (position == 0 && justifies.size() > 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_left);
            }
            if (position > 0 && position < justifies.size() - 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_middle);
            }
            if (position > 0 && position == justifies.size() - 1) {
                holder.root.setBackgroundResource(R.drawable.round_rectangle_right);
            }

            holder.image.setImageResource(icons.get(position));
            holder.root.setSelected(selected);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // each click toggles the selection state
                    selected = !selected;
                    // The listener receives the tapped Justify on every click, whether the flag
                    // just turned on or off, so the on/off state is readable only from selected.
                    setSelectedColor(justify);
                    if (justifyChangeListener != null) {
                        justifyChangeListener.onJustifyChanged(justify);
                    }
                    // Rebinds all rows so each one picks up the new selected value.
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_justify,
                    parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Each item gets a sixth of the content width, so six items would fill the row. For
            // example, 984 px gives 164 px per item.
            int width = contentWidth / 6;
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

            public RelativeLayout root;
            public ImageView image;

            public RecyclerHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.ll_item_root);
                image = itemView.findViewById(R.id.iv_img);
            }

        }
    }
}
