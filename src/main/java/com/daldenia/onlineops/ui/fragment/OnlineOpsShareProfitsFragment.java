/*
 * Shows a paged list of products with their store price and reward text, and sends each tap to one
 * of two routes. Tapping a row opens the product detail page. Tapping the share icon opens either
 * a material list or a share poster page, chosen by a config flag. Each tap is reported through
 * Monitor after navigation starts. Paging goes through the presenter's loadRuleList: a full
 * request restarts at page 1, and loadMore asks for the page the recycler view reports as current.
 */
package com.daldenia.onlineops.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

import app.image.ImageLoader2;
import app.util.NumberFormatUtils;
import api.onlineops.OnlineOpsUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import config.ConfigStore;

public class OnlineOpsShareProfitsFragment extends OnlineOpsItemBaseFragment<OnlineOpsShareProfitsModel> {

    /**
     * Read from ConfigStore once, when the fragment instance is built, with false as the default.
     * A config change after that is not seen until a new fragment is created, and the flag decides
     * which share destination openShareOrMaterial uses.
     */
    public boolean supportMaterialShare = ConfigStore.getBoolean("support_material_share", false);

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsShareProfitsModel> createAdapter() {
        // Anonymous adapter subclass bound to the share-profits row layout. The navigation and
        // tracking helpers sit inside it so the row click handlers can call them directly.
        return new OnlineOpsFragmentAdapter<OnlineOpsShareProfitsModel>(getActivity(), R.layout.sdeer_item_share_profits) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Row data comes from the adapter's own list by adapter position, so the list must
                // already hold at least position + 1 entries when binding runs.
                OnlineOpsShareProfitsModel data = getData().get(position);
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                TextView tvTitle = viewHolder.findView(R.id.tv_title);
                TextView tvPromPrice = viewHolder.findView(R.id.tv_prom_price);
                TextView tvProfits = viewHolder.findView(R.id.tv_profits);
                ImageView ivImage = viewHolder.findView(R.id.iv_image);
                ImageView ivShare = viewHolder.findView(R.id.iv_share);

                // 设置数据
                tvTitle.setText(data.getSkuName());
                // The store price string is passed through fenToYuan and prefixed with the yuan
                // sign.
                tvPromPrice.setText("¥" + NumberFormatUtils.fenToYuan(data.getStorePrice()));
                tvProfits.setText(data.getRewardShortInfo());
                ImageLoader2.displayMiddle(data.getSkuPicUrl(), ivImage);

                // 触发详情页
                holder.itemView.setOnClickListener(view -> {
                    // Navigation happens first, then the click is tracked with the position
                    // captured when this row was bound.
                    openProductDetail(data);
                    // The track value fills the track_value_2 string resource with four arguments:
                    // the "Tabname" key, the inherited tabName, the "skuid" key and this product's
                    // id.
                    trackOnProduct(String.valueOf(position), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", data.getSkuId()));
                });
                // 触发分享
                ivShare.setOnClickListener(view -> {
                    openShareOrMaterial(data);
                    // Same payload shape as the row click, but reported as a share event rather
                    // than a product open.
                    trackOnShareProduct(String.valueOf(position), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", data.getSkuId()));
                });
            }

            // 打开商品详情页
            public void openProductDetail(OnlineOpsShareProfitsModel data) {
                // goodsDetailUrl is a format string, and the SKU id is substituted into it to
                // build the route.
                Router.getInstance().build(String.format(OnlineOpsUrls.OnlinePageUrls.goodsDetailUrl, data.getSkuId())).navigation(getContext());
            }

            // Each branch fills the bundle with its own key names
            // (skuId/skuName/skuPrice/skuPicUrl versus picUrl/desc/price/skuid). A key renamed
            // here must match what the receiving page reads.
            public void openShareOrMaterial(OnlineOpsShareProfitsModel data) {
                Bundle b = new Bundle();
                if (supportMaterialShare) {
                    b.putString("skuId", data.getSkuId());
                    b.putString("skuName", data.getSkuName());
                    b.putString("skuPrice", data.getStorePrice());
                    b.putString("skuPicUrl", data.getSkuPicUrl());
                    Router.getInstance().build("product_material_list").with(b).navigation(getContext());
                } else {
                    // The poster page receives share type 3 for this product share.
                    int shareType = 3;
                    b.putInt("shareType", shareType);
                    b.putString("picUrl", data.getSkuPicUrl());
                    b.putString("desc", data.getSkuName());
                    b.putString("price", data.getStorePrice());
                    b.putString("skuid", data.getSkuId());
                    // Builds a one-field JSON string by hand; a SKU id of 123 gives
                    // {"skuid":"123"}.
                    b.putString("trackParam", String.format("{\"skuid\":\"%s\"}", data.getSkuId()));
                    Router.getInstance().build("sharepostpage").with(b).navigation(getContext());
                }
            }

            // Forwards the position and formatted value to Monitor.onMonitorMethod, together with
            // this adapter's class names, the method name and event code 20155.
            private void trackOnProduct(String index, String value) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment", "trackOnProduct", false,
                        new Object[]{index, value}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20155), "03", String.valueOf(index), String.valueOf(value), null, null);
            }

            // Same call shape as trackOnProduct, with event code 20156 so share taps are told
            // apart from product opens.
            private void trackOnShareProduct(String index, String value) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment", "trackOnShareProduct",
                        false, new Object[]{index, value}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20156), "03", String.valueOf(index), String.valueOf(value), null, null);
            }
        };
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Intentionally empty; tab changes need no work in this fragment.
     */
    public void onTabChanged(String tabId) {

    }

    @Override
    public String getItemFragmentType() {
        // Type id "0" that this item fragment reports to its base class.
        return "0";
    }

    @Override
    public void loadMore() {
        // The page number comes from the recycler view's own paging counter, so the page requested
        // depends on that counter having advanced.
        getPresenter().loadRuleList(recyclerView.getCurrentPage());
    }

    @Override
    public void requestData(boolean init) {
        // Always requests page 1, whether or not init is true, so a refresh discards the current
        // paging position.
        getPresenter().loadRuleList(1);
    }
}
