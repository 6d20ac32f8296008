/*
 * Turns the category list into a three-column picture grid. createRecyclerAdapter first computes
 * itemWidth from the screen width and then builds the picture adapter, which applies that width to
 * each cell. The inherited onActivityCreated calls the overridden addDecoration, which installs
 * spacing offsets that, together with the three cell widths, add up to the screen width.
 * Everything else, including the choose-and-share product events, comes from the category
 * fragment.
 */
package com.quarinex.material.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common2.DisplayUtil;

import com.quarinex.material.R;

import ui.scroll.DensityUtils;

public class MaterialProductPicListItemFragment extends MaterialCategoryItemFragment {
    public int itemWidth;

    /**
     * Builds the same arguments as the parent factory, so the inherited createPresenter reads them
     * unchanged.
     */
    public static Fragment newInstance(String categoryId, int providerId, String pid) {
        MaterialProductPicListItemFragment fragment = new MaterialProductPicListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_ID, categoryId);
        bundle.putInt("key_provide_id", providerId);
        bundle.putString(KEY_PID, pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView.ItemDecoration createItemDecoration() {

        final int spacing = DensityUtils.dpToPxGlobal(10.0f);
        final int paddingTop = DensityUtils.dpToPxGlobal(5.0f);

        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                outRect.set(0, 0, 0, 0);
                // The cast relies on the list using the GridLayoutManager returned by
                // getLayoutManger.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int index = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                int spanSize = getSpanSize(parent, index);
                int spanIndex = getSpanIndex(parent, index, spanCount);

                // The column is taken from the adapter position, which assumes every item spans
                // one column.
                int column = parent.getChildAdapterPosition(view) % spanCount; // item column

                // With spacing 30px and three columns, column 0 gets left 30 and right 10, column
                // 1 gets 20 and 20, and column 2 gets 10 and 30. Adjacent cells therefore share a
                // 30px gap, and both outer edges get 30px, making four gaps in all.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                outRect.bottom = spacing; // item bottom
            }
        };
    }

    public int getSpanIndex(RecyclerView parent, int index, int spanCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // GridLayoutManager must be tested before LinearLayoutManager because it is a subclass of
        // it; any other manager gives -1.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(index, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return index % spanCount;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 0;
        }

        return -1;
    }

    public int getSpanSize(RecyclerView parent, int index) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(index);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }

        return -1;
    }

    /**
     * itemWidth is set before the adapter is created, so the first bind already sees it. For
     * example, a 1080px screen where 10dp is 30px gives (1080 - 120) / 3 + 0.5 = 320.5, which
     * truncates to 320; adding 0.5 rounds to the nearest pixel.
     */
    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {

        // three columns sharing the screen width with four gaps
        itemWidth = (int) ((DisplayUtil.getScreenWidth(getContext()) * 1.0f - DensityUtils.dpToPxGlobal(10.0f) * 4) / 3.0f + 0.5f);
        return new MaterialPicListItemAdapter(this, getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_pic_list_item_fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        // Three spans, matching the divisor in itemWidth and the span count the decoration reads.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void addDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(createItemDecoration());
    }


    /**
     * Holds a picture cell's cover and name views, looked up once when the adapter creates the
     * cell.
     */
    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView coverView;
        public final TextView nameView;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);

        }
    }
}
