/*
 * Shows a vertically scrolling preview of image content for a marketing activity. onCreate styles
 * the status and title bars, hands the intent extras to DetailsPreviewPresenter and wires the
 * state layout's retry to the presenter's loadData. The presenter then supplies the item list
 * through setAdapter and can ask for a redraw through refreshPreview. EditAdapter renders each
 * EditImageModel item with a Glide request, and onResume reports the screen to Monitor along with
 * the referring URL taken from the intent.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.marketing.presenter.DetailsPreviewContract;
import com.quarinex.decoration.marketing.presenter.DetailsPreviewPresenter;
import com.quarinex.monitor.Monitor;

import app.adapter.constants.StateLayout2;

import statusbar.StatusBarHelper;

import java.util.List;

import app.common3.TitleBarHelper;

import router.RoutePath;

/**
 * 营销活动图文详情预览
 */
@RoutePath(path = "decoration_pintuan_details_preview")
public class GroupBuyingDetailsPreviewActivity extends BSBaseActivity<DetailsPreviewContract.View, DetailsPreviewPresenter> implements DetailsPreviewContract.View {

    /**
     * Both are created in setAdapter and stay null until the presenter first calls it.
     */
    public LinearLayoutManager layoutManager;
    public EditAdapter adapter;

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.st_state_layout)
    public StateLayout stStateLayout;

    @Override
    public DetailsPreviewPresenter createPresenter() {
        return new DetailsPreviewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_edit;
    }

    /**
     * Returns null until setAdapter has run.
     */
    @Override
    public EditAdapter getAdapter() {
        return adapter;
    }

    /**
     * Needs setAdapter to have run first. It redraws every row, picking up changes made to the
     * list passed to setAdapter, because the adapter keeps that same list.
     */
    @Override
    public void refreshPreview() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public StateLayout2 getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // titleBarLayout and stStateLayout are used right after super.onCreate, so they must
        // already be bound when it returns.
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "图文详情", null, true);
        // getExtras returns null when the intent carries no extras, so setBundle may receive null.
        mPresenter.setBundle(getIntent().getExtras());
        // The retry button reloads through the presenter instead of recreating the screen.
        stStateLayout.setOnRetryClickListener(v -> mPresenter.loadData());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call builds a new layout manager and adapter, so any earlier adapter and its list are
     * replaced rather than updated.
     */
    @Override
    public void setAdapter(List<Object> mDatas) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EditAdapter(this);
        adapter.setData(mDatas);
        recyclerView.setAdapter(adapter);
    }


    public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Images use type 2; any other object gets the base adapter's default type 0.
         */
        public final int viewTypeImage = 2;

        public List<Object> items;
        public LayoutInflater inflater;

        public EditAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public List<Object> getDatas() {
            return items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the recycler shows no rows before setData.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object object = items.get(position);
            if (object instanceof EditImageModel) {
                return viewTypeImage;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only image positions are bound.
            if (getItemViewType(position) == viewTypeImage) {
                ((ImageViewHolder) holder).setData((EditImageModel) items.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeImage) {
                return new ImageViewHolder(inflater.inflate(R.layout.decoration_yingxiao_details_preview_item, parent, false));
            }
            return null;
        }

        /**
         * Stores the caller's list itself rather than a copy, then redraws every row.
         */
        public void setData(List<Object> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public EditImageModel imageModel;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }

        public void setData(EditImageModel o) {
            imageModel = o;
            // getBaseContext comes from the enclosing activity because this holder is an inner
            // class; DiskCacheStrategy.ALL keeps both the downloaded original and the resized
            // result on disk.
            DrawableRequestBuilder<String> request = Glide.with(getBaseContext())
                    .load(imageModel.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The model's handleImage receives the request and the builder it returns loads into
            // iv_img, so the model can adjust the request before display.
            imageModel.handleImage(request).into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when there is no intent or no key_refer_url extra, and is passed as the last
        // argument to Monitor.
        String url = null;
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.GroupBuyingDetailsPreviewActivity",
                "com.quarinex.decoration.marketing.activity.GroupBuyingDetailsPreviewActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, url);
    }
}
