/*
 * Shows one category of poster templates as a three-column grid and opens the poster editor for
 * the tapped template. A factory packs the template list, mini code URL, store name and tag into
 * the fragment arguments. onActivityCreated unpacks them into fields and then builds the
 * RecyclerView. The inner adapter reads those fields when binding and on each tap, sizes every
 * cell from the screen width, and forwards the same details to the "posteredit" route.
 */
package com.quarinex.decoration.poster.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common2.DisplayUtil;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PosterCategoryFragment extends BSBaseFragment {

    /**
     * Passes empty strings for the mini code URL and store name, so the editor receives "" rather
     * than null for them.
     */
    public static PosterCategoryFragment newInstance(String tag, ArrayList<TemplateInfo> list) {
        return newInstanceWithDetails(tag, list, "", "");
    }

    /**
     * The bundle keys written here must match the ones read back in onActivityCreated; the list is
     * stored as a Serializable.
     */
    public static PosterCategoryFragment newInstanceWithDetails(String tag, ArrayList<TemplateInfo> list, String miniCodeUrl, String storeName) {
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        args.putString("minicodeurl", miniCodeUrl);
        args.putString("storename", storeName);
        args.putString("tagname", tag);
        PosterCategoryFragment fragment = new PosterCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    public CategoryTemplateAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Starts empty but is replaced by the argument list, which is null if a null list was passed
     * in; getItemCount treats null as no items.
     */
    public ArrayList<TemplateInfo> templates = new ArrayList<TemplateInfo>();


    /**
     * Filled from the arguments and read by each item's click listener only when the item is
     * tapped.
     */
    public String miniCodeUrl;
    public String storeName;

    public String tagName;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_poster_category;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are unpacked before initRecyclerView so the adapter's first count sees the
        // passed templates; without arguments the fields keep their defaults.
        if(getArguments() != null){
            templates = (ArrayList<TemplateInfo>) getArguments().getSerializable("list");
            miniCodeUrl = getArguments().getString("minicodeurl");
            storeName = getArguments().getString("storename");
            tagName = getArguments().getString("tagname");
        }
        initRecyclerView();
    }

    /**
     * recyclerView must already be bound and non-null when this runs. The span count 3 here
     * matches the decoration and the division by 3 in onBindViewHolder.
     */
    public void initRecyclerView() {
        adapter = new CategoryTemplateAdapter(mContext);
        layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(3));
        recyclerView.setAdapter(adapter);

    }


    public class CategoryTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public CategoryTemplateAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.decoration_category_item, parent, false);
            return new CategoryItemViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Null entries are left unbound, so a recycled view keeps whatever it showed before.
            final TemplateInfo template = templates.get(position);
            if (template == null)
                return;

            CategoryItemViewHolder viewHolder = (CategoryItemViewHolder) holder;
            // three columns across the screen minus 40dp; height keeps the 223:366 template ratio
            int width = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 40.0F)) / 3;
            ViewGroup.LayoutParams params = viewHolder.itemLayout.getLayoutParams();
            params.width = width;
            // Multiplying before dividing keeps precision: a 1080 px screen with a 40dp margin of
            // 120 px gives width (1080-120)/3 = 320 and height 320*366/223 = 525 after integer
            // truncation.
            params.height = width * 366 / 223;
            Glide.with(getActivity()).load(template.getImageUrl()).placeholder(R.drawable.im_hzwmall).error(R.drawable.im_hzwmall).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picture);
            viewHolder.nameView.setText(template.getName());
            // The listener captures this template and reads the fragment's detail fields at tap
            // time, not at bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.getInstance().build("posteredit").
                            withSerializable("info", template).
                            withString("minicodeurl", miniCodeUrl).
                            withString("storename", storeName).
                            withString("tagname", tagName).
                            navigation(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for both a null and an empty list, so the grid shows nothing instead of
            // failing.
            if (templates != null && !templates.isEmpty()) {
                return templates.size();
            }

            return 0;
        }
    }

    public class CategoryItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public RoundedImageView picture;
        public TextView nameView;

        public CategoryItemViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.poster_temp_layout);
            picture = (RoundedImageView) itemView.findViewById(R.id.poster_temp_pic);
            nameView = (TextView) itemView.findViewById(R.id.poster_temp_name);

        }
    }

    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;

        public RecyclerItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtil.dpToPx(mContext, 25.0F);
            outRect.right = DisplayUtil.dpToPx(mContext, 5.0F);
            outRect.left = DisplayUtil.dpToPx(mContext, 5.0F);
        }
    }

    /**
     * The fragment uses no presenter, so null is returned.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }
}
