/*
 * Shows the products passed in the key_product_list extra as a refreshable list titled "选择商品". The
 * list is handed to MaterialRelevanceProductPresenter when the presenter is created. The adapter
 * holds plain Objects, so product rows can be mixed with other entries. Product items use the
 * product row layout with image, name and price, and any other item gets the top layout with no
 * binding.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common3.TitleBarHelper;
import app.image4.ImageLoadHelper;
import app.util.NumberFormatUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.R;
import com.quarinex.material.model.Product;
import com.quarinex.material.presenter.MaterialRelevanceProductContract;
import com.quarinex.material.presenter.MaterialRelevanceProductPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import router.RoutePath;

/**
 * 选择关联商品
 */
@RoutePath(path = "mateial_relevance_product_list")
public class MaterialRelevanceProductActivity extends BaseRecyclerRefreshActivity<MaterialRelevanceProductContract.View, MaterialRelevanceProductPresenter, Object> implements MaterialRelevanceProductContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.material_relevance_product_activity;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new RelevanceProductAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "选择商品", null, true);
        StatusBarHelper.setTitleBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, true);
    }

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
    }

    @Override
    public MaterialRelevanceProductPresenter createPresenter() {
        // The extra is read as a raw ArrayList of parcelables and goes straight to the presenter,
        // with no copy or type check here.
        ArrayList list = getIntent().getParcelableArrayListExtra("key_product_list");
        return new MaterialRelevanceProductPresenter(list);
    }


    /**
     * Items are untyped: only Product instances get their own view type, and every other object
     * falls through to the base view type.
     */
    public class RelevanceProductAdapter extends AbsAdapter<Object> {
        /**
         * This value must not equal any view type the base adapter returns, because
         * onCreateViewHolder treats every other value as the top layout.
         */
        public static final int TYPE_PRODUCT = 2097183;

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if (item instanceof Product) {
                return TYPE_PRODUCT;
            }
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every non-product view type, whatever value super returned, inflates
            // material_relevance_product_item_top.
            if (viewType == TYPE_PRODUCT) {
                return RecyclerViewHolder.inflate2(MaterialRelevanceProductActivity.this, parent, R.layout.material_relevance_product_item);
            }
            return RecyclerViewHolder.inflate2(MaterialRelevanceProductActivity.this, parent, R.layout.material_relevance_product_item_top);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Object obj = getItem(position);
            // Only Product rows are bound; top rows keep what their layout shows when inflated.
            if (obj instanceof Product) {
                // Besides the image and name, the price text is fenToYuan(goods_price) with a ￥
                // prefix added by String.format.
                Product item = (Product) obj;
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
                // An empty or null goods_image is passed as "", so the loader always gets a
                // non-null string.
                ImageLoadHelper.loadSmallDefault(!TextUtils.isEmpty(item.goods_image) ? item.goods_image : "", (ImageView) recyclerViewHolder.findView(R.id.iv_cover), null);
                ((TextView) recyclerViewHolder.findView(R.id.tv_name)).setText(TextUtils.isEmpty(item.goods_name) ? "" : item.goods_name);
                ((TextView) recyclerViewHolder.findView(R.id.tv_price)).setText(String.format("￥%s", NumberFormatUtils.fenToYuan(item.goods_price)));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page entry to Monitor on each resume, with the key_refer_url extra as referrer,
        // or null when there is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialRelevanceProductActivity",
                "com.quarinex.material.activity.MaterialRelevanceProductActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
