/*
 * Shows flash-sale goods, loaded page by page through the presenter's loadActivityList. Each row
 * shows a cover, the name, the original and floor prices, the remaining stock and a bar for the
 * share sold. Tapping a row opens the goods detail page for its sku id. Tapping the share icon
 * opens the share page with a Bundle of prices, times and ids. Both taps also send a Monitor event
 * carrying the row position and a string built from the tab name and sku id.
 */
package com.daldenia.onlineops.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsSeckillModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;
import com.daldenia.onlineops.ui.view.SeckillRateProgressBar;

import java.util.Locale;

import api.onlineops.OnlineOpsUrls;

import app.image.ImageLoader2;

import app.util.NumberFormatUtils;

/**
 * 限时秒杀
 */
public class OnlineOpsSeckillFragment extends OnlineOpsItemBaseFragment<OnlineOpsSeckillModel> {

    @Override
    public void loadMore() {
        // Passes on the list's current page; the first page comes from requestData.
        getPresenter().loadActivityList(recyclerView.getCurrentPage());
    }

    public void trackItemClick(String extinfo) {
    }

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsSeckillModel> createAdapter() {
        return new OnlineOpsFragmentAdapter<OnlineOpsSeckillModel>(getActivity(), R.layout.sdeer_item_seckill) {


            // Reports a row tap to Monitor, with the row index and the formatted tab and sku
            // string as its arguments.
            private void trackOnProduct(String index, String extinfo) {
                //               20155 03   tab名称，商品sku id
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment", "trackOnProduct", false,
                        new Object[]{index, extinfo}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20155), "03", String.valueOf(index), String.valueOf(extinfo), null, null);
            }

            // Works like trackOnProduct, but for a share tap and with its own event code.
            private void trackOnShareProduct(String index, String extinfo) {
                //               20156 03   tab名称，商品sku id
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment", "trackOnShareProduct", false,
                        new Object[]{index, extinfo}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20156), "03", String.valueOf(index), String.valueOf(extinfo), null, null);
            }

            /**
             * 分享
             */
            public void shareProduct(OnlineOpsSeckillModel goodsInfo) {
                // The picture URL stays null when the item has no cover images; otherwise the
                // first image is used.
                String url = null;
                if (goodsInfo.getCover_img() != null && goodsInfo.getCover_img().size() > 0) {
                    url = goodsInfo.getCover_img().get(0).getUrl();

                }
                Bundle bundle = new Bundle();
                bundle.putInt("shareType", 1);
                bundle.putString("picUrl", url);
                bundle.putString("desc", goodsInfo.getGoods_name());
                // Start and end times are multiplied by a long 1000, so the product is computed in
                // long; a value of 1500 becomes "1500000".
                bundle.putString("time", String.valueOf(goodsInfo.getEnd_time() * 1000L));
                bundle.putString("startTime", String.valueOf(goodsInfo.getStart_time() * 1000L));
                bundle.putString("originalPrice", String.valueOf(goodsInfo.getOriginal_price()));
                bundle.putString("price", String.valueOf(goodsInfo.getFloor_price()));
                bundle.putString("token", goodsInfo.getToken());
                bundle.putString("activeId", goodsInfo.getId());
                // The sku id is wrapped in a small JSON object, which goes into the bundle and is
                // also passed to the fragment's trackItemClick.
                String trackParam = String.format("{\"skuid\":\"%s\"}", goodsInfo.getSku_id());
                bundle.putString("trackParam", trackParam);
                Router.getInstance().build("sharepostpage").with(bundle).navigation(getContext());
                // Qualified with OnlineOpsSeckillFragment.this to call the fragment's method from
                // inside the anonymous adapter.
                OnlineOpsSeckillFragment.this.trackItemClick(trackParam);
            }


            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                OnlineOpsSeckillModel item = getData().get(position);

                View itemView = viewHolder.itemView;
                ImageView iconView = itemView.findViewById(R.id.iv_image);
                TextView titleView = itemView.findViewById(R.id.tv_title);
                TextView originPriceView = itemView.findViewById(R.id.tv_origin_price);
                SeckillRateProgressBar rateProgressBar = itemView.findViewById(R.id.srp_rate);
                TextView surplusNumView = itemView.findViewById(R.id.tv_surplus_num);
                TextView promPriceView = itemView.findViewById(R.id.tv_prom_price);

                ImageView shareView = itemView.findViewById(R.id.iv_share);


                // Same first-cover rule as shareProduct; a null URL is still handed to the image
                // loader.
                String imgUrl = null;
                if (item.getCover_img() != null && item.getCover_img().size() > 0) {
                    imgUrl = item.getCover_img().get(0).getUrl();
                }
                ImageLoader2.displayMiddle(imgUrl, iconView);
                titleView.setText(item.getGoods_name());
                originPriceView.setText(String.format("¥%s",
                        NumberFormatUtils.formatLongMoney(item.getOriginal_price())));
                promPriceView.setText(String.format("¥%s", NumberFormatUtils.formatLongMoney(item.getFloor_price())));
                // Remaining stock is goods_num minus virtual_success_count, floored at 0: 50 minus
                // 60 shows 0, never a negative count.
                long surplusNum = item.getGoods_num() - item.getVirtual_success_count();
                if (surplusNum < 0) {
                    surplusNum = 0;
                }
                surplusNumView.setText(String.format(Locale.CHINA, "还剩%d件", surplusNum));

                int progress = 0;
                // A zero or negative goods_num leaves progress at 0, so there is no division by
                // it.
                if (item.getGoods_num() > 0) {
                    // The bar uses success_count, not the virtual count used above, and the float
                    // result is truncated: 7 sold out of 30 gives 23.
                    progress = (int) (item.getSuccess_count() * 100f / item.getGoods_num());
                }

                rateProgressBar.setPercent(progress);


                // position is captured when the row is bound and is sent as the tracking index.
                shareView.setOnClickListener(v -> {
                    shareProduct(item);
                    // The tracking string is R.string.track_value_2 formatted with the labels
                    // Tabname and skuid and their values; tabName comes from the base fragment's
                    // arguments.
                    trackOnShareProduct(String.valueOf(position), String.format(OnlineOpsSeckillFragment.this.getString(R.string.track_value_2), "Tabname", OnlineOpsSeckillFragment.this.tabName, "skuid", item.getSku_id()));
                });
                itemView.setOnClickListener(v -> {
                    openProductDetail(item);
                    trackOnProduct(String.valueOf(position), String.format(OnlineOpsSeckillFragment.this.getString(R.string.track_value_2), "Tabname", OnlineOpsSeckillFragment.this.tabName, "skuid", item.getSku_id()));
                });

            }

            /**
             * 跳转详情
             */
            public void openProductDetail(OnlineOpsSeckillModel goodsInfo) {
                // The sku id is filled into the goods detail URL template, and the result is
                // routed with the fragment's context.
                String url = String.format(OnlineOpsUrls.OnlinePageUrls.goodsDetailUrl, goodsInfo.getSku_id());
                Router.getInstance().build(url).navigation(getContext());
            }
        };
    }

    @Override
    public void requestData(boolean isNew) {
        getPresenter().loadActivityList(1);
    }


    @Override
    public String getItemFragmentType() {
        return "1";
    }
}
