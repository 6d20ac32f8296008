/*
 * Shows the fixed alignment list in a horizontal RecyclerView. Each bind draws one alignment's
 * icon and rounded segment and highlights it when it equals selectedJustify. A click sets that
 * selection, which rebinds every row, and then tells the listener. EditorMenuFragment calls
 * setSelectedJustify to mark the alignment at the caret without firing the listener.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltalor.mricheditor.R;

import java.util.Arrays;
import java.util.List;

import editor.Justify;

/**
 * Left, centre and right alignment in one strip; the chosen one is highlighted and reported to the
 * listener.
 */
public class FormatAlignPaletteView extends LinearLayout {

    /**
     * justifies and icons are read at the same position, so both must keep the same length and
     * order; the item count comes from justifies.
     */
    public List<Justify> justifies = Arrays.asList(Justify.JUSTIFY_LEFT, Justify.JUSTIFY_CENTER, Justify.JUSTIFY_RIGHT);
    public List<Integer> icons = Arrays.asList(R.drawable.ic_format_align_left, R.drawable.ic_format_align_center, R.drawable.ic_format_align_right);
    /**
     * Null until the first selection, so no segment is highlighted at first.
     */
    public Justify selectedJustify;
    public BoldPaletteView.JustifyChangeListener justifyChangeListener;
    public RecyclerView recyclerView;

    public FormatAlignPaletteView(Context context) {
        this(context, null);
    }

    public FormatAlignPaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_format_align_palette, this, true);
        // The strip reuses the ll_color_container id for its RecyclerView, so the layout must hold
        // a RecyclerView under that id or the assignment fails with a ClassCastException.
        recyclerView = findViewById(R.id.ll_color_container);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new Adapter());
    }

    public void setOnJustifyChangeListener(BoldPaletteView.JustifyChangeListener justifyChangeListener) {
        this.justifyChangeListener = justifyChangeListener;
    }

    public void setSelectedJustify(Justify justify) {
        selectedJustify = justify;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_justify, parent, false);
            // A sixth of the width less the panel's margins each, as the bold strip does.
            itemView.getLayoutParams().width = (getResources().getDisplayMetrics().widthPixels
                    - (int) (32 * getResources().getDisplayMetrics().density)) / 6;
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Justify justify = justifies.get(position);
            View root = holder.itemView.findViewById(R.id.ll_item_root);
            // With three alignments, position 0 gets the left-rounded shape, 1 the middle one and
            // 2 the right one, which together make one pill.
            root.setBackgroundResource(position == 0 ? R.drawable.round_rectangle_left
                    : position == justifies.size() - 1 ? R.drawable.round_rectangle_right : R.drawable.round_rectangle_middle);
            ((ImageView) holder.itemView.findViewById(R.id.iv_img)).setImageResource(icons.get(position));
            root.setSelected(justify == selectedJustify);
            // The click selects first and reports second, so the listener sees the strip already
            // updated; it fires again even when the same alignment is clicked twice.
            root.setOnClickListener(v -> {
                setSelectedJustify(justify);
                if (justifyChangeListener != null) {
                    justifyChangeListener.onJustifyChanged(justify);
                }
            });
        }

        @Override
        public int getItemCount() {
            return justifies.size();
        }
    }
}
