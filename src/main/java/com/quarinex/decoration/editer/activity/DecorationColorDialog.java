/*
 * A bottom-aligned dialog fragment that shows a list of ChooseColorModel entries as a six-column
 * grid of color swatches. The list is given through newInstance before showing. onCreateView works
 * out swatch size and gap from the screen width, wires the close button and builds the grid
 * through setAdapter. Tapping a swatch wraps its model in a ColorModelHolder, hands it to
 * ServiceHub.register and dismisses the dialog, while the close button dismisses without choosing.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ServiceHub;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.view.GridSpacingItemDecoration;

import decoration.model.ColorModelHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.scroll.DensityUtils;

import com.jakewharton.rxbinding2.view.RxView;

import screen.ScreenUtils;

public class DecorationColorDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public ColorAdapter adapter;
    public View closeView;
    public GridLayoutManager layoutManager;
    /**
     * Swatch side and gap in pixels, both zero until onCreateView fills them; setAdapter and
     * ColorViewHolder.setData read them, so they must be set first.
     */
    public int itemSize = 0;
    public int spacing = 0;
    /**
     * The reference passed to newInstance; setAdapter hands this same list to the adapter.
     */
    public List<ChooseColorModel> menuList;

    public static DecorationColorDialog newInstance(List<ChooseColorModel> menuList) {
        DecorationColorDialog dialog = new DecorationColorDialog();
        dialog.setMenuList(menuList);
        return dialog;
    }

    public List<ChooseColorModel> getMenuList() {
        return menuList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.decoration_edit_color_choose_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        closeView = view.findViewById(R.id.tv_close);
        itemSize = calcItemSize();
        spacing = calcSpacing();
        // throttleFirst drops further clicks for 1500 ms after the first one, so a double tap
        // dismisses only once.
        RxView.clicks(closeView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> dismissAllowingStateLoss());

        // A minimum width equal to the display width, together with bottom gravity, makes the
        // dialog span the screen along its lower edge.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Runs last because setAdapter needs recyclerView and spacing already set.
        setAdapter(menuList);
        return view;
    }

    /**
     * Scales the screen width minus 24dp by 42/375. Example: on a 1080px screen where 24dp is
     * 72px, (1080 - 72) * 42 / 375 = 112.9, truncated to 112.
     */
    private int calcItemSize() {

        int screenWith = ScreenUtils.getScreenWidth(getContext());
        screenWith -= DensityUtils.dpToPxGlobal(24.0f);
        return (int) (screenWith * 42.0f / 375);
    }

    /**
     * Spreads the width left after six swatches over the five gaps between them. Same example:
     * (1080 - 72 - 112 * 6) / 5 = 67.2, truncated to 67.
     */
    private int calcSpacing() {

        return (int) ((ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPxGlobal(24.0f) - calcItemSize() * 6) / 5.0f);
    }

    /**
     * Counts how many 45dp cells fit in the screen width minus 15dp. Example: with 3px per dp,
     * (1080 - 45) / 135 gives 7.
     */
    private int calcColumnCount() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // 15 间距
        screenWidth -= DensityUtils.dpToPxGlobal(15.0f);

        // 45 item 和 间距的尺寸
        return (int) (screenWidth / DensityUtils.dpToPxGlobal(45.0f));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a six-column grid, matching the six swatches per row assumed in calcSpacing. Each
     * call adds one more GridSpacingItemDecoration to the same RecyclerView. A null list shows an
     * empty grid, since getItemCount then returns 0.
     */
    public void setAdapter(@Nullable List<ChooseColorModel> data) {

        layoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, spacing, spacing, false));

        ExApplication.getInstance();
        adapter = new ColorAdapter(getContext());
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
    }

    public void setMenuList(List<ChooseColorModel> menuList) {
        this.menuList = menuList;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public View inputColorView;
        public View inputMaskView;
        public ImageView checkedView;
        public ChooseColorModel colorModel;

        public ColorViewHolder(View itemView) {
            super(itemView);
            inputColorView = itemView.findViewById(R.id.v_input_color);
            inputMaskView = itemView.findViewById(R.id.v_input_mask);
            checkedView = itemView.findViewById(R.id.iv_checked);

            // colorModel is read at click time, so the click reports whatever setData last bound
            // to this holder.
            itemView.setOnClickListener(v -> {
                ColorModelHolder holder = new ColorModelHolder();
                holder.setColorModel(colorModel);
                ServiceHub.register(holder);
                dismissAllowingStateLoss();
            });
        }

        public void setData(ChooseColorModel data) {

            // Sets the swatch's layout params to a square of itemSize pixels.
            ViewGroup.LayoutParams layoutParams = inputColorView.getLayoutParams();
            layoutParams.height = layoutParams.width = itemSize;
            itemView.setLayoutParams(layoutParams);
            colorModel = data;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each model's color must be a form it accepts, such as a #RRGGBB string.
            inputColorView.setBackgroundColor(Color.parseColor(data.getColor()));
            // A checked model shows both the mask and the tick. Otherwise the mask is INVISIBLE
            // and keeps its space, while the tick is GONE.
            if (data.isCheck()) {
                inputMaskView.setVisibility(View.VISIBLE);
                checkedView.setVisibility(View.VISIBLE);
            } else {
                inputMaskView.setVisibility(View.INVISIBLE);
                checkedView.setVisibility(View.GONE);
            }
        }
    }

    public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final int viewType = 1;
        public LayoutInflater inflater;
        public List<ChooseColorModel> models;

        public ColorAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return models == null ? 0 : models.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each ChooseColorModel element maps to viewType 1, which onCreateViewHolder turns
            // into a ColorViewHolder. A null element fails instanceof and falls back to the
            // default type.
            if (models.get(position) instanceof ChooseColorModel) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == this.viewType) {
                ((ColorViewHolder) holder).setData(models.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == this.viewType) {
                return new ColorViewHolder(inflater.inflate(R.layout.decoration_choose_color_item, parent, false));
            }
            return null;
        }

        /**
         * Replaces the list reference and redraws every row; no diffing is done.
         */
        public void setData(List<ChooseColorModel> models) {
            this.models = models;
            notifyDataSetChanged();
        }
    }
}
